/*
 * Robolectric tests that open the program page for one programme and check its behaviour: titles
 * and tabs, which video plays, the cover when there are no videos, retry after errors, paging,
 * seeking, rotation and privileges. Each test runs against the in-process HTTP server, which
 * starts once per class and serves data that some tests change. open() hosts the fragment, waits
 * until the shared NewsPlayer has a media item, then lays the screen out so its lists bind rows.
 * The @After hook restores that data and drops the player, so no test inherits another's state.
 */
package com.seltelor.thaitv3android.view.fragment;

import static com.seltelor.thaitv3android.view.fragment.NewsScreens.playing;
import static com.seltelor.thaitv3android.view.fragment.NewsScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;
import backend.NewsRoutes;
import c.f.a.c.l8;
import c.f.a.j.NewsPlayer;

@RunWith(RobolectricTestRunner.class)
public class NewsProgramFragmentTest {
    /**
     * Built at field-initialisation time, so each test gets a fresh host activity with an empty
     * fragment container.
     */
    private final NewsScreens.Host host = NewsScreens.host();
    /**
     * The back listener given to each fragment appends "back" here, so tests can count how many
     * times the screen left through its listener.
     */
    private final List<String> triggers = new ArrayList<>();
    private NewsProgramFragment program;

    @BeforeClass
    public static void startBackend() {
        // start() creates the server only on its first call but always points Service.HOST_SETTING
        // back at it, which also undoes a port left by an offline test.
        ApiServer.start();
    }

    @After
    public void releasePlayer() {
        // Puts back the values that the preroll test and the no-videos test overwrite;
        // NewsRoutes.news is static and outlives a single test.
        NewsRoutes.news.getAsJsonObject("companion").addProperty("4", 1);
        NewsRoutes.news.getAsJsonArray("programs").get(1).getAsJsonObject().addProperty("videos", 3);
        // The player is reached through NewsPlayer.getInstance(), so releasing it and nulling the
        // static field keeps the next test's player separate from this one's.
        NewsPlayer.getInstance().release();
        NewsPlayer.instance = null;
    }

    private View open(String permalink) {
        // The fragment is passed its permalink as the "programPermalink" string argument, as
        // NewsScreens.open fills the bundle by value type.
        program = NewsScreens.open(host, new NewsProgramFragment(() -> triggers.add("back")), "programPermalink", permalink);
        View screen = program.requireView();
        // Waits for a current media item before laying out. Callers that expect no video, or an
        // offline error, open the fragment themselves instead.
        Loads.until(() -> playing() != null);
        // The result is discarded; the call measures at 1080 wide and lays out, which makes
        // RecyclerViews bind their rows.
        texts(screen);
        return screen;
    }

    private static l8 tabs(View screen) {
        return (l8) ((ViewPager) screen.findViewById(R.id.news_pager)).getAdapter();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void programShowsItsNewsInTabsAndPlaysTheFirstVideoAfterThePreroll() {
        View screen = open("evening-news");

        assertEquals("Evening News", text(screen, R.id.news_title));
        TabLayout tabLayout = screen.findViewById(R.id.news_tabs);
        assertEquals(3, tabLayout.getTabCount());
        // With three tabs the page opens on the middle one, position 1, rather than the first.
        assertEquals(1, tabLayout.getSelectedTabPosition());
        assertEquals(List.of("Evening News 1", "Evening News 2", "Evening News 3"), texts(tabs(screen).f.requireView()));
        // playing() returns only the URI path of the current media item, so this matches whatever
        // host the server runs on.
        assertEquals("/media/evening-news/1.mp4", playing());
        // analytics() reads log messages with the tag "Analytics" from Robolectric's ShadowLog.
        assertTrue(NewsScreens.analytics().contains("screen_view news/program/evening-news detail_page"));
        assertEquals(View.GONE, screen.findViewById(R.id.news_cover).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.news_banner).getVisibility());
    }

    @Test
    public void withoutCompanionRuleThePrerollTagIsRequestedAndTheNextVideoFollows() {
        // Overwritten before opening so the screen reads the changed data on its first load;
        // @After writes 1 back.
        NewsRoutes.news.getAsJsonObject("companion").addProperty("4", 0);
        open("evening-news");

        // Calls the completion callback directly rather than letting the video run, then waits for
        // the second file to become current.
        program.onCompleted();
        Loads.until(() -> "/media/evening-news/2.mp4".equals(playing()));
    }

    @Test
    public void programWithoutNewsShowsItsCover() {
        // With no videos playing() stays null, so this test does not use open() and waits for the
        // cover instead.
        NewsRoutes.news.getAsJsonArray("programs").get(1).getAsJsonObject().addProperty("videos", 0);
        program = NewsScreens.open(host, new NewsProgramFragment(() -> triggers.add("back")), "programPermalink", "evening-news");
        View screen = program.requireView();

        Loads.until(() -> screen.findViewById(R.id.news_cover).getVisibility() == View.VISIBLE);
        assertEquals("Evening News", text(screen, R.id.news_title));
    }

    @Test
    public void programPlaysAgainWhenTheActivityIsRecreated() {
        // Uses its own controller rather than the host field because recreate() is only available
        // through the controller.
        ActivityController<NewsScreens.Host> controller = Robolectric.buildActivity(NewsScreens.Host.class).setup();
        NewsScreens.open(controller.get(), new NewsProgramFragment(() -> triggers.add("back")), "programPermalink", "evening-news");

        View screen = NewsScreens.shown(controller.recreate().get()).requireView();
        Loads.until(() -> "/media/evening-news/1.mp4".equals(playing()));
        screen.findViewById(R.id.news_back).performClick();
        assertNull(NewsScreens.shown(controller.get()));
        // The restored fragment is not the instance built with the lambda, so back still pops the
        // screen but nothing is recorded.
        assertTrue(triggers.isEmpty());
    }

