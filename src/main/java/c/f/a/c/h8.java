/*
 * Program grid on the base row adapter. It is always headed by the ad container, kept in a so
 * callers can fill it, and has a loading footer while e is true. Its rows are b's items, so a null
 * b gives an empty grid. The constructor sets a span lookup on the given grid manager: each
 * program fills one cell, while the header and footer fill the whole row.
 */
package c.f.a.c;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.seltelor.thaitv3android.model.NewsProgramList;
import com.seltelor.thaitv3android.model.newshome.OtherItem;
import com.seltelor.thaitv3android.view.AdBannerView;

import java.util.List;

/** The news programs grid, under an ad container, with a loading row while more pages are to come. */
public class h8 extends RowAdapter<OtherItem> {
    public LinearLayout a;
    public NewsProgramList.Result b;
    /** A banner has loaded. */
    public boolean d;
    /** More pages to come. */
    public boolean e;
    public final List<AdBannerView> f_3;
    private final e_2 listener;

    public interface e_2 {
        void onVideoItemClick(OtherItem item);
    }

    public h8(Context context, e_2 listener, GridLayoutManager layoutManager, List<AdBannerView> ads) {
        this.listener = listener;
        f_3 = ads;
        // Example: with a span count of 2, the header at position 0 and the footer at the last
        // position each take 2 cells, and every program takes 1. The lookup reads the adapter's
        // current state on each call, so it follows changes to b and e.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == ROW ? 1 : layoutManager.getSpanCount();
            }
        });
    }

    @Override
    protected List<OtherItem> items() {
        return b == null ? null : b.getItems();
    }

    @Override
    protected String text(OtherItem item) {
        return item.getProgram_name();
    }

    @Override
    protected void click(OtherItem item, int position) {
        listener.onVideoItemClick(item);
    }

    @Override
    protected boolean header() {
        return true;
    }

    @Override
    protected void onHeader(LinearLayout container) {
        a = container;
    }

    @Override
    protected boolean footer() {
        return e;
    }
}
