/*
 * Pager adapter for a news program's three tabs, each a NewsProgramListFragment. Position 0 shows
 * the detail text with an empty list, as page 1 of 1. Position 1 shows the program's items and
 * position 2 the other hit news, both with the given page and total page count. Fragments made for
 * positions 1 and 2 are kept in f and g, so callers can reach the live lists. Each getItem call
 * makes a new fragment and replaces the one stored.
 */
package c.f.a.c;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.newsprogram.Item;
import com.seltelor.thaitv3android.view.fragment.NewsProgramListFragment;

import java.util.Collections;
import java.util.List;

/** The tabs of a news program: its detail, its news (f) and other hit news (g). */
public class l8 extends FragmentPagerAdapter {
    /**
     * The page count is this array's length, so adding a title adds a page, which getItem would
     * build as another hit-news list.
     */
    private static final int[] TITLES = {R.string.news_program_detail, R.string.news_program_items, R.string.news_program_hit_news};

    public NewsProgramListFragment f;
    public NewsProgramListFragment g;
    private final Context context;
    private final String detail;
    private final List<Item> items, hitNewsOther;
    private final int page, totalPages;
    private final NewsProgramListFragment.OnNewsListItemClickListener listener;

    public l8(FragmentManager manager, int behavior, Context context, String detail, List<Item> items, List<Item> hitNewsOther,
              int page, int totalPages, NewsProgramListFragment.OnNewsListItemClickListener listener) {
        super(manager, behavior);
        this.context = context;
        this.detail = detail;
        this.items = items;
        this.hitNewsOther = hitNewsOther;
        this.page = page;
        this.totalPages = totalPages;
        this.listener = listener;
    }

    /** The program's news so far, in the order their videos play. */
    public List<Item> a() {
        // The list passed in at construction, the same list that position 1's fragment is built
        // with.
        return items;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NewsProgramListFragment(detail, Collections.emptyList(), 1, 1, listener);
        }
        NewsProgramListFragment fragment = new NewsProgramListFragment(null, position == 1 ? items : hitNewsOther, page, totalPages, listener);
        if (position == 1) {
            f = fragment;
        } else {
            g = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
