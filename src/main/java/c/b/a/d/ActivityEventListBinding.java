/*
 * Holds the event list screen's toolbar, list and loading view. Each is found once by id in the
 * constructor from the given root. A field is null if the root lacks that id.
 */
package c.b.a.d;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of activity_event_list. */
public class ActivityEventListBinding extends ViewDataBinding {
    public final Toolbar toolbarLayout;
    public final RecyclerView recyclerView;
    public final View loadingView;

    public ActivityEventListBinding(View root) {
        super(root);
        toolbarLayout = root.findViewById(R.id.fandom_header);
        recyclerView = root.findViewById(R.id.list_recycler);
        loadingView = root.findViewById(R.id.list_loading);
    }
}
