/*
 * Holds the ranking screen's header views: ad container, month picker icon, arrow and label,
 * loading bar and tabs. All are found once by id from the root in the constructor. A field is null
 * if its id is missing.
 */
package c.b.a.d;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.seltelor.thaitv3android.R;

/** Binding of fragment_fandom. */
public class FragmentFandomBinding extends ViewDataBinding {
    /**
     * Typed as ViewGroup so ad views can be added to it as children.
     */
    public final ViewGroup n;
    public final View p;
    public final ContentLoadingProgressBar q;
    public final TextView s;
    public final View t;
    public final TabLayout u;

    public FragmentFandomBinding(View root) {
        super(root);
        n = root.findViewById(R.id.fandom_ad_container);
        p = root.findViewById(R.id.fandom_month_icon);
        q = root.findViewById(R.id.fandom_loading);
        s = root.findViewById(R.id.fandom_month);
        t = root.findViewById(R.id.fandom_month_arrow);
        u = root.findViewById(R.id.fandom_tabs);
    }
}
