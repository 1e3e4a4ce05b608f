/*
 * Tests FandomActivity's artist ranking against the local ApiServer. open() starts the activity on
 * a tab index and blocks in ranked() until the shown FandomItemFragment has a visible list and no
 * reload spinner. item() returns that fragment, whose view model and confirm handler some tests
 * call directly. The cases check the top-two header, list rows with stars and supporters, and the
 * ad banner with its no-ads privilege. They also check gender tabs, including one tapped before
 * data arrives, a past month's ranking, heart votes and navigation from the top artist.
 */
package com.seltelor.thaitv3android.view.fandom;

import static com.seltelor.thaitv3android.view.fandom.ListSteps.row;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;
import com.seltelor.thaitv3android.view.AdBannerView;
import com.seltelor.thaitv3android.view.activity.PackageActivity;
import com.seltelor.thaitv3android.view.activity.fandom.ArtistProfileActivity;
import com.seltelor.thaitv3android.view.activity.fandom.FandomActivity;
import com.seltelor.thaitv3android.view.fragment.FandomItemFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.ApiServer;
import backend.HomeRoutes;
import c.b.a.a.ArtistRankAdapter;
import c.b.a.m.CampaignViewModel;

@RunWith(RobolectricTestRunner.class)
public class FandomActivityTest {
    private FandomActivity activity;

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    @Before
    public void freshViewModels() {
        ListSteps.resetViewModelFactory();
    }

    private void open(int tab) {
        activity = Robolectric.buildActivity(FandomActivity.class,
                new Intent().putExtra("arg_tab_select_index", tab)).setup().get();
        ranked();
    }

    /** Waits for the ranking of the shown FandomItemFragment. */
    private RecyclerView ranked() {
        // The list must exist and be visible, and the reload spinner must be gone, before rows are
        // read.
        Loads.until(() -> {
            View list = activity.findViewById(R.id.rank_list);
            return list != null && list.getVisibility() == View.VISIBLE && activity.findViewById(R.id.rank_reloading).getVisibility() == View.GONE;
        });
        // Idling the main looper runs the work still posted there before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rank_list);
    }

    private FandomItemFragment item() {
        return (FandomItemFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fandom_fragment_container);
    }

    @Test
    public void ranksAllStarsWithSupportersCrownsAndTheLeaderboardAd() {
        open(0);
        RecyclerView list = ranked();

        assertEquals("Korn Kornkan Suksai", text(activity.findViewById(R.id.rank_top1), R.id.rank_top1_name));
        assertEquals("Ploy Ploypailin Sirirat", text(activity.findViewById(R.id.rank_top2), R.id.rank_top2_name));
        // The list holds 11 artists for the all-artists tab while the top two are also shown in
        // the header.
        assertEquals(11, list.getAdapter().getItemCount());
        // Stars and supporter names arrive after the ranking itself, so the test waits for both on
        // the first row.
        Loads.until(() -> text(row(list, 0), R.id.rank_star).equals("3") && text(row(list, 0), R.id.rank_supporter).equals("korn_fc"));
        assertEquals("1", text(row(list, 0), R.id.rank_number));

        ViewGroup ad = activity.findViewById(R.id.fandom_ad_container);
        assertEquals("/1234/fandom_leaderboard", ((AdBannerView) ad.getChildAt(0)).adUnitId);
        // The ad container already holds the banner for this unit id but is still hidden at this
        // point.
        assertEquals(View.GONE, ad.getVisibility());

        // Supporters that answer after the crowns, echoing the artists without stars, keep the stars.
        ArrayList<FavoriteArtistModel> shown = ((ArtistRankAdapter) list.getAdapter()).items;
        FavoriteArtistModel first = shown.get(0);
        ArrayList<FavoriteArtistModel> sent = new ArrayList<>();
        Gson gson = new Gson();
        // The Gson round trip gives independent copies, so setting their stars to 0 does not
        // change the objects the adapter holds.
        for (FavoriteArtistModel artist : shown) {
            sent.add(gson.fromJson(gson.toJson(artist), FavoriteArtistModel.class));
            sent.get(sent.size() - 1).setStar(0);
        }
        new ViewModelProvider(item()).get(CampaignViewModel.class).fetchArtistSupporters(sent, "");
        // The wait compares identity, because the replacement may be equal in content while being
        // a new object.
        Loads.until(() -> shown.get(0) != first);
        assertEquals("3", text(row(list, 0), R.id.rank_star));
    }

