/*
 * Robolectric tests of the news home as shown by MainActivity's news tab. They cover its sections
 * and category names, hit news by period, pull-to-refresh, the home player's playlist, error
 * retry, hot issues, deep links and leaving the page. Each test instance builds its own
 * MainActivity in host, and open() selects the news tab and waits for the text Live blog before
 * any check. Navigation tests click by visible text, then either read the arguments of the next
 * fragment through back(), which also pops it, or read the next started Intent. Both player
 * singletons are released after every test.
 */
package com.seltelor.thaitv3android.view.fragment;

import static com.seltelor.thaitv3android.view.fragment.NewsScreens.click;
import static com.seltelor.thaitv3android.view.fragment.NewsScreens.shown;
import static com.seltelor.thaitv3android.view.fragment.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.networking.Status;
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;
import com.seltelor.thaitv3android.view.baseActivity.PlayerBaseViewActivity;
import com.seltelor.thaitv3android.view.baseFragment.HomeBaseFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;
import c.f.a.c.i8;
import c.f.a.j.NewsPlayer;
import c.f.a.j.NewsHomePlayer;
import c.f.a.o.NewsHomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest {
    /**
     * Built when JUnit creates the test instance, so each test starts with its own fully set up
     * MainActivity; deepLinksOpenTheirScreenOnce replaces it partway through.
     */
    private MainActivity host = start();
    /**
     * Set by open(), or directly in the offline test, so tests can call onCompleted and onError on
     * the page.
     */
    private NewsMainFragment news;

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    @After
    public void releasePlayer() {
        // Each player is released, and its static instance field is set to null.
        NewsHomePlayer.getInstance().release();
        NewsHomePlayer.instance = null;
        NewsPlayer.getInstance().release();
        NewsPlayer.instance = null;
    }

    /** The path of the video the news home's player has. */
    private static String playing() {
        return NewsScreens.playing(NewsHomePlayer.getInstance());
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The news page, as the start screen's news tab shows it. */
    private NewsMainFragment openNews() {
        host.selectTabNews();
        // The news tab is expected to have a NewsMainFragment on screen as soon as selectTabNews
        // returns.
        return (NewsMainFragment) shown(host);
    }

    private View open() {
        news = openNews();
        View screen = news.requireView();
        // Live blog is one of the hot issues, and its presence is taken as the home having loaded.
        Loads.until(() -> texts(screen).contains("Live blog"));
        return screen;
    }

    private static SwipeRefreshLayout pullToRefresh(View screen) throws ReflectiveOperationException {
        SwipeRefreshLayout refresh = screen.findViewById(R.id.news_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling
        // onRefresh() directly acts like a user pull, which setRefreshing(true) would not do
        // because it does not notify the listener.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(refresh)).onRefresh();
        return refresh;
    }

    private Fragment back(Fragment shown) {
        // The argument is evaluated before the pop, so the caller gets the screen that was on top
        // and can read its arguments after it has gone.
        host.getSupportFragmentManager().popBackStackImmediate();
        return shown;
    }

    @Test
    public void newsHomeShowsItsSectionsUnderTheNewsCategoriesAndPlaysItsPlaylist() {
        View screen = open();

        assertTrue(texts(screen).containsAll(List.of("ข่าวด่วน", "การเมือง", "รายการข่าว", "Breaking news 1", "Morning News 2",
                "Evening News", "Program 1", "Daily", "Politics news 3", "Election")));
        // The home player starts on the first video of the morning-news playlist.
        assertEquals("/media/morning-news/1.mp4", playing());
        assertTrue(NewsScreens.analytics().contains("screen_view news homepage"));
        i8 adapter = (i8) ((RecyclerView) screen.findViewById(R.id.news_list)).getAdapter();
        // The list's first ad slot uses the news leaderboard unit and stays hidden without a fill.
        assertEquals("/1234/news_leaderboard", adapter.o.get(0).adUnitId);
        assertEquals(View.GONE, adapter.a.getVisibility());
    }

    @Test
    public void pictureInPicturePlayersAreToldToFinish() {
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        LocalBroadcastManager.getInstance(host).registerReceiver(receiver, new IntentFilter("finish_activity"));
        LocalBroadcastManager.getInstance(host).registerReceiver(receiver, new IntentFilter("finish_concert_activity"));
        // Both player screens are marked as running in picture-in-picture before the news page
        // opens, and the marks are cleared right after, so only this opening sees them.
        PlayerBaseViewActivity.isRunning = PlayerViewActivity.isInPIPMode = true;
        LiveConcertActivity.Companion.setRunning(true);
        LiveConcertActivity.Companion.setInPIPMode(true);

        openNews();
        PlayerBaseViewActivity.isRunning = PlayerViewActivity.isInPIPMode = false;
        LiveConcertActivity.Companion.setRunning(false);
        LiveConcertActivity.Companion.setInPIPMode(false);

        // The wait accepts only the two finish broadcasts, in this order.
        Loads.until(() -> received.equals(List.of("finish_activity", "finish_concert_activity")));
    }

    @Test
    public void categoriesNewsAndProgramsOpenTheirScreens() {
        View screen = open();

        click(screen, "การเมือง");
        // The politics category opens at tab 1, and the first See more opens at tab 0.
        assertEquals(1, back(shown(host)).requireArguments().getInt("tab_position"));
        click(screen, "See more");
        assertEquals(0, back(shown(host)).requireArguments().getInt("tab_position"));
        click(screen, "Evening News");
        assertEquals("evening-news", back(shown(host)).requireArguments().getString("programPermalink"));
        // The second See more, under the programs, opens the other programs list with its title,
        // screen name, key and endpoint.
        NewsScreens.find(screen, "See more").get(1).performClick();
        Bundle others = back(shown(host)).requireArguments();
        assertEquals(List.of("Other programs", "news/programs", "program", "programs"), List.of(others.getString("title"),
                others.getString("screen_name"), others.getString("cate_key"), others.getString("endpoint")));

        // A news item starts the detail activity with its id: 2102 for Breaking news 2.
        click(screen, "Breaking news 2");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2102, detail.getIntExtra("newsId", 0));
    }

    @Test
    public void hitNewsFollowThePickedPeriod() {
        View screen = open();

        // Daily is tapped, then Weekly; the hit news change to the weekly list, which has Politics
        // news 20 and not Politics news 3, and Weekly appears only once.
        click(screen, "Daily");
        click(screen, "Weekly");
        Loads.until(() -> texts(screen).contains("Politics news 20"));

        assertFalse(texts(screen).contains("Politics news 3"));
        assertEquals(1, NewsScreens.find(screen, "Weekly").size());
    }

    @Test
    public void refreshKeepsTheChosenHitNewsPeriod() throws ReflectiveOperationException {
        View screen = open();
        click(screen, "Daily");
        click(screen, "Weekly");
        Loads.until(() -> texts(screen).contains("Politics news 20"));

        NewsHomeViewModel newsHome = new ViewModelProvider(host).get(NewsHomeViewModel.class);
        // The current value is kept so the wait below can tell, by reference, when the refresh has
        // put a new result into c_4.
        Object weekly = newsHome.c_4.getValue();
        pullToRefresh(screen);
        Loads.until(() -> newsHome.c_4.getValue() != weekly && newsHome.c_4.getValue().status == Status.SUCCESS);
        // After the refresh, the hit news still show the weekly list.
        assertTrue(texts(screen).contains("Politics news 20"));
        assertFalse(texts(screen).contains("Politics news 3"));
    }

    @Test
    public void newsHomePlaysAgainAfterAProgramPageIsClosed() {
        View screen = open();
        click(screen, "Evening News");
        View program = shown(host).requireView();
        // The program page plays through NewsPlayer, a player separate from the home's.
        Loads.until(() -> "/media/evening-news/1.mp4".equals(NewsScreens.playing(NewsPlayer.getInstance())));

        // Closing the program page returns the home player to its first morning-news video, with
        // playWhenReady set.
        program.findViewById(R.id.news_back).performClick();
        shown(host);
        assertEquals("/media/morning-news/1.mp4", playing());
        assertTrue(NewsHomePlayer.getInstance().exoPlayer.getPlayWhenReady());
    }

    @Test
    public void hotIssuesOpenByTheirType() {
        View screen = open();

        click(screen, "Election");
        Bundle category = back(shown(host)).requireArguments();
        assertEquals(List.of("news/politics", "Election"), List.of(category.getString("permalink"), category.getString("title")));
        click(screen, "Budget vote");
        assertEquals(2205, shadowOf(host).getNextStartedActivity().getIntExtra("newsId", 0));
        click(screen, "Politics today");
        assertEquals(1, back(shown(host)).requireArguments().getInt("tab_position"));
        click(screen, "Morning talk");
        assertEquals("morning-news", back(shown(host)).requireArguments().getString("programPermalink"));
        click(screen, "Live blog");
        assertEquals("https://live.example/blog", shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(NewsScreens.analytics().contains("hot_issue 1 news/1/2205 Budget vote h2 2205"));
    }

    @Test
    public void playlistPlaysInTurnReloadsAtItsEndAndRetriesAnError() {
        View screen = open();
        // Each onCompleted moves to the next video, so the first one reaches 2.mp4.
        news.onCompleted();
        assertEquals("/media/morning-news/2.mp4", playing());
        news.onCompleted();
        // Two more completions pass the end of the playlist; it reloads back to 1.mp4 and waits
        // paused instead of playing.
        news.onCompleted();
        Loads.until(() -> "/media/morning-news/1.mp4".equals(playing()));
        assertFalse(NewsHomePlayer.getInstance().exoPlayer.getPlayWhenReady());

        // An error, here with a null cause, shows the video error view, and its retry button hides
        // it again.
        news.onError(null);
        texts(screen);
        View error = screen.findViewById(R.id.video_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.findViewById(R.id.video_retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void offlineErrorRetriesAndPullRefreshes() throws ReflectiveOperationException {
        // Offline before the page opens, the first load shows the internet error and a retry
        // label.
        NewsScreens.offline(host, true);
        news = openNews();
        View screen = news.requireView();
        Loads.until(() -> screen.findViewById(R.id.news_error).getVisibility() == View.VISIBLE);
        assertEquals(List.of(host.getString(R.string.internet_error), host.getString(R.string.retry)), texts(screen.findViewById(R.id.news_error)));

        NewsScreens.offline(host, false);
        // Retry online loads the home. A completion then moves off 1.mp4, and a pull-to-refresh
        // brings the playlist back to it and ends the refreshing state.
        click(screen, host.getString(R.string.retry));
        Loads.until(() -> texts(screen).contains("Live blog"));

        news.onCompleted();
        SwipeRefreshLayout refresh = pullToRefresh(screen);
        Loads.until(() -> !texts(screen).isEmpty() && "/media/morning-news/1.mp4".equals(playing()) && !refresh.isRefreshing());
    }

    @Test
    public void deepLinksOpenTheirScreenOnce() {
        // A deep link with a news key and a permalink opens the politics category at tab 1, with
        // an empty permalink argument and the category's Thai title. The bundle is then set to
        // null, so the link opens only once.
        MainBaseActivity.deepLinkBundle = new Bundle();
        MainBaseActivity.deepLinkBundle.putString("news", "");
        MainBaseActivity.deepLinkBundle.putString("permalink", "news/politics");
        open();
        Fragment category = shown(host);
        assertEquals(List.of(1, "", "การเมือง"), List.of(category.requireArguments().getInt("tab_position"),
                category.requireArguments().getString("permalink"), category.requireArguments().getString("title")));
        assertNull(MainBaseActivity.deepLinkBundle);

        // A fresh MainActivity takes a programs deep link and opens the program page for
        // news-talk.
        host = start();
        MainBaseActivity.deepLinkBundle = new Bundle();
        MainBaseActivity.deepLinkBundle.putString("news", "");
        MainBaseActivity.deepLinkBundle.putString("programs", "news-talk");
        open();
        assertEquals("news-talk", shown(host).requireArguments().getString("programPermalink"));
    }

    @Test
    public void returningResumesTheHomeAndBackLeavesIt() {
        View screen = open();
        click(screen, "การเมือง");
        // Opening a category pauses the home player, and back from the category resumes it.
        assertFalse(NewsHomePlayer.getInstance().exoPlayer.getPlayWhenReady());

        shown(host).requireView().findViewById(R.id.news_back).performClick();
        assertTrue(NewsHomePlayer.getInstance().exoPlayer.getPlayWhenReady());
        // Back on the news home leaves to the home page, which reports its own screen view.
        screen.findViewById(R.id.news_back).performClick();
        assertTrue(shown(host) instanceof HomeBaseFragment);
        assertTrue(NewsScreens.analytics().contains("screen_view homepage homepage"));
    }
}
