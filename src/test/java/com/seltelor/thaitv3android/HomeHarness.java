package com.seltelor.thaitv3android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltelor.thaitv3android.networking.Service;
import com.seltelor.thaitv3android.view.activity.MainActivity;
import com.seltelor.thaitv3android.view.baseActivity.MainBaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import org.robolectric.RuntimeEnvironment;

import backend.ApiServer;
import backend.HomeRoutes;
import c.g.a.j.y2;
import c.g.a.l.PDPAConsent;
import c.g.a.l.Repository;

/** Starts the app as its launcher does and finds, clicks and waits for what the screens show. */
public final class HomeHarness {
    /**
     * The backend address read by reset(); setHostDown(false) puts it back.
     */
    private static String host;
    private HomeHarness() {
    }

    /** Starts the backend and resets the process-wide state the screens keep. */
    public static void reset() {
        ApiServer.start();
        // Read after ApiServer.start(), so it holds whatever the property says once the backend is
        // running.
        host = System.getProperty(Service.HOST_SETTING);
        // These fields are static and outlive a test in the same process, so each is put back
        // before the next launch.
        Repository.instance = null;
        MainBaseActivity.deepLinkBundle = null;
        MainBaseActivity.userProfile = null;
        MyApplication.interstitialShown = false;
        MyApplication.lightboxShown = true;
        MyApplication.isTV = false;
        PDPAConsent.pending = false;
        c.a.a.b.externalUserIds.clear();
        c.n.b.e.a.z.a.loads.clear();
    }

    /** Releases what the screens leave behind for the next test: the news player and the TV flag. */
    public static void release() {
        // Each player is released before its static instance is cleared, so no test inherits the
        // previous test's player.
        c.f.a.j.NewsPlayer.getInstance().release();
        c.f.a.j.NewsPlayer.instance = null;
        c.f.a.j.NewsHomePlayer.getInstance().release();
        c.f.a.j.NewsHomePlayer.instance = null;
        MyApplication.isTV = false;
        MainBaseActivity.deepLinkBundle = null;
    }

    /** Signs in with an access token; "token-anna" has the SVOD package. */
    public static void signIn(String token) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the screen launched next already reads the token.
        context.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit().putString(y2.ACCESS_TOKEN, token).commit();
        // Only this token gets the SVOD package on the test backend.
        if (token.equals("token-anna")) {
            HomeRoutes.activate(token, "SVOD");
        }
    }

    /** Takes the device off the network (requests fail) or back on. */
    public static void setOnline(boolean online) {
        // Two things change together: the host, so requests fail, and the active network, so the
        // app sees no connection.
        setHostDown(!online);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; the online value is a connected, available
        // Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Makes the backend unreachable (a closed port) or reachable again. */
    public static void setHostDown(boolean down) {
        System.setProperty(Service.HOST_SETTING, down ? "http://127.0.0.1:9" : host);
    }

    /** Launches MainActivity as the launcher does, with the deep-link extras (or none). */
    public static ActivityController<MainActivity> start(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start, resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Launches MainActivity with the deep-link extras (or none) and waits for the home sections. */
    public static ActivityController<MainActivity> launch(Bundle extras) {
        ActivityController<MainActivity> controller = start(extras);
        if (MyApplication.b()) {
            Loads.until(() -> find(controller.get().getWindow().getDecorView(), "Thai drama") != null);
        }
        if (new y2(controller.get()).q()) {
            Loads.until(() -> MainBaseActivity.userProfile != null);
        }
        return controller;
    }

    /** The view showing this text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares styled text as well as plain strings; isShown skips labels that
        // are hidden or sit under a hidden parent. The search is depth-first and returns the first
        // match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing this text (or its clickable container) and runs what it posts. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // The text must have a clickable ancestor, because the walk has no stop at the root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the click posted, so its effects are visible when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The section with this title. */
    public static View section(View root, String title) {
        View view = find(root, title);
        assertNotNull("no section " + title, view);
        // Assumes the title sits in a header row directly inside the section view.
        return (View) view.getParent().getParent();
    }

    /** Clicks the see-all link of the section with this title. */
    public static void seeAll(View root, String sectionTitle) {
        View title = find(root, sectionTitle);
        assertNotNull("no section " + sectionTitle, title);
        ((View) title.getParent()).findViewById(R.id.section_see_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the home page to refresh. */
    public static void refresh(MainActivity activity) throws ReflectiveOperationException {
        // SwipeRefreshLayout cannot fire its listener from a public method, so the private
        // mListener is read and called as a pull would call it. This depends on the field name in
        // the androidx class.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.home_refresh))).onRefresh();
    }

    /** The next activity the app started. */
    public static Intent next() {
        // Each started intent is returned once; a second call gives the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    public static View screen(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The fragment shown on top in the main screen's container. */
    public static Fragment top(MainActivity activity) {
        // Idles first so pending fragment transactions are committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
