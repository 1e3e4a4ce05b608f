/*
 * Robolectric tests of the news category list, opened in a NewsScreens host either by category key
 * and endpoint or by permalink. Each test waits until the a8 adapter's b field is set before it
 * reads rows. The tests check page size, loading the next page, opening an item, the banner, and
 * two error paths. The last of these points the service host at an unreachable port.
 */
package com.seltelor.thaitv3android.view.fragment;

import static com.seltelor.thaitv3android.view.fragment.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.ApiServer;
import c.f.a.c.a8;
import c.f.a.o.NewsMenuViewModel;

@RunWith(RobolectricTestRunner.class)
public class NewsCateFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host activity.
     */
    private final NewsScreens.Host host = NewsScreens.host();

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    private View open(String... arguments) {
        // Arguments are passed as alternating keys and values, for example cate_key, politics,
        // endpoint, category.
        return NewsScreens.open(host, new NewsCateFragment(), arguments).requireView();
    }

    private static a8 adapter(View screen) {
        return (a8) ((RecyclerView) screen.findViewById(R.id.news_list)).getAdapter();
    }

    @Test
    public void categoryListNamesItsCategoryAndLoadsTheNextPageAtItsEnd() {
        View screen = open("cate_key", "politics", "endpoint", "category");
        Loads.until(() -> adapter(screen).b != null);

        List<String> rows = texts(screen.findViewById(R.id.news_list));
        // The first page holds 30 rows, and the menu view model's k holds the category's Thai
        // name.
        assertEquals(30, rows.size());
        assertEquals("Politics news 1", rows.get(0));
        assertEquals("การเมือง", new ViewModelProvider(host).get(NewsMenuViewModel.class).k.getValue());

        // The list then grows to 35 items, with row 35 at index 34, and d is false afterwards.
        Loads.until(() -> adapter(screen).c_4.size() == 35);
        assertEquals("Politics news 35", texts(screen.findViewById(R.id.news_list)).get(34));
        assertTrue(!adapter(screen).d);
    }

    @Test
    public void permalinkListOpensANewsItemAndItsBannerHidesWithoutFill() {
        View screen = open("permalink", "news/breaking");
        Loads.until(() -> adapter(screen).b != null);
        RecyclerView list = screen.findViewById(R.id.news_list);
        // The returned texts are not used; the call is made before the view holder at position 2
        // is looked up.
        texts(list);

        // The third row's click starts news detail with newsId 2102, and newsType is read as a
        // String extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2102, started.getIntExtra("newsId", 0));
        assertEquals("1", started.getStringExtra("newsType"));
        // The banner uses the /1234/news_leaderboard unit and stays hidden when no ad fills it.
        assertEquals("/1234/news_leaderboard", adapter(screen).g.get(0).adUnitId);
        assertEquals(View.GONE, adapter(screen).a.getVisibility());
    }

    @Test
    public void offlineErrorRetriesAndApiErrorDoesNot() {
        // Offline from the start, the first load fails and shows the internet error together with
        // a retry label.
        NewsScreens.offline(host, true);
        View screen = open("cate_key", "politics", "endpoint", "category");
        Loads.until(() -> screen.findViewById(R.id.news_error).getVisibility() == View.VISIBLE);
        assertEquals(List.of(host.getString(R.string.internet_error), host.getString(R.string.retry)), texts(screen.findViewById(R.id.news_error)));

        NewsScreens.offline(host, false);
        // Retry after coming back online loads the list and hides the error.
        screen.findViewById(R.id.news_retry).performClick();
        Loads.until(() -> adapter(screen).b != null);
        assertEquals(View.GONE, screen.findViewById(R.id.news_error).getVisibility());

        // Port 1 on the loopback address is expected to refuse connections, so this permalink load
        // fails with an API error rather than an offline one.
        System.setProperty(com.seltelor.thaitv3android.networking.Service.HOST_SETTING, "http://127.0.0.1:1");
        View failed = open("permalink", "news/politics");
        ApiServer.start();
        Loads.until(() -> failed.findViewById(R.id.news_error).getVisibility() == View.VISIBLE);
        // This error shows only the error_from_api text, with no retry label.
        assertEquals(List.of(host.getString(R.string.error_from_api)), texts(failed.findViewById(R.id.news_error)));
    }
}
