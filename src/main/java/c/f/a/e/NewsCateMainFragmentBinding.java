/*
 * Keeps references to a tabbed news screen's views, found once by id under the inflated root: a
 * back view, a title, a pager and its tab strip.
 */
package c.f.a.e;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seltelor.thaitv3android.R;

/** Binding of news_cate_main_fragment. */
public class NewsCateMainFragmentBinding extends ViewDataBinding {
    public final View v;
    public final TextView w;
    public final ViewPager x;
    public final TabLayout y;

    /**
     * Lookups happen only here, once per root.
     */
    public NewsCateMainFragmentBinding(View root) {
        super(root);
        v = root.findViewById(R.id.news_back);
        w = root.findViewById(R.id.news_title);
        x = root.findViewById(R.id.news_pager);
        y = root.findViewById(R.id.news_tabs);
    }
}
