/*
 * Launches MainActivity against the test backend through HomeHarness. The tests check the home
 * screen, its offline and API-failure states, grey-scale mode, the TV layout, and how launch deep
 * links route to pages or other activities. Each test starts from state reset by HomeHarness and
 * releases the players afterwards, because screens keep static state that would otherwise leak
 * between tests. The very tall screen qualifier lets every home section lay out, so text lookups
 * can reach them.
 */
package com.seltelor.thaitv3android.view.activity;

import static com.seltelor.thaitv3android.HomeHarness.click;
import static com.seltelor.thaitv3android.HomeHarness.find;
import static com.seltelor.thaitv3android.HomeHarness.launch;
import static com.seltelor.thaitv3android.HomeHarness.next;
import static com.seltelor.thaitv3android.HomeHarness.screen;
import static com.seltelor.thaitv3android.HomeHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seltelor.thaitv3android.HomeHarness;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.fandom.FandomHomeActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;
import com.seltelor.thaitv3android.view.baseFragment.HomeBaseFragment;
import com.seltelor.thaitv3android.view.fragment.AllEPFragment;
import com.seltelor.thaitv3android.view.fragment.MusicHomeFragment;
import com.seltelor.thaitv3android.view.fragment.NewsMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Set;

import c.g.a.j.AppData;
import c.g.a.j.y2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h6000dp")
public class MainActivityTest {
    @Before
    public void setUp() {
        // This must run before any launch, since it clears the static deep-link bundle and the
        // recorded loads that tests below check.
        HomeHarness.reset();
    }

    @After
    public void tearDown() {
        HomeHarness.release();
    }

