/*
 * Keeps references to a category news list's views, looked up once by id under the inflated root:
 * the list, a progress bar, and an error panel with its text and retry view.
 */
package c.f.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of news_cate_fragment. */
public class NewsCateFragmentBinding extends ViewDataBinding {
    public final RecyclerView x;
    public final ContentLoadingProgressBar w;
    public final View v;
    public final TextView z;
    public final View y;

    /**
     * A field is null when the root has no view with that id.
     */
    public NewsCateFragmentBinding(View root) {
        super(root);
        x = root.findViewById(R.id.news_list);
        w = root.findViewById(R.id.news_progress);
        v = root.findViewById(R.id.news_error);
        z = root.findViewById(R.id.news_error_text);
        y = root.findViewById(R.id.news_retry);
    }
}