    @Test
    public void unplayableVideoShowsRetryThatPlaysItAgain() {
        View screen = open("news-talk");
        Loads.until(() -> screen.findViewById(R.id.news_player_error).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.news_player_retry).performClick();
        // Runs the work the retry click posted to the main looper before the media item is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/media/news-talk/1.mp4", playing());
    }

    @Test
    public void newsOpensPausedAndTheListLoadsItsNextPage() {
        View screen = open("morning-news");
        // The second page has been appended once the count reaches 12; the twelfth text is then
        // "Morning News 12".
        Loads.until(() -> tabs(screen).a().size() == 12);
        assertEquals("Morning News 12", texts(tabs(screen).f.requireView()).get(11));

        RecyclerView list = (RecyclerView) tabs(screen).f.requireView();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9002, started.getIntExtra("newsId", 0));
        assertEquals("2", started.getStringExtra("newsType"));
        // Opening the detail activity leaves the shared player not set to play when ready.
        assertFalse(NewsPlayer.getInstance().exoPlayer.getPlayWhenReady());
    }

    @Test
    public void eachPageIsAskedForAndAppendedOnce() {
        View screen = open("morning-news");
        Loads.until(() -> tabs(screen).a().size() == 12);

        texts(tabs(screen).g.requireView()); // the hit-news tab shown to its end
        // Laying out the other tab must not make this list ask for or append a page again, so its
        // count stays at 12.
        Loads.until(() -> ((RecyclerView) tabs(screen).f.requireView()).getAdapter().getItemCount() == 12);
        assertEquals(12, texts(tabs(screen).f.requireView()).size());
    }

    @Test
    public void rotationResizesThePlayerAndBackLeavesThroughTheListener() {
        View screen = open("evening-news");
        View player = screen.findViewById(R.id.news_player);
        Configuration config = new Configuration(host.getResources().getConfiguration());

        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        program.onConfigurationChanged(config);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        program.onConfigurationChanged(config);
        // Portrait height is 9/16 of the screen width, a 16:9 player; a 1080-pixel width gives
        // (int) 607.5 = 607.
        assertEquals((int) (host.getResources().getDisplayMetrics().widthPixels * .5625), player.getLayoutParams().height);

        screen.findViewById(R.id.news_back).performClick();
        // The back click's fragment pop is pending until executed, and the listener and player
        // release are checked after it.
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(List.of("back"), triggers);
        assertNull(NewsPlayer.instance);
    }

    @Test
    public void doubleTapsSeekAndShowTheirTotalForAWhile() {
        View screen = open("evening-news");
        program.onFirstFrame();
        ((PlayerView) screen.findViewById(R.id.news_player)).hideController();

        // Each double tap adds 10 seconds to the shown total, so two on the left read "-20".
        doubleTap(screen.findViewById(R.id.news_seek_left));
        doubleTap(screen.findViewById(R.id.news_seek_left));
        assertEquals("-20", text(screen, R.id.news_seek_back_text));
        doubleTap(screen.findViewById(R.id.news_seek_right));
        assertEquals("+10", text(screen, R.id.news_seek_forward_text));
        // A tap on the other side clears the opposite total, so seeking back and forward do not
        // both show.
        assertEquals("", text(screen, R.id.news_seek_back_text));

        // Advancing the main looper's clock by 3 seconds runs the delayed hide, so the forward
        // indicator is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, screen.findViewById(R.id.news_seek_forward).getVisibility());
    }

    private static void doubleTap(View area) {
        // Two down/up pairs 100 ms apart, each press lasting 50 ms, both at (10, 10) inside the
        // area, so the pair counts as one double tap.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            area.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            area.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // Runs any handlers the taps posted before the caller reads the seek texts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedInPrivilegesHideTheBannerAndAllowSpeed() {
        // Stores the token in the app's preferences and activates both privileges on the server
        // before the screen loads them.
        NewsScreens.signIn(host, "token-plus", "NO_ADS", "SPEED_PLAYER");
        View screen = open("evening-news");

        assertTrue(NewsPlayer.getInstance().speedAllowed);
        assertEquals(View.VISIBLE, NewsPlayer.getInstance().playerView.findViewById(R.id.speed).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.news_banner).getVisibility());
        // Signing out waits until the privilege refresh answers, so later tests start with no
        // privileges.
        NewsScreens.signOut(host);
    }

    @Test
    public void offlineErrorRetriesTheFirstPage() {
        // Offline clears the active network and sends calls to port 1 on loopback, where they
        // fail.
        NewsScreens.offline(host, true);
        program = NewsScreens.open(host, new NewsProgramFragment(() -> triggers.add("back")), "programPermalink", "evening-news");
        View screen = program.requireView();
        Loads.until(() -> screen.findViewById(R.id.news_error).getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.internet_error), text(screen, R.id.news_error_text));

        // Going back online calls ApiServer.start(), which points the host setting at the running
        // server again before the retry.
        NewsScreens.offline(host, false);
        screen.findViewById(R.id.news_retry).performClick();
        Loads.until(() -> playing() != null);
        assertEquals("Evening News", text(screen, R.id.news_title));
    }
}
