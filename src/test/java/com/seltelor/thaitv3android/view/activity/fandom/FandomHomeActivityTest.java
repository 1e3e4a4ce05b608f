/*
 * Robolectric tests drive FandomHomeActivity against a local backend and read its nine-section
 * RecyclerView by adapter position. Before each activity is built, a test stores an access token
 * in shared preferences. That token decides which backend data the screen shows: an empty string
 * gives the guest view, and named tokens give the followed, voting, campaign or paid views.
 * Helpers turn a section into its visible texts, click a text or a button in that text's row, and
 * check the activity started next; dialogs are read through ShadowAlertDialog. The controller and
 * activity fields are shared by every helper: launch closes any earlier activity before building a
 * new one, and the @After method destroys the last one, so it assumes each test launched at least
 * one.
 */
package com.seltelor.thaitv3android.view.activity.fandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonPrimitive;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.Screens;
import com.seltelor.thaitv3android.view.AdBannerView;
import com.seltelor.thaitv3android.view.activity.LiveConcertActivity;
import com.seltelor.thaitv3android.view.activity.PackageActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ApiServer;
import backend.FandomRoutes;
import c.g.a.j.y2;

/**
 * The very tall screen gives the list room to lay out sections far down, such as positions 7 and
 * 8, so findViewHolderForAdapterPosition can return a holder for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class FandomHomeActivityTest {
    /**
     * Replaced on every launch; close and the lifecycle calls in tests always act on the most
     * recent activity.
     */
    private ActivityController<FandomHomeActivity> controller;
    private FandomHomeActivity activity;

    /**
     * Runs once before any test in the class, so every activity built here talks to the same
     * backend and shares its state between tests.
     */
    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    @After
    public void close() {
        // Steps through the lifecycle in order (pause, stop, destroy) after each test, releasing
        // only the activity that was launched last.
        controller.pause().stop().destroy();
    }

    /**
     * Launches with an empty Intent, then blocks until the backend answers have been rendered. The
     * wait needs more than 5 texts in the star ranking, more than 2 in the missions and in the
     * artist cards, and more than 1 in the feed. Tests read those sections straight after open, so
     * they rely on this wait.
     */
    private void open(String token) {
        launch(token, new Intent());
        Loads.until(() -> shown(2).size() > 5 && shown(3).size() > 2 && shown(6).size() > 2 && shown(7).size() > 1);
    }

    /**
     * Lets one test open the screen several times, as the package, votes, app link and
     * subscription tests do; the earlier activity is closed first so only one is alive.
     */
    private void launch(String token, Intent intent) {
        if (controller != null) {
            close();
        }
        // commit writes synchronously, so the token is already stored under y2.ACCESS_TOKEN when
        // setup creates the activity on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit()
                .putString(y2.ACCESS_TOKEN, token).commit();
        controller = Robolectric.buildActivity(FandomHomeActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * While the list is still filling, a position may have no holder. In that case the method
     * returns a detached blank View instead of null, so shown and click never get null, and open's
     * wait loop can poll safely.
     */
    private View section(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(R.id.fandom_list))
                .findViewHolderForAdapterPosition(position);
        return holder == null ? new View(activity) : holder.itemView;
    }

    private List<String> shown(int position) {
        return Screens.texts(section(position));
    }

    /** Clicks the text starting with prefix in a section, or the button labelled button in its row. */
    private void click(int position, String prefix, String button) {
        // When a button label is given, it is searched only inside the parent of the matched text.
        // That way "Give hearts" or "Follow" comes from that artist's or mission's own row, not
        // from the first matching row in the section.
        TextView text = Screens.find(section(position), prefix);
        (button == null ? text : Screens.find((View) text.getParent(), button)).performClick();
        // Runs the work posted by the click, such as showing a dialog or rebinding the adapter,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes one intent off the started-activity queue, so calls must follow the clicks
     * in the same order.
     */
    private Intent started(Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Keeps only ranked rows of the form "N. Name …" and takes the word after the rank; for
     * example "10. Tan · 120 ♥ · tan_fc" yields "Tan". Titles, tabs and buttons have no leading
     * number, so they are skipped.
     */
    private List<String> names(int position) {
        List<String> names = new ArrayList<>();
        for (String text : shown(position)) {
            Matcher row = Pattern.compile("^\\d+\\. (\\w+)").matcher(text);
            if (row.find()) {
                names.add(row.group(1));
            }
        }
        return names;
    }

    /**
     * The latest alert dialog created in the test, which is how the heart, login and unfollow
     * prompts are reached.
     */
    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    @Test
    public void opensWithTheHeaderAndTheNineSections() {
        open("");

        assertEquals("Fandom Home", ((Toolbar) activity.findViewById(R.id.fandom_header)).getTitle());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Position 1 holds the ad banner and has no title text, so the expected list carries
            // an empty entry there.
            titles.add(i == 1 ? "" : shown(i).get(0));
        }
        assertEquals(List.of("Highlights", "", "Star of the Month", "Fan Missions", "Upcoming Events", "Votes",
                "Your Artists", "News Feed", "Recommended Videos"), titles);
    }

    @Test
    public void guestGetsTheWholeFeedAndOnlyRecommendedArtists() {
        open("");

        // A guest sees all four feed items and no Unfollow button, because nothing is followed
        // without a token.
        assertEquals(List.of("News Feed", "Korn on the set", "Ploy interview", "Pete cooks", "Fah in Chiang Mai"), shown(7));
        assertFalse(shown(6).contains("Unfollow"));
    }

    @Test
    public void followedArtistsComeFirstNewestFirstThenRecommendedOnesNotFollowedWithAProfile() {
        // The t-followed token makes the backend report Ploy and Pete as followed. They come first
        // with Unfollow, ahead of Korn, who is only recommended and shows Follow.
        open("t-followed");

        assertEquals(List.of("Your Artists", "View all", "Ploy Ploypailin", "Unfollow", "Give hearts",
                "Pete Peerapat", "Unfollow", "Give hearts", "Korn Kornkan", "Follow"), shown(6).subList(0, 10));
        List<String> artists = new ArrayList<>();
        // Skips the section title and "View all". Artist names contain a space while Follow and
        // Unfollow do not, and "Give hearts" is excluded by name. The first word is kept, so "Korn
        // Kornkan" becomes "Korn".
        for (String text : shown(6).subList(2, shown(6).size())) {
            if (text.contains(" ") && !text.equals("Give hearts")) {
                artists.add(text.split(" ")[0]);
            }
        }
        assertEquals(List.of("Ploy", "Pete", "Korn", "Nam", "Fah", "Ton", "Fern", "Tan", "Pim", "Beam", "Non", "Mai"), artists);
        // With this token the feed narrows to the two items about the followed artists, instead of
        // the guest's four.
        assertEquals(List.of("News Feed", "Ploy interview", "Pete cooks"), shown(7));
        // The loading indicator is hidden once the sections are filled.
        assertEquals(View.GONE, activity.findViewById(R.id.fandom_loading).getVisibility());
    }

    @Test
    public void homeFillsBannersLeaderboardEventsAndVideos() {
        open("");

        // Four banners in the pager; the "1/4" text is the page counter for the first banner.
        assertEquals(4, ((ViewPager2) section(0).findViewById(R.id.section_pager)).getAdapter().getItemCount());
        assertEquals(List.of("Highlights", "1/4", "Drama finale"), shown(0));
        // The banner ad is the first child of the ad container in section 1.
        AdBannerView ad = (AdBannerView) ((android.view.ViewGroup) section(1).findViewById(R.id.section_ad)).getChildAt(0);
        assertEquals("/1234/fandom_leaderboard", ad.adUnitId);
        assertEquals("hw-fandom", ad.huaweiAdId);
        assertEquals(List.of("Upcoming Events", "View all", "Concert night", "The moment", "Charity run"), shown(4));
        assertEquals(List.of("Recommended Videos", "Rain Season · Episode 12", "River Song · Behind the scenes"), shown(8));
    }

    @Test
    public void starOfTheMonthRanksTheTopFiveOfEachGender() {
        open("");

        // The first tab lists all ten ranked stars. Tabs 1 and 2 show five each, in the same
        // relative order, and together they make up exactly the first tab's ten names.
        assertEquals(List.of("Korn", "Ploy", "Pete", "Fah", "Nam", "Ton", "Fern", "Beam", "Pim", "Tan"), names(2));
        // Only the top-ranked row is marked selected.
        assertTrue(Screens.find(section(2), "1. ").isSelected());
        assertFalse(Screens.find(section(2), "2. ").isSelected());
        TabLayout tabs = section(2).findViewById(R.id.section_tabs);
        // Selecting a tab posts the list change, so the looper is idled before the names are read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Korn", "Pete", "Ton", "Beam", "Tan"), names(2));
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Ploy", "Fah", "Nam", "Fern", "Pim"), names(2));
    }

    @Test
    public void starOfTheMonthOpensTopGiversArtistsAndTheRanking() {
        open("");

        // Korn's row carries artist id 1, and the top-givers screen opens on tab 0.
        click(2, "1. Korn", "Top givers");
        Intent givers = started(ArtistTopHeartGiverActivity.class);
        assertEquals(1, givers.getIntExtra("arg_artist_id", -1));
        assertEquals(0, givers.getIntExtra("arg_tab_selector", -1));
        // "Vote Now" and "View All Ranking" are plain texts in the section, so no row button is
        // given.
        click(2, "Vote Now", null);
        started(FandomArtistListActivity.class);
        click(2, "View All Ranking", null);
        assertEquals(0, started(FandomActivity.class).getIntExtra("arg_tab_select_index", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heartButtonsOfStarsAndArtistCardsOfferTheArtistsHeartAmounts() {
        open("");

        click(2, "1. Korn", "Give hearts");
        // The heart dialog's title is the artist's short name and full name, separated by a
        // newline.
        assertEquals("Korn\nKornkan Suksai", shadowOf(dialog()).getTitle().toString());
        // Artists offer 10 to 500 hearts, while missions offer 50 to 1000, as checked further
        // down.
        assertEquals(List.of("10 hearts", "50 hearts", "100 hearts", "500 hearts"), List.of(shadowOf(dialog()).getItems()));
        // An artist card in section 6 offers the same dialog as a ranked star, titled with that
        // card's artist.
        click(6, "Nam Namwan", "Give hearts");
        assertEquals("Nam\nNamwan Jaidee", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void heartsForAnArtistRaiseItsScoreInTheRanking() {
        // A logged-in token is needed, or the gift ends in a login prompt. Tan's current score is
        // parsed from the row before giving.
        open("t-vote");
        Matcher tan = Pattern.compile("Tan · (\\d+) ♥").matcher(Screens.find(section(2), "10. Tan").getText());
        assertTrue(tan.find());
        int before = Integer.parseInt(tan.group(1));

        click(2, "10. Tan", "Give hearts");
        // Item 0 is 10 hearts, so a score of 120 must become 130 in the row.
        shadowOf(dialog()).clickOnItem(0);
        // Waits for the ranking to be re-rendered with the raised score; the top supporter name
        // stays part of the row text.
        Loads.until(() -> shown(2).contains("10. Tan · " + (before + 10) + " ♥ · tan_fc"));
        assertEquals("Your hearts were given to the artist.", message());
    }

    @Test
    public void guestsAreAskedToLogInToGiveHeartsOrFollow() {
        open("");

        // Item 1 would be 50 hearts, but a guest gets the "Sorry" login prompt instead of a gift.
        click(2, "1. Korn", "Give hearts");
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("Sorry", shadowOf(dialog()).getTitle().toString());
        assertEquals("Please log in first.", message());
        assertEquals("ตกลง", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog().dismiss();
        // Following as a guest leads to the same login message.
        click(6, "Korn Kornkan", "Follow");
        assertEquals("Please log in first.", message());
    }

    @Test
    public void missionsCountDownToTheirNextGoalWithTheirTopSupporters() {
        open("");

        List<String> rows = shown(3);
        // Mission title rows sit three texts apart from index 2. A running mission shows its
        // hearts, a countdown as days then hours, minutes and seconds, and, after a newline, a
        // comma-separated list of top supporters. The "5\d" minutes leave room for the clock to
        // tick between load and check.
        assertTrue(rows.get(2), rows.get(2).matches("Billboard for Korn · \\d+ ♥ · 02d 01:5\\d:\\d\\d\nkorn_fc, korn_lions, aom_p(, .*)?"));
        assertTrue(rows.get(5), rows.get(5).matches("Birthday ad for Ploy · \\d+ ♥ · 04d 03:5\\d:\\d\\d\nploy_club(, .*)?"));
        // A mission with no time left shows a zero countdown and no supporter line.
        assertEquals("Charity drive · 9000 ♥ · 00d 00:00:00", rows.get(8));
    }

    @Test
    public void missionsOpenTheirSupportersDetailsAndList() {
        open("");

        click(3, "Billboard for Korn", null);
        Intent supporters = started(TopSupportersActivity.class);
        // The mission's id and name are passed to the supporters screen.
        assertEquals(1, supporters.getIntExtra("CAMPAIGN_ID", 0));
        assertEquals("Billboard for Korn", supporters.getStringExtra("CAMPAIGN_NAME"));
        click(3, "Birthday ad for Ploy", null);
        // The same click on another mission opens a different screen with its term, so the
        // destination follows the mission's data and not the row position.
        assertEquals("PLOY26", started(TopHeartGiverUserActivity.class).getStringExtra("CAMPAIGN_TERM"));
        click(3, "Birthday ad for Ploy", "Info");
        // The Info button starts its activity for a result, so it is read from the for-result
        // queue rather than through started.
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5555, detail.requestCode);
        assertEquals(2, detail.intent.getIntExtra("CAMPAIGN_DETAIL_TAG_ID", 0));
        assertEquals("user", detail.intent.getStringExtra("CAMPAIGN_DETAIL_TAG_TYPE"));
        click(3, "View all", null);
        started(CampaignListActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heartsForAMissionRaiseItsHeartsAndAddTheSupporter() {
        // The t-campaign token allows giving; the mission's current hearts are parsed from its row
        // first.
        open("t-campaign");
        Matcher hearts = Pattern.compile("· (\\d+) ♥").matcher(Screens.find(section(3), "Birthday ad").getText());
        assertTrue(hearts.find());
        int before = Integer.parseInt(hearts.group(1));

        click(3, "Birthday ad for Ploy", "Give hearts");
        assertEquals("Give hearts", shadowOf(dialog()).getTitle().toString());
        assertEquals(List.of("50 hearts", "100 hearts", "500 hearts", "1000 hearts"), List.of(shadowOf(dialog()).getItems()));
        // Item 1 is 100 hearts, so 3000 hearts must become 3100.
        shadowOf(dialog()).clickOnItem(1);
        // Waits until the row lists fan-t-campaign, the supporter name expected for this token,
        // which marks the refresh as done.
        Loads.until(() -> Screens.find(section(3), "Birthday ad").getText().toString().contains("fan-t-campaign"));
        assertTrue(Screens.find(section(3), "Birthday ad").getText().toString().startsWith("Birthday ad for Ploy · " + (before + 100) + " ♥"));
        assertEquals("Your hearts were given to the mission.", message());
    }

    @Test
    public void eventsOpenTheConcertTheLandingTheLinkOrTheList() {
        open("");

        click(4, "Concert night", null);
        // Each event kind opens its own way: a concert by permalink, a landing page by its
        // themoment extra, or an external link.
        assertEquals("concert-night", started(LiveConcertActivity.class).getStringExtra("permalink"));
        click(4, "The moment", null);
        assertEquals("spring-party", started(FandomLandingActivity.class).getStringExtra("themoment"));
        click(4, "Charity run", null);
        // The external link is a data URI with no component class, so it is read from the raw
        // intent rather than through started.
        assertEquals("https://fandom.example/event/charity-run", shadowOf(activity).getNextStartedActivity().getDataString());
        click(4, "View all", null);
        started(EventListActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void votesShowWhenSwitchedOnAndOpenTheVote() {
        open("");

        // Votes are switched on by default and list three campaigns.
        assertEquals(List.of("Votes", "View all", "Best couple 2026", "Best OST", "Rising star"), shown(5));
        click(5, "Best OST", null);
        assertEquals(32, started(VoteCampaignDetailActivity.class).getIntExtra("ARG_VOTE_CAMPAIGN_ID", 0));
        click(5, "View all", null);
        started(VoteCampaignListActivity.class);

        // FEATURES is shared backend state. It is switched off only around this second open, and
        // the finally block switches it back on so later tests still see votes.
        FandomRoutes.FEATURES.add("votes", new JsonPrimitive(false));
        try {
            open("");
            // With votes off, section 5 shows no texts at all.
            assertEquals(List.of(), shown(5));
        } finally {
            FandomRoutes.FEATURES.add("votes", new JsonPrimitive(true));
        }
    }

    @Test
    public void artistCardsOpenTheArtistAndTheArtistList() {
        open("");

        click(6, "Korn Kornkan", null);
        // The card opens the profile for Korn, id 1.
        assertEquals(1, started(ArtistProfileActivity.class).getIntExtra("tag_artist_id", 0));
        click(6, "View all", null);
        started(FandomArtistListActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followAndUnfollowShowAtOnceAndAfterReturningToThePage() {
        open("t-follow");

        // Following updates Korn's row at once, at the same indexes it held before.
        click(6, "Korn Kornkan", "Follow");
        assertEquals(List.of("Korn Kornkan", "Unfollow"), shown(6).subList(8, 10));
        click(6, "Ploy Ploypailin", "Unfollow");
        // Unfollowing asks to confirm with the artist's full name; following does not.
        assertEquals("Stop following Ploy Ploypailin Sirirat?", message());
        // Confirms and idles so the row redraws before it is checked.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(6).subList(2, 5).equals(List.of("Ploy Ploypailin", "Follow", "Give hearts")));

        // Pausing and resuming reloads the list from the backend. Korn, now the newest follow,
        // moves first, Pete stays followed, and Ploy drops to the recommended rows.
        controller.pause().resume();
        Loads.until(() -> shown(6).get(2).equals("Korn Kornkan"));
        assertEquals(List.of("Korn Kornkan", "Unfollow", "Give hearts", "Pete Peerapat", "Unfollow", "Give hearts",
                "Ploy Ploypailin", "Follow"), shown(6).subList(2, 10));
    }

    @Test
    public void feedItemsAndVideosOpenThePlayer() {
        open("");

        click(7, "Ploy interview", null);
        // Feed items and recommended videos both open the player with their rerun id.
        assertEquals(8102, started(PlayerViewActivity.class).getIntExtra("rerun_id", 0));
        click(8, "Rain Season", null);
        assertEquals(7012, started(PlayerViewActivity.class).getIntExtra("rerun_id", 0));
    }

    @Test
    public void bannersOpenPlayerArtistConcertOrLink() {
        open("");
        ViewPager2 pager = section(0).findViewById(R.id.section_pager);
        String[] titles = {"Drama finale", "Meet Ploy", "Live concert", "Fan meeting"};
        List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Jumps to the page without smooth scrolling and idles, so the banner title being
            // clicked belongs to the current page.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            click(0, titles[i], null);
            // The banners start different kinds of activity, so the raw intents are collected and
            // checked one by one.
            intents.add(shadowOf(activity).getNextStartedActivity());
        }

        assertEquals(9001, intents.get(0).getIntExtra("rerun_id", 0));
        assertEquals(7, intents.get(1).getIntExtra("tag_artist_id", 0));
        assertEquals(ArtistProfileActivity.class.getName(), intents.get(1).getComponent().getClassName());
        assertEquals("concert-2026", intents.get(2).getStringExtra("permalink"));
        // Masks the flags so only the NEW_TASK bit is compared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intents.get(2).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("https://fandom.example/news/fan-meeting", intents.get(3).getDataString());
    }

    @Test
    public void packagePromptOpensThePackageScreenOrThePackagesPage() {
        open("t-package");
        // The confirm callback is called directly: with the t-package token it opens the package
        // screen, while a guest is sent to the packages web page.
        activity.dialogOnConfirmBtnClick("package");
        started(PackageActivity.class);

        open("");
        activity.dialogOnConfirmBtnClick("package");
        assertEquals("https://fandom.example/packages", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appLinksOpenTheirScreens() {
        // Each row holds the app_links value, an optional extra value (String, Integer or none),
        // the expected screen, and whether the home screen finishes.
        Object[][] links = {
                {"fandom", null, FandomActivity.class, true},
                {"artists", null, FandomArtistListActivity.class, true},
                {"artist_id", "5", ArtistProfileActivity.class, false},
                {"campaign", 12, CampaignListActivity.class, true},
                {"votes", null, VoteCampaignListActivity.class, true},
                {"vote_id", 33, VoteCampaignDetailActivity.class, false}};
        for (Object[] link : links) {
            // isCampaignSupporters is put on every intent, but only the campaign case checks that
            // it is passed on.
            Intent intent = new Intent().putExtra("app_links", (String) link[0]).putExtra("isCampaignSupporters", true);
            // The extra's type follows the value. The artist id is sent as the String "5" and must
            // arrive as int 5, while the campaign is sent as Integer 12 and must arrive as the
            // String "12".
            if (link[1] instanceof String) {
                intent.putExtra((String) link[0], (String) link[1]);
            } else if (link[1] != null) {
                intent.putExtra((String) link[0], (Integer) link[1]);
            }
            launch("", intent);
            Intent next = started((Class<?>) link[2]);
            // The link name is the failure message, so a failing row is easy to spot.
            assertEquals((String) link[0], link[3], activity.isFinishing());
            if (link[0].equals("artist_id")) {
                assertEquals(5, next.getIntExtra("tag_artist_id", 0));
            } else if (link[0].equals("campaign")) {
                assertEquals("12", next.getStringExtra("campaign"));
                assertTrue(next.getBooleanExtra("isCampaignSupporters", false));
            } else if (link[0].equals("vote_id")) {
                assertEquals(33, next.getIntExtra("ARG_VOTE_CAMPAIGN_ID", 0));
            }
        }
    }

    @Test
    public void missionCountdownTicksStopsWhenHiddenAndRestartsOnReturn() {
        open("");
        // Captures the mission's countdown text and waits for it to change, which shows the timer
        // is ticking.
        String shown = Screens.find(section(3), "Billboard").getText().toString();
        Loads.until(() -> !Screens.find(section(3), "Billboard").getText().toString().equals(shown));

        controller.pause();
        // Pausing clears the timer, and resuming recreates it, which may happen after a posted
        // step, hence the wait.
        assertNull(activity.getTimer());
        controller.resume();
        Loads.until(() -> activity.getTimer() != null);
    }

    @Test
    public void subscriptionIsActiveOnlyWhenTheBackendSaysSo() throws Exception {
        // t-paid is registered as subscribed before either open. The private field is read by
        // reflection because the activity exposes no getter for it.
        FandomRoutes.activateSubscription("t-paid");
        Field active = FandomHomeActivity.class.getDeclaredField("isActiveSubscription");
        active.setAccessible(true);

        open("t-free");
        assertFalse(active.getBoolean(activity));
        open("t-paid");
        assertTrue(active.getBoolean(activity));
    }
}
