/*
 * Looks up the home screen's views once by id, in the constructor, and keeps them in final fields.
 * findViewById returns null for an id that the layout lacks.
 */
package c.g.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltelor.thaitv3android.R;

/** Binding of R.layout.home_fragment. */
public class HomeFragmentBinding extends ViewDataBinding {
    public final RecyclerView A;
    public final View B;
    public final RecyclerView C;
    public final View F;
    public final SwipeRefreshLayout G;
    public final TextView H;
    public final View I;
    public final View v;
    public final View y;

    public HomeFragmentBinding(View root) {
        super(root);
        A = root.findViewById(R.id.home_menu);
        B = root.findViewById(R.id.home_progress);
        C = root.findViewById(R.id.home_sections);
        F = root.findViewById(R.id.home_retry);
        G = root.findViewById(R.id.home_refresh);
        H = root.findViewById(R.id.home_error_text);
        I = root.findViewById(R.id.home_menu_bar);
        // v is the error container, while H holds its text and F the retry view.
        v = root.findViewById(R.id.home_error);
        // y is not looked up on its own: it refers to the same view as I, the menu bar.
        y = I;
    }
}
