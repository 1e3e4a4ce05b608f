package c.b.a.d;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.R;

/** Binding of activity_fandom_home. */
public class ActivityFandomHomeBinding extends ViewDataBinding {
    public final ContentLoadingProgressBar n;
    public final RecyclerView o;
    public final Toolbar p;

    public ActivityFandomHomeBinding(View root) {
        super(root);
        n = root.findViewById(R.id.fandom_loading);
        o = root.findViewById(R.id.fandom_list);
        p = root.findViewById(R.id.fandom_header);
    }
}
