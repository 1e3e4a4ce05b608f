/*
 * Robolectric tests for the list of other programmes: the grid and its banner, paging, opening a
 * programme over the list, and back navigation with its analytics. They also cover privileges,
 * offline retry and activity recreation. open() hosts the fragment with string arguments for its
 * title, screen name, category key and endpoint, and the tests wait on the list adapter before
 * checking the laid-out texts. Offline and sign-in changes go through the NewsScreens helpers and
 * are undone inside the same test.
 */
package com.seltelor.thaitv3android.view.fragment;

import static com.seltelor.thaitv3android.view.fragment.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.ApiServer;
import c.f.a.c.h8;
import c.f.a.j.i2;

@RunWith(RobolectricTestRunner.class)
public class ProgramOthersFragmentTest {
    private final NewsScreens.Host host = NewsScreens.host();
    private final List<String> triggers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    private View open() {
        return open(host);
    }

    /**
     * Takes the host as a parameter so the recreation test can pass an activity whose controller
     * it holds.
     */
    private View open(NewsScreens.Host host) {
        return NewsScreens.open(host, new ProgramOthersFragment(() -> triggers.add("back")), "title", "Other programs",
                "screen_name", "news/programs", "cate_key", "program", "endpoint", "programs").requireView();
    }

    private static h8 adapter(View screen) {
        return (h8) ((RecyclerView) screen.findViewById(R.id.news_list)).getAdapter();
    }

    @Test
    public void gridShowsTheProgramsPageByPageAndItsBanner() {
        View screen = open();
        // Each test waits for this adapter field to be set before reading texts, since the list
        // loads asynchronously.
        Loads.until(() -> adapter(screen).b != null);

        List<String> texts = texts(screen);
        assertEquals(List.of("Other programs", "Morning News", "Evening News", "News Talk", "Program 1"), texts.subList(0, 5));
        // Only the first 31 texts show before the next page arrives.
        assertEquals(31, texts.size());
        assertTrue(NewsScreens.analytics().contains("screen_view news/programs category_page"));
        assertEquals("/1234/news_leaderboard", adapter(screen).f_3.get(0).adUnitId);
        assertEquals("hw-news-leaderboard", adapter(screen).f_3.get(0).huaweiAdId);

        Loads.until(() -> adapter(screen).b.getItems().size() == 33);
        // The title is text 0 and Program 1 is text 4, so Program n sits at index n + 3; Program
        // 30 is at 33.
        assertEquals("Program 30", texts(screen).get(33));
    }

    @Test
    public void programOpensOverTheListAndEachBackReturnsAStepWithItsScreenView() {
        View screen = open();
        Loads.until(() -> adapter(screen).b != null);
        texts(screen);

        ((RecyclerView) screen.findViewById(R.id.news_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The click's fragment transaction is pending until executed, so the top fragment is read
        // after it.
        host.getSupportFragmentManager().executePendingTransactions();

        Fragment program = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(program instanceof NewsProgramFragment);
        assertEquals("evening-news", program.requireArguments().getString("programPermalink"));
        // The programme screen is added under the list's TAG, which the test uses to tell it apart
        // from the list.
        assertEquals(ProgramOthersFragment.TAG, program.getTag());

        program.requireView().findViewById(R.id.news_back).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // Returning to the list logs its screen view again, making two with the first opening.
        assertEquals(2, Collections.frequency(NewsScreens.analytics(), "screen_view news/programs category_page"));
        screen.findViewById(R.id.news_back).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(List.of("back"), triggers);
        // The second back leaves through the listener and removes the list, leaving the container
        // empty.
        assertEquals(null, host.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void signedInUserWithoutAdsGetsNoBanner() {
        NewsScreens.signIn(host, "token-no-ads", "NO_ADS");
        View screen = open();
        Loads.until(() -> adapter(screen).b != null);

        // The NO_ADS privilege activated on the server has reached the app before the banner list
        // is checked.
        assertTrue(i2.c().b("NO_ADS"));
        assertTrue(adapter(screen).f_3.isEmpty());
        NewsScreens.signOut(host);
    }

    @Test
    public void retryAfterALaterPageFailedShowsTheList() {
        View screen = open();
        Loads.until(() -> adapter(screen).b != null);
        // Goes offline only after page 1 has loaded, so it is the later page request that fails.
        NewsScreens.offline(host, true);
        texts(screen); // the end of page 1 asks for page 2, which fails
        Loads.until(() -> screen.findViewById(R.id.news_error).getVisibility() == View.VISIBLE);

        NewsScreens.offline(host, false);
        screen.findViewById(R.id.news_retry).performClick();
        // After retry the error gives way to the list, and the failed page is loaded again so
        // Program 30 shows.
        Loads.until(() -> screen.findViewById(R.id.news_list).getVisibility() == View.VISIBLE);
        Loads.until(() -> texts(screen).contains("Program 30"));
    }

    @Test
    public void listComesBackWhenTheActivityIsRecreated() {
        ActivityController<NewsScreens.Host> controller = Robolectric.buildActivity(NewsScreens.Host.class).setup();
        open(controller.get());

        // recreate() builds a new activity, and the restored fragment reloads its list from the
        // server.
        View screen = NewsScreens.shown(controller.recreate().get()).requireView();
        Loads.until(() -> adapter(screen).b != null);
        assertEquals(List.of("Other programs", "Morning News"), texts(screen).subList(0, 2));
        screen.findViewById(R.id.news_back).performClick();
        assertNull(NewsScreens.shown(controller.get()));
    }

    @Test
    public void offlineErrorRetriesFromTheFirstPage() {
        NewsScreens.offline(host, true);
        View screen = open();
        Loads.until(() -> screen.findViewById(R.id.news_error).getVisibility() == View.VISIBLE);
        assertEquals(List.of(host.getString(R.string.internet_error), host.getString(R.string.retry)), texts(screen.findViewById(R.id.news_error)));

        NewsScreens.offline(host, false);
        screen.findViewById(R.id.news_retry).performClick();
        Loads.until(() -> adapter(screen).b != null);
        // A retry after a failed first load starts again at page 1.
        assertEquals(1, adapter(screen).b.getPage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.news_list).getVisibility());
    }
}
