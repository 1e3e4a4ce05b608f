package c.f.a.c;

import android.content.Context;
import android.widget.LinearLayout;

import com.seltelor.thaitv3android.model.newshome.NewsModel;
import com.seltelor.thaitv3android.view.AdBannerView;

import java.util.List;

/** A category's news list, under an ad container, with a loading row while more pages are to come. */
public class a8 extends RowAdapter<NewsModel.Item> {
    public LinearLayout a;
    public NewsModel.Result b;
    public List<NewsModel.Item> c_4;
    /** More pages to come. */
    public boolean d;
    /** A banner has loaded. */
    public boolean f_3;
    public final List<AdBannerView> g;
    private final d_2 listener;

    public interface d_2 {
        void onNewsCateItemClicked(NewsModel.Item item);
    }

    public a8(Context context, d_2 listener, List<AdBannerView> ads) {
        this.listener = listener;
        g = ads;
    }

    /**
     * Rows come from c_4, not rows. To change the list, set c_4 and then notify.
     */
    @Override
    protected List<NewsModel.Item> items() {
        return c_4;
    }

    @Override
    protected String text(NewsModel.Item item) {
        return item.getTitle();
    }

    @Override
    protected void click(NewsModel.Item item, int position) {
        listener.onNewsCateItemClicked(item);
    }

    @Override
    protected boolean header() {
        return true;
    }

    /**
     * Keeps the hidden ad container so a banner can be put in and shown after the row is made.
     */
    @Override
    protected void onHeader(LinearLayout container) {
        a = container;
    }

    /**
     * The loading row shows only while d is true. Change d together with a notify.
     */
    @Override
    protected boolean footer() {
        return d;
    }
}
