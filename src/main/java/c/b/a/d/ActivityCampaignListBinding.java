/*
 * Holds the campaign list screen's views. Each is looked up once, by id, from the root view given
 * to the constructor. Screens then use these fields instead of calling findViewById again. A field
 * is null when the root holds no view with its id.
 */
package c.b.a.d;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.utils.tickseekbar.CustomPagination;

/** Binding of activity_campaign_list. */
public class ActivityCampaignListBinding extends ViewDataBinding {
    public final Toolbar toolbarLayout;
    /**
     * Typed as a plain View, so only View members such as setVisibility are reachable without a
     * cast.
     */
    public final View progressBar;
    public final RecyclerView recyclerView;
    public final CustomPagination pagination;

    public ActivityCampaignListBinding(View root) {
        super(root);
        toolbarLayout = root.findViewById(R.id.fandom_header);
        progressBar = root.findViewById(R.id.list_loading);
        recyclerView = root.findViewById(R.id.list_recycler);
        pagination = root.findViewById(R.id.list_pagination);
    }
}
