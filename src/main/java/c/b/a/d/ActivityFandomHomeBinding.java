/*
 * Holds the fandom home screen's content-loading progress bar, list and toolbar. Each is found
 * once by id from the root given to the constructor, so callers reuse the fields. A field is null
 * when the root lacks that id.
 */
package c.b.a.d;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of activity_fandom_home. */
public class ActivityFandomHomeBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbarLayout;

    public ActivityFandomHomeBinding(View root) {
        super(root);
        progressBar = root.findViewById(R.id.fandom_loading);
        recyclerView = root.findViewById(R.id.fandom_list);
        toolbarLayout = root.findViewById(R.id.fandom_header);
    }
}
