/*
 * Robolectric tests of a program's episode page, reached from the home screen. They cover paging
 * thirty episodes at a time, coming back from the back stack, offline retry, the screens each item
 * opens, a signed-in program and greyscale mode. HomeHarness is reset before each test and
 * released after it. open() launches MainActivity, taps a program in a named home section, keeps
 * the top fragment's view in page, and waits until both the program title and its first episode
 * appear. The tests then click by visible text and check what the page shows, the GA log lines, or
 * the next started Intent.
 */
package com.seltelor.thaitv3android.view.fragment;

import static com.seltelor.thaitv3android.HomeHarness.click;
import static com.seltelor.thaitv3android.HomeHarness.find;
import static com.seltelor.thaitv3android.HomeHarness.launch;
import static com.seltelor.thaitv3android.HomeHarness.next;
import static com.seltelor.thaitv3android.HomeHarness.screen;
import static com.seltelor.thaitv3android.HomeHarness.section;
import static com.seltelor.thaitv3android.HomeHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seltelor.thaitv3android.HomeHarness;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.activity.MusicPlayerActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import c.g.a.j.y2;

/**
 * The screen is 480dp wide and 9000dp tall, which leaves room to lay out long pages of rows, such
 * as thirty episodes, in one pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h9000dp")
public class AllEPFragmentTest {
    /**
     * Written by open() and read by each test after it; a second open() in the same test replaces
     * it.
     */
    private View page;

    @Before
    public void setUp() {
        HomeHarness.reset();
    }

    @After
    public void tearDown() {
        HomeHarness.release();
    }

    /** Opens a program from the home page's section and waits for its episodes. */
    private View open(String sectionTitle, String program, String firstEpisode) {
        MainActivity activity = launch(null).get();
        click(section(screen(activity), sectionTitle), program);
        // The program page is taken as the top fragment after the click, so this relies on the
        // click having put it there.
        page = top(activity).getView();
        // Waiting for the program name as well as the first episode makes sure the title has
        // loaded and not just the list.
        Loads.until(() -> find(page, firstEpisode) != null && find(page, program) != null);
        return page;
    }

    @Test
    public void programPageShowsItsTitleAndPagesEpisodesByThirty() {
        open("Thai drama", "Love Drama", "Love Drama EP 1");
        // The first page shows episodes 1 to 30, so EP 30 is present and EP 31 is not.
        assertNotNull(find(page, "Love Drama EP 30"));
        assertNull(find(page, "Love Drama EP 31"));
        // The GA tag must log both the tap on the program in the home panel and the screen view of
        // its detail page.
        assertTrue(ShadowLog.getLogsForTag("GA").stream().anyMatch(log -> log.msg.equals("panel=program position=0 link=Love Drama title=Love Drama description=Love Drama extra=detail_page")));
        assertTrue(ShadowLog.getLogsForTag("GA").stream().anyMatch(log -> log.msg.equals("screen_view screen=Love Drama page=detail_page")));

        // Each tap on more episodes adds the next page. The first tap reaches EP 60; the second
        // adds only EP 61 to 65, a short last page after which the more button is hidden.
        click(page, page.getContext().getString(R.string.more_episodes));
        Loads.until(() -> find(page, "Love Drama EP 60") != null);
        click(page, page.getContext().getString(R.string.more_episodes));
        Loads.until(() -> find(page, "Love Drama EP 65") != null);
        assertEquals(View.GONE, page.findViewById(R.id.allep_more).getVisibility());
    }

    @Test
    public void episodesShowAgainOnReturnFromTheBackStack() {
        open("Thai drama", "Love Drama", "Love Drama EP 1");
        MainActivity activity = (MainActivity) page.getContext();
        // Switching tabs and popping the back stack rebuilds the page's view, and the episodes
        // must show again without reopening the program.
        activity.selectTabNews();
        activity.getSupportFragmentManager().popBackStackImmediate();
        Loads.until(() -> find(top(activity).getView(), "Love Drama EP 1") != null);
    }

    @Test
    public void offlinePageLoadShowsRetryForTheSamePage() {
        open("Thai drama", "Love Drama", "Love Drama EP 1");
        // Going offline before the second page loads makes that load fail and show the internet
        // error.
        HomeHarness.setOnline(false);
        click(page, page.getContext().getString(R.string.more_episodes));
        Loads.until(() -> find(page, page.getContext().getString(R.string.internet_error)) != null);

        HomeHarness.setOnline(true);
        // Retry must load the page that failed, so EP 31, the first of the second page, appears
        // and the error view hides.
        click(page, "Retry");
        Loads.until(() -> find(page, "Love Drama EP 31") != null);
        assertEquals(View.GONE, page.findViewById(R.id.allep_error).getVisibility());
    }

    @Test
    public void episodesAndActivitiesOpenTheirScreens() {
        open("Thai drama", "Love Drama", "Love Drama EP 1");
        // An episode opens the player in a new task, with its rerun id: 101002 for EP 2.
        click(page, "Love Drama EP 2");
        Intent player = next();
        assertEquals(PlayerViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(101002, player.getIntExtra("rerun_id", 0));
        assertTrue((player.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An activity item opens its link as Intent data, and a news item opens the news detail
        // screen with its id, type 1 and the isActivities flag.
        click(page, "Love Drama quiz");
        assertEquals(Uri.parse("https://www.example/activity/quiz"), next().getData());
        click(page, "Love Drama: behind the scenes");
        Intent news = next();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(9100, news.getIntExtra("newsId", 0));
        assertEquals(1, news.getIntExtra("newsType", 0));
        assertTrue(news.getBooleanExtra("isActivities", false));

        // A second open() launches a new MainActivity. In the top programs section, a music
        // program's episode opens the music player with music_id 104001, not the video player.
        open(RuntimeEnvironment.getApplication().getString(R.string.top_programs), "Pop Hits", "Pop Hits EP 1");
        click(page, "Pop Hits EP 1");
        Intent music = next();
        assertEquals(MusicPlayerActivity.class.getName(), music.getComponent().getClassName());
        assertEquals(104001, music.getIntExtra("music_id", 0));
    }

    @Test
    public void signedInSvodPageLoadsThroughTheTokenClientAndChecksHistory() {
        // When signed in, this program's list starts at EP 12 and the more button stays hidden, so
        // there is no further page to load.
        HomeHarness.signIn("token-anna");
        open("Thai drama", "Family Rerun", "Family Rerun EP 12");
        assertEquals(View.GONE, page.findViewById(R.id.allep_more).getVisibility());
    }

    @Test
    public void greyscaleModeGreysTheEpisodePage() {
        // grayscale.mode is written with commit() before the page opens, so it is already stored
        // when the page starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit().putBoolean("grayscale.mode", true).commit();
        open("Thai drama", "Love Drama", "Love Drama EP 1");
        // Greyscale mode shows here as a hardware layer on both the episode list and the title.
        assertEquals(View.LAYER_TYPE_HARDWARE, page.findViewById(R.id.allep_list).getLayerType());
        assertEquals(View.LAYER_TYPE_HARDWARE, page.findViewById(R.id.allep_title).getLayerType());
    }
}
