/*
 * Robolectric tests of the home screen hosted by MainActivity, using HomeHarness to launch, find
 * texts and sections, click them, and read the next started intent or the top fragment. Each test
 * starts after HomeHarness.reset and a fresh launch, and ends with HomeHarness.release. A click
 * either starts an activity, checked by started, which asserts the target class and returns the
 * intent, or pushes a fragment, checked by opened, which returns its arguments and pops it.
 * Analytics are checked through log lines tagged "GA".
 */
package com.seltelor.thaitv3android.view.baseFragment;

import static com.seltelor.thaitv3android.HomeHarness.click;
import static com.seltelor.thaitv3android.HomeHarness.find;
import static com.seltelor.thaitv3android.HomeHarness.launch;
import static com.seltelor.thaitv3android.HomeHarness.next;
import static com.seltelor.thaitv3android.HomeHarness.screen;
import static com.seltelor.thaitv3android.HomeHarness.section;
import static com.seltelor.thaitv3android.HomeHarness.seeAll;
import static com.seltelor.thaitv3android.HomeHarness.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import com.seltelor.thaitv3android.HomeHarness;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.activity.MusicPlayerActivity;
import com.seltelor.thaitv3android.view.activity.NewsDetailActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;
import com.seltelor.thaitv3android.view.activity.WebViewActivity;
import com.seltelor.thaitv3android.view.activity.fandom.ArtistProfileActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomHomeActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;
import com.seltelor.thaitv3android.view.fragment.AllEPFragment;
import com.seltelor.thaitv3android.view.fragment.Ch3NewsProgramLandingFragment;
import com.seltelor.thaitv3android.view.fragment.Ch3NewsProgramListFragment;
import com.seltelor.thaitv3android.view.fragment.MusicHomeFragment;
import com.seltelor.thaitv3android.view.fragment.NewsMainFragment;
import com.seltelor.thaitv3android.view.fragment.SubcatMainFragment;
import com.seltelor.thaitv3android.view.tvActivity.MainTVActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import c.g.a.l.PDPAConsent;

