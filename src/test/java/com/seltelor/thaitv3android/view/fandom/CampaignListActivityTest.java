/*
 * Tests CampaignListActivity against the local ApiServer. open() builds the activity, fills the
 * shared controller, activity and list fields and waits for the recycler through ListSteps.loaded;
 * the @After method takes the controller through pause, stop and destroy. The cases cover paging
 * nine missions at a time, a ticking countdown, and row taps that open supporter and detail
 * screens. They also cover heart votes that need a sign-in, deep-link extras, and package
 * confirmation routing by sign-in state.
 */
package com.seltelor.thaitv3android.view.fandom;

import static com.seltelor.thaitv3android.view.fandom.ListSteps.loaded;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.row;
import static com.seltelor.thaitv3android.view.fandom.ListSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.utils.tickseekbar.CustomPagination;
import com.seltelor.thaitv3android.view.activity.PackageActivity;
import com.seltelor.thaitv3android.view.activity.fandom.CampaignDetailActivity;
import com.seltelor.thaitv3android.view.activity.fandom.CampaignListActivity;
import com.seltelor.thaitv3android.view.activity.fandom.TopHeartGiverUserActivity;
import com.seltelor.thaitv3android.view.activity.fandom.TopSupportersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.ApiServer;
import c.b.a.a.a.CampaignAdapter;

@RunWith(RobolectricTestRunner.class)
public class CampaignListActivityTest {
    private ActivityController<CampaignListActivity> controller;
    private CampaignListActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() {
        ApiServer.start();
    }

    @Before
    public void freshViewModels() {
        // A fresh view model factory per test keeps loaded campaign data from carrying over
        // between tests.
        ListSteps.resetViewModelFactory();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void open() {
        open(new Intent());
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(CampaignListActivity.class, intent).setup();
        activity = controller.get();
        // Rows are read only after ListSteps.loaded has handled the recycler.
        list = loaded(activity.findViewById(R.id.list_recycler));
    }

    private CampaignAdapter adapter() {
        return (CampaignAdapter) list.getAdapter();
    }

    @Test
    public void showsNineMissionsAPageWithTheirSupportersAndPagesThroughThem() {
        open();

        CustomPagination pages = activity.findViewById(R.id.list_pagination);
        assertEquals(9, adapter().getItemCount());
        // Two page buttons in the pagination view mean the missions span two pages.
        assertEquals(2, pages.getChildCount());
        assertEquals("Billboard for Korn", text(row(list, 0), R.id.campaign_title));
        // Each supporter line is a name and a count, with the higher count first (500 before 400).
        assertTrue(text(row(list, 0), R.id.campaign_supporters).startsWith("korn_fc 500\nkorn_lions 400"));

        // Clicking the page that is already shown must leave the list visible.
        pages.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        pages.getChildAt(1).performClick();
        // Page two holds 2 missions, so 11 missions exist in total: 9 on page one plus 2.
        Loads.until(() -> adapter().getItems().size() == 2 && list.getVisibility() == View.VISIBLE);
        assertEquals("Mission 10", adapter().getItems().get(0).getContentTitle());
        // The page change must also be logged under the AnalyticsTracker tag with the campaign
        // category page label.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").stream().anyMatch(log -> log.msg.endsWith("campaign|category_page")));
    }

    @Test
    public void countdownOfAnActiveMissionTicks() {
        open();
        String start = text(row(list, 0), R.id.campaign_countdown);

        // The countdown text must change while the test waits, which shows it is updated over time
        // and not only drawn once.
        Loads.until(() -> !text(row(list, 0), R.id.campaign_countdown).equals(start));

        // The first value starts with 02 days and 01 hours, with minutes in the fifties.
        assertTrue(start.startsWith("02d 01:5"));
    }

    @Test
    public void supportersAndInfoOpenTheirScreens() {
        open();

        row(list, 0).findViewById(R.id.campaign_supporters).performClick();
        Intent top = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopSupportersActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(1, top.getIntExtra("CAMPAIGN_ID", 0));
        // The second row's supporters open a different screen than the first, so the target
        // depends on the campaign in that row.
        row(list, 1).findViewById(R.id.campaign_supporters).performClick();
        Intent givers = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopHeartGiverUserActivity.class.getName(), givers.getComponent().getClassName());
        assertEquals("PLOY26", givers.getStringExtra("CAMPAIGN_TERM"));

        row(list, 1).findViewById(R.id.campaign_info).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampaignDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("CAMPAIGN_DETAIL_TAG_ID", 0));
        assertEquals("user", detail.getStringExtra("CAMPAIGN_DETAIL_TAG_TYPE"));
        // Returning RESULT_OK from the detail screen makes the list show its loading view, which
        // means it reloads.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_loading).getVisibility());
    }

    @Test
    public void heartsForAMissionNeedASignInAndKeepItsCountdown() {
        open();
        giveHearts(0);
        // A heart vote while signed out ends in the vote-failed dialog.
        assertEquals(activity.getString(R.string.vote_heart_failed), title(ShadowAlertDialog.getLatestAlertDialog()));

        ListSteps.signIn(activity, "campaign-fan");
        giveHearts(0);
        assertEquals(activity.getString(R.string.thank_you), title(ShadowAlertDialog.getLatestAlertDialog()));
        // After a signed-in vote the row's supporter text is reloaded and includes the new
        // supporter with a count of 50.
        Loads.until(() -> text(row(list, 0), R.id.campaign_supporters).contains("fan-campaign-fan 50"));
        // The reload must not restart the countdown; it keeps the same days and hours prefix.
        assertTrue(text(row(list, 0), R.id.campaign_countdown).startsWith("02d 01:5"));
    }

    @Test
    public void campaignLinkOpensItsDetailAndAMissingOrWrongOneOnlyTheList() {
        open(new Intent().putExtra("isCampaignSupporters", true));
        // The supporters flag alone, without a campaign value, opens no detail screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        close();
        open(new Intent().putExtra("campaign", "billboard"));
        // A campaign value that is not a number opens no detail screen either.
        assertNull(shadowOf(activity).getNextStartedActivity());
        close();

        // A numeric campaign opens its detail with that id, and the supporters flag is passed on
        // to the detail screen.
        open(new Intent().putExtra("campaign", "2").putExtra("isCampaignSupporters", true));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, detail.getIntExtra("CAMPAIGN_DETAIL_TAG_ID", 0));
        assertTrue(detail.getBooleanExtra("isCampaignSupporters", false));
    }

    @Test
    public void packageConfirmOpensThePackageScreenOrItsWebPage() {
        open();
        activity.dialogOnConfirmBtnClick("package");
        // While signed out, confirming a package opens a web page through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        ListSteps.signIn(activity, "buyer");
        activity.dialogOnConfirmBtnClick("package");
        // Once signed in, the same confirmation opens PackageActivity instead.
        assertEquals(PackageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the row's heart, idles the main looper so the choice dialog is shown, picks its first
     * option and waits until a newer dialog, the result dialog read by title(), replaces it.
     */
    private void giveHearts(int position) {
        row(list, position).findViewById(R.id.campaign_heart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((android.app.AlertDialog) dialog).clickOnItem(0);
        Loads.until(() -> ShadowDialog.getLatestDialog() != dialog);
    }

    private static String title(android.app.AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }
}
