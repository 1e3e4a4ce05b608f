/*
 * onCreate builds the layout and toolbar and, on first creation only, adds HomeBaseFragment; a
 * "news" key in the launch extras then swaps in NewsMainFragment.
 */
package com.seltelor.thaitv3android.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;
import com.seltelor.thaitv3android.view.baseFragment.HomeBaseFragment;
import com.seltelor.thaitv3android.view.fragment.NewsMainFragment;

/** The app's start: the app bar over the home page, which the news page can take the place of. */
public class MainActivity extends MainBaseActivity {
    private View appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: MainBaseActivity.onCreate stores the launch extras in deepLinkBundle,
        // which the check below reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        appBar = findViewById(R.id.app_bar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        // After recreation the fragment manager restores the fragments itself; adding again would
        // stack a second home page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new HomeBaseFragment(), HomeBaseFragment.TAG)
                    .commit();
            if (deepLinkBundle != null && deepLinkBundle.containsKey("news")) {
                selectTabNews();
            }
        }
    }

    /** Shows the news page; it opens what MainBaseActivity.deepLinkBundle points at. */
    public void selectTabNews() {
        // On the back stack, so Back returns to the home page. When called from onCreate it
        // commits after the add, since commits run in order.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new NewsMainFragment(), "news")
                .addToBackStack("news")
                .commit();
    }

    public void setAppBarVisible(boolean visible) {
        appBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