/**
 * The tall screen lets every home section lay out at once, so texts far down the page can be found
 * and clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h6000dp")
public class HomeBaseFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Resets the harness before launching, so every test starts from the same home state.
        HomeHarness.reset();
        activity = launch(null).get();
    }

    @After
    public void tearDown() {
        HomeHarness.release();
    }

    private Intent started(String text, Class<?> target) {
        return started(screen(activity), text, target);
    }

    /**
     * Clicks the text inside root, takes the next started intent, and fails unless it targets the
     * expected class.
     */
    private Intent started(View root, String text, Class<?> target) {
        click(root, text);
        Intent intent = next();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Bundle opened(String text, Class<? extends Fragment> target) {
        return opened(screen(activity), text, target);
    }

    /**
     * Pops the pushed fragment right after reading it, so the next click starts from the home
     * screen again. The returned Bundle is the fragment's own arguments object, kept after the
     * pop.
     */
    private Bundle opened(View root, String text, Class<? extends Fragment> target) {
        click(root, text);
        Fragment fragment = top(activity);
        assertEquals(target, fragment.getClass());
        Bundle arguments = fragment.getArguments();
        // popBackStackImmediate finishes synchronously, so the home fragment is back on top before
        // this returns.
        activity.getSupportFragmentManager().popBackStackImmediate();
        return arguments;
    }

    /**
     * True when any log entry tagged "GA" contains the text, wherever it sits in the message.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("GA").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void menuOpensEachKindOfCategory() {
        HomeBaseFragment home = (HomeBaseFragment) top(activity);
        // Registering the floating button records "homepage" as its screen; opening the fandom
        // entry clears it, as the next assertions show.
        home.resumeAddFloatingButton(HomeBaseFragment.SCREEN_NAME);
        assertEquals("homepage", home.floatingScreen);

        // The fandom menu entry starts the fandom home without an app_links extra.
        assertFalse(started("แฟนด้อม", FandomHomeActivity.class).hasExtra("app_links"));
        assertNull(home.floatingScreen);
        // The store entry is clicked only after the loaded config holds a store URL, and that URL
        // is what the web view receives.
        Loads.until(() -> c.g.a.j.AppData.getInstance().config.getC3_store_url() != null);
        assertEquals("https://store.example/c3", started("ซีสาม", WebViewActivity.class).getStringExtra("url"));
        // The music entry pushes MusicHomeFragment with an empty permalink.
        assertEquals("", opened("เพลง", MusicHomeFragment.class).getString("permalink"));
        Bundle drama = opened("ละคร", SubcatMainFragment.class);
        assertEquals("drama", drama.getString("cate_type"));
        assertEquals(10, drama.getInt("cate_id"));
        // The news entry is checked last and is not popped, so only the fragment's type is
        // asserted.
        click(screen(activity), "ข่าวช่อง 3");
        assertTrue(top(activity) instanceof NewsMainFragment);
    }

    @Test
    public void programAndTopProgramItemsOpenTheEpisodePage() {
        // Searching inside the "Thai drama" section alone makes sure "Love Drama" is the program
        // card there, not a text elsewhere. The tracking position arrives as the String "0".
        Bundle program = opened(section(screen(activity), "Thai drama"), "Love Drama", AllEPFragment.class);
        assertEquals(11, program.getInt("cate_id"));
        assertEquals(101, program.getInt("program_id"));
        assertEquals("program", program.getString("panel_tracking"));
        assertEquals("0", program.getString("panel_tracking_position"));

        // The same episode page opens from the top programs section, but with the "top_hit"
        // tracking value.
        Bundle top = opened(section(screen(activity), activity.getString(R.string.top_programs)), "Game Night", AllEPFragment.class);
        assertEquals(21, top.getInt("cate_id"));
        assertEquals(103, top.getInt("program_id"));
        assertEquals("top_hit", top.getString("panel_tracking"));
    }

    @Test
    public void videosBannersAndMusicStartTheirPlayers() {
        // A video card passes its rerun id and the name of the panel it sits in.
        Intent video = started("Game Night EP 8", PlayerViewActivity.class);
        assertEquals(103008, video.getIntExtra("rerun_id", 0));
        assertEquals("New clips", video.getStringExtra("panel_name"));
        assertEquals(101065, started("Love Drama EP 65", PlayerViewActivity.class).getIntExtra("rerun_id", 0));

        // A hero banner video also carries video_type 1 and the from_hero_banner flag.
        Intent hero = started("Watch Love Drama EP 5", PlayerViewActivity.class);
        assertEquals(101005, hero.getIntExtra("rerun_id", 0));
        assertEquals(1, hero.getIntExtra("video_type", 0));
        assertTrue(hero.getBooleanExtra("from_hero_banner", false));
        assertEquals("https://www.example/fanmeet", started("Fan meeting", WebViewActivity.class).getStringExtra("url"));
        // The hero banner click is logged with screen, position and link.
        assertTrue(logged("hero_banner screen=homepage position=1 link=https://www.example/fanmeet"));

        // A music item passes both its music id and its playlist id.
        Intent music = started("Pop Hits EP 1", MusicPlayerActivity.class);
        assertEquals(104001, music.getIntExtra("music_id", 0));
        assertEquals(77, music.getIntExtra("playlist_id", 0));
        seeAll(screen(activity), "Music");
        assertEquals(MusicHomeFragment.class, top(activity).getClass());
    }

    @Test
    public void subCategoryItemsOpenTheirPageOrLinkOut() {
        // Sub-category items send their position as a String and their own text as the tracking
        // title.
        Bundle episodes = opened("Love Drama all episodes", AllEPFragment.class);
        assertEquals(101, episodes.getInt("program_id"));
        assertEquals("1", episodes.getString("panel_tracking_position"));
        assertEquals("Love Drama all episodes", episodes.getString("panel_tracking_title"));

        // A link-out item starts a plain ACTION_VIEW intent and logs its panel, position and link.
        click(screen(activity), "Drama shop");
        Intent out = next();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("https://shop.example/drama"), out.getData());
        assertTrue(logged("panel=recommended_content position=2 link=https://shop.example/drama"));

        assertEquals("drama/rerun", opened("Drama reruns", SubcatMainFragment.class).getString("cate_key"));
        seeAll(screen(activity), "Thai drama");
        // "See all" on the drama section opens the category with the same cate_id 11 used by its
        // program card.
        assertEquals(11, top(activity).getArguments().getInt("cate_id"));
    }

    @Test
    public void cardsLoadTheirItemsImageOverAPlaceholder() throws ReflectiveOperationException {
        ImageView image = ((View) find(screen(activity), "Love Drama EP 65").getParent()).findViewById(R.id.card_image);
        // The DrawableImageViewTarget wraps the same ImageView, so it reads back the Glide request
        // that was put on that view. Its private model field holds the URL being loaded, and the
        // non-null drawable shows a placeholder is already set.
        Request request = new DrawableImageViewTarget(image).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("https://media.example/img/101065.jpg", model.get(request));
        assertNotNull(image.getDrawable());
    }

    @Test
    public void pinpointsOpenByTheirLinkType() {
        // Each pinpoint's link type picks its target: player, episode page, external view, music
        // player, web view, news detail or playlist.
        Intent video = started("Pin video", PlayerViewActivity.class);
        assertEquals(101010, video.getIntExtra("rerun_id", 0));
        assertTrue(video.getBooleanExtra("from_pin", false));
        Bundle program = opened("Pin program", AllEPFragment.class);
        assertEquals(10, program.getInt("cate_id"));
        assertEquals(101, program.getInt("program_id"));
        // Link-out pins are checked only by their ACTION_VIEW data.
        assertEquals(Uri.parse("https://out.example/promo"), started_view("Pin link out"));
        assertEquals(104002, started("Pin music", MusicPlayerActivity.class).getIntExtra("music_id", 0));
        Intent inPlaylist = started("Pin music in playlist", MusicPlayerActivity.class);
        assertEquals(104003, inPlaylist.getIntExtra("music_id", 0));
        assertEquals(77, inPlaylist.getIntExtra("playlist_id", 0));
        assertEquals("https://www.example/page/about", started("Pin page", WebViewActivity.class).getStringExtra("url"));
        Intent activityNews = started("Pin activity", NewsDetailActivity.class);
        assertEquals(5006, activityNews.getIntExtra("newsId", 0));
        assertTrue(activityNews.getBooleanExtra("isActivities", false));
        assertEquals(Uri.parse("https://www.example/promo/summer"), started_view("Pin site link"));
        // The fandom pin opens its path in a web view and also stores it in
        // MainTVActivity.appLink.
        assertEquals("fandom/artists/7", started("Pin fandom", WebViewActivity.class).getStringExtra("url"));
        assertEquals("fandom/artists/7", MainTVActivity.appLink);
        assertEquals("fandom/campaign/3", started("Vote for your star", WebViewActivity.class).getStringExtra("url"));
        // The short-link pin is clicked without its own assertion. The null check below shows that
        // no activity is left queued on the application after it and the playlist pin.
        click(screen(activity), "Pin news, short link");
        Bundle playlist = opened("Pin playlist", SubcatMainFragment.class);
        assertEquals("hits", playlist.getString("cate_type"));
        assertEquals(SubcatMainFragment.CATE_PLAYLIST, playlist.getInt("cate_id"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The link-out pin clicked earlier was logged at position 6.
        assertTrue(logged("panel=recommended_content position=6 link=https://out.example/promo"));

        Intent news = started("Pin news", NewsDetailActivity.class);
        assertEquals(9001, news.getIntExtra("newsId", 0));
        assertEquals("2", news.getStringExtra("newsType"));
        // The news pin also leaves NewsMainFragment on top, besides starting the detail screen.
        assertTrue(top(activity) instanceof NewsMainFragment);
    }

    private Uri started_view(String text) {
        click(screen(activity), text);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void newsPinpointsOpenTheirNewsPageThroughTheNewsTab() {
        // Each case holds the pin text, the argument key, and the value expected on the inner news
        // page.
        String[][] cases = {{"Pin news program", "programPermalink", "morning-news"}, {"Pin news category", "title", "การเมือง"},
                {"Pin hot issue", "permalink", "election"}};
        for (String[] c : cases) {
            // Relaunching for every case makes each click start from the home screen.
            activity = launch(null).get();
            click(screen(activity), c[0]);
            // The news tab forwards to an inner page after it opens, so the wait lasts until the
            // top fragment is neither home nor the news tab.
            Loads.until(() -> !(top(activity) instanceof NewsMainFragment) && !(top(activity) instanceof HomeBaseFragment));
            assertEquals(c[2], top(activity).getArguments().getString(c[1]));
            // The deep-link bundle is cleared once it has been used.
            assertNull(MainBaseActivity.deepLinkBundle);
        }
        // Only the last case's page is checked for the from_pin flag.
        assertTrue(top(activity).getArguments().getBoolean("from_pin"));
    }

    @Test
    public void fandomSectionOpensByBannerType() {
        assertEquals(101020, started("Fan cam", PlayerViewActivity.class).getIntExtra("rerun_id", 0));
        assertEquals(7, started("Star profile", ArtistProfileActivity.class).getIntExtra("tag_artist_id", 0));
        Intent live = started("Live concert", LiveConcertActivity.class);
        assertEquals("summer-fest", live.getStringExtra("permalink"));
        // The live concert intent must carry the NEW_TASK flag.
        assertTrue((live.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("https://www.example/fandom/event/9", started("Fan event", WebViewActivity.class).getStringExtra("url"));
        assertEquals("https://www.example/fandom/video/interview-7", started("Star interview", WebViewActivity.class).getStringExtra("url"));
        // "See all" on the fandom section opens the fandom home, while the fandom videos section
        // opens FandomActivity.
        seeAll(screen(activity), "Fandom");
        assertEquals(FandomHomeActivity.class.getName(), next().getComponent().getClassName());
        seeAll(screen(activity), activity.getString(R.string.home_fandom_videos));
        assertEquals(FandomActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void newsSectionOpensNewsPages() {
        assertEquals(9001, started("Election results", NewsDetailActivity.class).getIntExtra("newsId", 0));
        // The news program landing gets its permalink as "page", with is_exclusive 0.
        Bundle landing = opened("Morning News", Ch3NewsProgramLandingFragment.class);
        assertEquals("morning-news", landing.getString("page"));
        assertEquals(0, landing.getInt("is_exclusive"));
        seeAll(screen(activity), activity.getString(R.string.news_programs));
        assertEquals(0, top(activity).getArguments().getInt("is_exclusive"));
        assertEquals(Ch3NewsProgramListFragment.class, top(activity).getClass());
        // Pops the program list so the next see-all starts from home.
        activity.getSupportFragmentManager().popBackStackImmediate();
        seeAll(screen(activity), "News");
        assertTrue(top(activity) instanceof NewsMainFragment);
    }

    @Test
    public void lightboxThenInterstitialThenConsentOncePerProcess() {
        // Process-wide state is reset by hand: the lightbox flag, a signed-in user and the cleared
        // loads list, so the first launch below behaves like the first in the process.
        MyApplication.lightboxShown = false;
        HomeHarness.signIn("token-tel");
        c.n.b.e.a.z.a.loads.clear();
        activity = launch(null).get();
        // On launch the lightbox shows and marks itself shown before any ad load is requested.
        Dialog lightbox = ShadowDialog.getLatestDialog();
        assertTrue(lightbox.isShowing());
        assertTrue(MyApplication.lightboxShown);
        assertTrue(c.n.b.e.a.z.a.loads.isEmpty());

        // Clicking the lightbox image opens its URL. Idling lets the flow continue to the
        // interstitial request, then to the pending consent, and the interstitial is still not
        // shown.
        lightbox.findViewById(R.id.lightbox_image).performClick();
        assertEquals("https://www.example/event", next().getStringExtra("url"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of("/0000000/INTERSTITIAL_AD_UNIT_ID"), c.n.b.e.a.z.a.loads);
        Loads.until(() -> PDPAConsent.pending);
        assertFalse(MyApplication.interstitialShown);

        // A second launch in the same process shows no new lightbox, since the latest dialog is
        // still the first one, but it requests one more ad load.
        launch(null);
        assertEquals(lightbox, ShadowDialog.getLatestDialog());
        assertEquals(2, c.n.b.e.a.z.a.loads.size());
    }
}