    /**
     * Builds launch extras that hold a single string entry, as a deep link arrives.
     */
    private static Bundle link(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void startShowsTheMenuWithoutNewsAndEverySection() {
        MainActivity activity = launch(null).get();
        View screen = screen(activity);

        assertTrue(top(activity) instanceof HomeBaseFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu_bar).getVisibility());
        // The menu shows one of these labels and not the other, and six menu categories load.
        assertNotNull(find(screen, "ละคร"));
        assertNull(find(screen, "ข่าว"));
        assertEquals(6, AppData.getInstance().menuCategories.size());
        // The stored category set holds three permalinks taken from the loaded menu.
        assertEquals(Set.of("drama/thai", "drama/rerun", "variety/game"), activity.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE)
                .getStringSet("categories", null));
        // Every one of these titles must be shown on the same screen, which the tall qualifier
        // allows.
        for (String text : new String[]{"Watch Love Drama EP 5", "Thai drama", "Love Drama", "New clips", "Drama collections", "Music",
                "Classic series", "Coming soon", "Campaigns", "Latest videos", "Pinpoint", "Special playlist", "Fandom", "News",
                "Top programs", "Game Night"}) {
            assertNotNull(text, find(screen, text));
        }
    }

    @Test
    public void offlineStartShowsTheRetryButtonWhichLoadsTheHome() {
        // Going offline also points the backend host at a closed port, so both the connectivity
        // check and the requests fail.
        HomeHarness.setOnline(false);
        MainActivity activity = launch(null).get();
        assertNotNull(find(screen(activity), activity.getString(R.string.internet_error)));
        assertNull(find(screen(activity), "Thai drama"));

        HomeHarness.setOnline(true);
        // Retry is clicked only after the device is back online, and the home load is then
        // awaited.
        click(screen(activity), "Retry");

        Loads.until(() -> find(screen(activity), "Thai drama") != null);
        assertNull(find(screen(activity), activity.getString(R.string.internet_error)));
    }

    @Test
    public void apiFailureOnlineShowsTheErrorWithoutRetry() {
        // The network stays connected but the host is unreachable, so the API error shows instead
        // of the offline state. start is used rather than launch, because launch can wait for the
        // Thai drama section, which never appears here.
        HomeHarness.setHostDown(true);
        MainActivity activity = HomeHarness.start(null).get();
        Loads.until(() -> find(screen(activity), activity.getString(R.string.error_from_api)) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.home_retry).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_menu_bar).getVisibility());
        // Restores the host for the tests that follow.
        HomeHarness.setHostDown(false);
    }

    @Test
    public void greyscaleModeDrawsTheHomeWithAGreyLayer() {
        // The preference is written before launch, so the home fragment is built with it.
        RuntimeEnvironment.getApplication().getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit().putBoolean("grayscale.mode", true).commit();
        MainActivity activity = launch(null).get();
        assertEquals(View.LAYER_TYPE_HARDWARE, top(activity).getView().getLayerType());
    }

    @Test
    public void fandomDeepLinksOpenTheFandomPageOnce() {
        Bundle artist = link("artists", "7");
        Bundle campaign = link("campaign", "3");
        campaign.putBoolean("isCampaignSupporters", true);
        // Each row holds the deep-link extras, the expected app_links extra, and an optional extra
        // key with its expected value; artists with an empty value opens without an artist id.
        Object[][] cases = {
                {link("fandom", "home"), "fandom", null, null},
                {link("artists", ""), "artists", null, null},
                {artist, "artist_id", "artist_id", "7"},
                {campaign, "campaign", "campaign", "3"},
                {link("votes", "12"), "vote_id", "vote_id", "12"},
        };
        for (Object[] c : cases) {
            launch((Bundle) c[0]);
            Intent intent = next();
            assertEquals(FandomHomeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra("app_links"));
            if (c[2] != null) {
                assertEquals(c[3], intent.getStringExtra((String) c[2]));
            }
            // The stored deep-link bundle is cleared after use, so each link opens its page only
            // once.
            assertNull(MainBaseActivity.deepLinkBundle);
        }
        // An empty fandom value still opens the fandom page, but with no app_links extra.
        launch(link("fandom", ""));
        assertFalse(next().hasExtra("app_links"));
    }

    @Test
    public void permalinkDeepLinksResolveThroughTheMenu() {
        MainActivity activity = launch(link("permalink", "drama/thai/101")).get();
        Fragment page = top(activity);
        assertTrue(page instanceof AllEPFragment);
        // 11 appears nowhere in the link, so it is resolved from the loaded menu, while 101 is the
        // link's last segment.
        assertEquals(11, page.getArguments().getInt("cate_id"));
        assertEquals(101, page.getArguments().getInt("program_id"));
        assertEquals("recommended_content", page.getArguments().getString("panel_tracking"));

        Fragment music = top(launch(link("permalink", "music/pop")).get());
        assertTrue(music instanceof MusicHomeFragment);
        assertEquals("music/pop", music.getArguments().getString("permalink"));

        // An unknown permalink stays on the home page and still clears the bundle.
        assertTrue(top(launch(link("permalink", "nowhere/else")).get()) instanceof HomeBaseFragment);
        assertNull(MainBaseActivity.deepLinkBundle);
    }

    @Test
    public void newsLinkAtLaunchOpensTheNewsDetail() {
        Bundle news = link("news", "news");
        news.putInt("newsId", 9001);
        // start is used rather than launch, so the test itself waits until the deep-link bundle
        // has been consumed.
        MainActivity activity = HomeHarness.start(news).get();
        Loads.until(() -> MainBaseActivity.deepLinkBundle == null);
        assertTrue(top(activity) instanceof NewsMainFragment);
        // The news page becomes the top fragment, and the detail opens as a separate activity with
        // the link's id.
        Intent detail = next();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9001, detail.getIntExtra("newsId", 0));
    }

    @Test
    public void onTvTheMenuIsHiddenAndNoInterstitialLoads() {
        // The TV flag is set before launch, so the activity reads it while it builds its layout.
        MyApplication.isTV = true;
        MainActivity activity = launch(null).get();
        assertEquals(View.GONE, activity.findViewById(R.id.home_menu).getVisibility());
        // The loads list that reset cleared stays empty on TV.
        assertTrue(c.n.b.e.a.z.a.loads.isEmpty());
    }
}
