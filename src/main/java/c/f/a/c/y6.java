/*
 * Shows hot-issue items as rows labelled by their name; a tap hands the item's type, link,
 * permalink, name, id and row position to the listener, in that order.
 */
package c.f.a.c;

import com.seltelor.thaitv3android.model.newshome.HotIssueModel;

/** Hot-issue rows of the news home. */
public class y6 extends RowAdapter<HotIssueModel.Item> {
    private final OnHotIssueClickListener listener;

    public interface OnHotIssueClickListener {
        void onHotIssueItemClick(int type, String link, String permalink, String hotIssueName, String hotIssueId, int position);
    }

    /**
     * The constructor takes only the listener; no rows are assigned here.
     */
    y6(OnHotIssueClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(HotIssueModel.Item item) {
        return item.getName();
    }

    @Override
    protected void click(HotIssueModel.Item item, int position) {
        listener.onHotIssueItemClick(item.getType(), item.getLink(), item.getPermalink(), item.getName(), item.getId(), position);
    }
}
