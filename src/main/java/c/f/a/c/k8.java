/*
 * News rows for the news home's breaking and hit sections, on the base row adapter with no header
 * or footer. A click passes the item's news id, type and post date to the listener, not the item
 * itself.
 */
package c.f.a.c;

import com.seltelor.thaitv3android.model.newshome.NewsModel;

/** News rows of the news home (breaking and hit news). */
public class k8 extends RowAdapter<NewsModel.Item> {
    private final OnNewsClickListener listener;

    public interface OnNewsClickListener {
        void onNewsListItemClick(int newsId, String newsType, String datePost);
    }

    k8(OnNewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String text(NewsModel.Item item) {
        return item.getTitle();
    }

    @Override
    protected void click(NewsModel.Item item, int position) {
        listener.onNewsListItemClick(item.getNews_id(), item.getNews_type(), item.getDate_post());
    }
}