    @Test
    public void tabsRankOneGenderAndNoAdsPrivilegeDropsTheAd() {
        ListSteps.signIn(RuntimeEnvironment.getApplication(), "no-ads-fan");
        // The NO_ADS privilege is activated before opening, so the fragment builds no ad view at
        // all.
        HomeRoutes.activate("no-ads-fan", "NO_ADS");
        open(2);

        assertEquals("Ploy Ploypailin Sirirat", text(activity.findViewById(R.id.rank_top1), R.id.rank_top1_name));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fandom_ad_container)).getChildCount());

        ((TabLayout) activity.findViewById(R.id.fandom_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting another tab reloads the ranking for it, so the test waits for a different top
        // artist.
        Loads.until(() -> "Korn Kornkan Suksai".equals(text(activity.findViewById(R.id.rank_top1), R.id.rank_top1_name)));
        assertEquals("Pete Peerapat Wongdee", text(activity.findViewById(R.id.rank_top2), R.id.rank_top2_name));
        // This tab ranks 5 artists.
        assertEquals(5, ranked().getAdapter().getItemCount());

        ListSteps.signIn(RuntimeEnvironment.getApplication(), "");
        open(0);
        // Opening again after the sign-in change shows one ad view in the container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fandom_ad_container)).getChildCount());
    }

    @Test
    public void tabTappedBeforeTheArtistsArriveRanksThatGender() {
        // The activity is only created and started, so the tab is selected before the artists have
        // arrived.
        activity = Robolectric.buildActivity(FandomActivity.class).create().start().get();
        ((TabLayout) activity.findViewById(R.id.fandom_tabs)).getTabAt(1).select();

        // The ranking that ends up shown is the selected tab's 5 artists, so the early selection
        // is not lost.
        assertEquals(5, ranked().getAdapter().getItemCount());
        assertEquals("Pete Peerapat Wongdee", text(activity.findViewById(R.id.rank_top2), R.id.rank_top2_name));
    }

    @Test
    public void pastMonthShowsItsRankingWithoutTabsOrHearts() {
        open(0);

        activity.findViewById(R.id.fandom_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the month dialog is a past month; position and id are both passed as 1.
        months.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Loads.until(() -> "Tan Tanawat Meesuk".equals(text(activity.findViewById(R.id.rank_top1), R.id.rank_top1_name)));
        RecyclerView list = ranked();

        // A past month's ranking hides the tabs, ranks 4 artists and hides the heart button on
        // rows.
        assertEquals(View.GONE, activity.findViewById(R.id.fandom_tabs).getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rank_heart).getVisibility());

        activity.findViewById(R.id.fandom_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 5, 5);
        Loads.until(() -> activity.findViewById(R.id.rank_empty).getVisibility() == View.VISIBLE);
        // With an empty ranking the empty view shows and the first-load spinner is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rank_first_loading).getVisibility());
    }

    @Test
    public void heartsForAnArtistRaiseItsScore() {
        ListSteps.signIn(RuntimeEnvironment.getApplication(), "rank-fan");
        open(0);
        RecyclerView list = ranked();
        // The score text starts with a number followed by a space; that first token is what is
        // compared.
        String before = text(row(list, 2), R.id.rank_score);

        row(list, 2).findViewById(R.id.rank_heart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hearts = ShadowDialog.getLatestDialog();
        // The first heart option is picked, and the test then waits for the result dialog to
        // replace the choice dialog.
        shadowOf((android.app.AlertDialog) hearts).clickOnItem(0);
        Loads.until(() -> ShadowDialog.getLatestDialog() != hearts);

        assertEquals(activity.getString(R.string.thank_you), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Loads.until(() -> !text(row(list, 2), R.id.rank_score).equals(before));
        // The first option adds 10, so a score shown as 120 must become 130.
        assertEquals(Integer.parseInt(before.split(" ")[0]) + 10, Integer.parseInt(text(row(list, 2), R.id.rank_score).split(" ")[0]));
    }

    @Test
    public void topArtistOpensItsProfileAndPackageConfirmItsScreen() {
        open(0);

        activity.findViewById(R.id.rank_top1).performClick();
        // The top artist's profile is started for a result, carrying that artist's id in
        // "tag_artist_id".
        Intent profile = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ArtistProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("tag_artist_id", 0));

        // The fragment's package confirmation opens a web page while signed out and
        // PackageActivity once signed in.
        item().dialogOnConfirmBtnClick("package");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        ListSteps.signIn(activity, "buyer");
        item().dialogOnConfirmBtnClick("package");
        assertEquals(PackageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
