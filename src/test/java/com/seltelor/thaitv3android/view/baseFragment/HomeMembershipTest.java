/*
 * Robolectric tests of the main screen for signed-in users, driven through HomeHarness, which is
 * reset before each test and released after it. They cover the continue-watching and
 * recommendation sections after a refresh, removing an entry through a menu and a confirmation
 * dialog, and the empty state for a user without the SVOD package. They also check the external
 * user id put into c.a.a.b.externalUserIds, which is derived from the profile's email or phone. A
 * further test checks that this id is retried on resume while PDPA consent is pending.
 */
package com.seltelor.thaitv3android.view.baseFragment;

import static com.seltelor.thaitv3android.HomeHarness.click;
import static com.seltelor.thaitv3android.HomeHarness.find;
import static com.seltelor.thaitv3android.HomeHarness.launch;
import static com.seltelor.thaitv3android.HomeHarness.next;
import static com.seltelor.thaitv3android.HomeHarness.screen;
import static com.seltelor.thaitv3android.HomeHarness.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.seltelor.thaitv3android.HomeHarness;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.activity.PlayerViewActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import c.g.a.j.n2;
import c.g.a.l.PDPAConsent;
import c.t.b.a.l.e_2;

/**
 * The 480dp by 6000dp screen qualifier gives the activity a very tall window, so far more of the
 * home layout fits on one screen than on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h6000dp")
public class HomeMembershipTest {
    @Before
    public void setUp() {
        // Resetting before each test keeps the signed-in user and the collected external ids of
        // one test out of the next; the profile test also calls it mid-test to switch users.
        HomeHarness.reset();
    }

    @After
    public void tearDown() {
        HomeHarness.release();
    }

    /** Signs in the SVOD user, starts the app and pulls to refresh once the packages are in. */
    private MainActivity svodHome() throws ReflectiveOperationException {
        // The token picks which backend user is signed in; the other tests use a second token
        // whose user lacks the SVOD package.
        HomeHarness.signIn("token-anna");
        MainActivity activity = launch(null).get();
        // The refresh is held back until n2.d().b("SVOD") returns true, so the reload already sees
        // the user's packages.
        Loads.until(() -> n2.d().b("SVOD"));
        HomeHarness.refresh(activity);
        Loads.until(() -> find(screen(activity), "Continue watching for Anna") != null);
        return activity;
    }

    @Test
    public void svodUserSeesContinueWatchingAndRecommendationsAfterRefresh() throws ReflectiveOperationException {
        MainActivity activity = svodHome();
        // Searches are scoped to this section's view so that titles shown elsewhere on the screen
        // cannot satisfy the assertions.
        View watching = section(screen(activity), "Continue watching for Anna");
        // Of the three episode titles checked, only one is expected in this section.
        assertNotNull(find(watching, "เลิฟดราม่า EP 3"));
        assertNull(find(watching, "แฟมิลี่ EP 1"));
        assertNull(find(watching, "ป๊อปฮิต EP 1"));

        // Recommendations load on their own after the continue-watching section, so the test waits
        // again before scoping to that section.
        Loads.until(() -> find(screen(activity), activity.getString(R.string.recommended_for_you)) != null);
        View recommended = section(screen(activity), activity.getString(R.string.recommended_for_you));
        assertNotNull(find(recommended, "Family Rerun EP 12"));
        assertNull(find(recommended, "Game Night EP 8"));

        click(watching, "เลิฟดราม่า EP 3");
        Intent player = next();
        assertEquals(PlayerViewActivity.class.getName(), player.getComponent().getClassName());
        // The extra defaults to 0, so a missing rerun id fails the assertion instead of passing by
        // accident.
        assertEquals(101003, player.getIntExtra("rerun_id", 0));
        assertTrue(player.getBooleanExtra("from_cw", false));
        assertTrue(player.getBooleanExtra("is_cw", false));
    }

    @Test
    public void removingFromContinueWatchingAsksThenReloadsTheList() throws ReflectiveOperationException {
        MainActivity activity = svodHome();
        // The title text view's parent is the card, which holds the card_more button.
        View card = (View) find(section(screen(activity), "Continue watching for Anna"), "เกมไนท์ EP 2").getParent();
        card.findViewById(R.id.card_more).performClick();
        // The latest dialog at this point is the card's options menu, and the delete entry is
        // found by its text inside that dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.delete_from_continue_watching));
        // Clicking delete replaces the menu with a confirmation, so the latest dialog is now the
        // AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation message is formatted with the show's name, not the episode title shown
        // on the card.
        assertEquals(activity.getString(R.string.delete_continue_watching_desc, "Game Night"),
                ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Loads.until(() -> find(screen(activity), "เกมไนท์ EP 2") == null);
        // Another entry still being present shows that the list is reloaded without the removed
        // item rather than cleared.
        assertNotNull(find(screen(activity), "เลิฟดราม่า EP 3"));
    }

    @Test
    public void signedInWithoutSvodGetsAnEmptyContinueWatching() {
        HomeHarness.signIn("token-tel");
        ActivityController<MainActivity> controller = launch(null);
        // Without SVOD the section still appears under the generic continue-watching title, with
        // no user name in it.
        View watching = section(screen(controller.get()), controller.get().getString(R.string.continue_watching));
        // No more-options button inside the section means it holds no cards.
        assertNull(find(watching, controller.get().getString(R.string.more_options)));
        assertNull(find(screen(controller.get()), controller.get().getString(R.string.recommended_for_you)));
    }

    /**
     * Builds the expected id: SHA-256 of the UTF-8 identity, Base64 encoded, then cut to 16
     * characters and prefixed; the 32-byte digest encodes to 44 characters, so 28 are dropped.
     */
    private static String uid2(String identity) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(identity.getBytes(StandardCharsets.UTF_8));
        return "UID2-" + Base64.getEncoder().encodeToString(hash).substring(0, 16);
    }

    @Test
    public void profileGivesPubMaticTheUid2TokenFromEmailElsePhone() throws Exception {
        HomeHarness.signIn("token-anna");
        launch(null);
        // The profile name is asserted straight after launch without waiting, so it must already
        // be set on MainBaseActivity.userProfile by then.
        assertEquals("Anna", MainBaseActivity.userProfile.getName());
        // The external id arrives asynchronously, so the test waits for the list to fill before
        // reading its first entry.
        Loads.until(() -> !c.a.a.b.externalUserIds.isEmpty());
        e_2 id = c.a.a.b.externalUserIds.get(0);
        assertEquals("uidapi.com", id.source);
        // The value 3 is asserted as it stands on the e_2 field c.
        assertEquals(3, id.c);
        assertEquals(uid2("anna@example.com"), id.id);

        // Resetting clears the external id list, so the second user's id is again at index 0.
        HomeHarness.reset();
        HomeHarness.signIn("token-tel");
        launch(null);
        Loads.until(() -> !c.a.a.b.externalUserIds.isEmpty());
        // For this user the id is built from the phone number, which by the test's name is the
        // case when no email is present.
        assertEquals(uid2("0812345678"), c.a.a.b.externalUserIds.get(0).id);
    }

    @Test
    public void pendingConsentRetriesUid2OnResumeUntilAccepted() {
        HomeHarness.signIn("token-anna");
        ActivityController<MainActivity> controller = launch(null);
        // Exactly one id is expected after launch, which the growth checks below count on.
        Loads.until(() -> c.a.a.b.externalUserIds.size() == 1);
        PDPAConsent.pending = true;
        // Pausing and resuming is what triggers the retry while consent is pending.
        controller.pause().resume();
        Loads.until(() -> !PDPAConsent.pending);
        // The retry appends a second id rather than replacing the first.
        Loads.until(() -> c.a.a.b.externalUserIds.size() == 2);

        // The user is switched without relaunching, so the same activity handles the next resume.
        HomeHarness.signIn("token-tel");
        PDPAConsent.pending = true;
        controller.pause().resume();
        Loads.until(() -> true);
        // For this user the pending flag stays set after the resume, and no third id is added.
        assertTrue(PDPAConsent.pending);
        assertFalse(c.a.a.b.externalUserIds.size() > 2);
    }
}
