package c.g.a.c;

/** Continue-watching and recommended video clicks. */
public interface VideoItemListener {
    /**
     * isCW tells a continue-watching click from a recommended one.
     */
    void onVideoItemClick(int contentId, int contentType, boolean isCW, int position);

    void onMoreIconClick(int rerunId, String title);
}
