package c.g.a.c;

/** Fandom section clicks. */
public interface e8 {
    interface a {
        void onFandomBannerClick(int type, String permalink, String appLinkPath);

        void onFandomSeeAllClick(String type);

        void onVideoItemClickWithPermalink(String permalink);
    }
}
