/*
 * Keeps references to the news home's views, found once by id under the inflated root: a back
 * view, a swipe-refresh layout, a header with its own list, the main list, a loading view, and an
 * error panel with text and retry.
 */
package c.f.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltelor.thaitv3android.R;

/** Binding of news_main_fragment. */
public class NewsMainFragmentBinding extends ViewDataBinding {
    public final View v;
    public final SwipeRefreshLayout B;
    public final View D;
    public final RecyclerView y;
    public final RecyclerView z;
    public final View x;
    public final View w;
    public final TextView C;
    public final View A;

    /**
     * Two separate RecyclerViews are bound, y from news_header_list and z from news_list.
     */
    public NewsMainFragmentBinding(View root) {
        super(root);
        v = root.findViewById(R.id.news_back);
        B = root.findViewById(R.id.news_refresh);
        D = root.findViewById(R.id.news_header);
        y = root.findViewById(R.id.news_header_list);
        z = root.findViewById(R.id.news_list);
        x = root.findViewById(R.id.news_loading);
        w = root.findViewById(R.id.news_error);
        C = root.findViewById(R.id.news_error_text);
        A = root.findViewById(R.id.news_retry);
    }
}
