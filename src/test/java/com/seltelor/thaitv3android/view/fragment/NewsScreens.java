package com.seltelor.thaitv3android.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.MediaItem;
import com.seltelor.thaitv3android.Loads;
import com.seltelor.thaitv3android.R;
import com.seltelor.thaitv3android.networking.Service;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import backend.ApiServer;
import backend.HomeRoutes;
import c.f.a.j.NewsPlayer;
import c.f.a.j.i2;
import c.g.a.j.y2;

/** The news screens' test harness: a plain host activity, the texts a screen shows, going offline. */
final class NewsScreens {
    /**
     * Only static helpers; never instantiated.
     */
    private NewsScreens() {
    }

    /** Hosts the news screens in its fragment container, as the main activity does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the activity and the fragments it hosts
            // are built with it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // open() and shown() look screens up by this id, and after a recreate the fragment
            // manager puts the screens back into the container with the same id.
            container.setId(R.id.fragment_container);
            setContentView(container);
        }
    }

    static Host host() {
        // setup() takes the activity through create, start and resume, so a fragment added later
        // gets its view at once.
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Adds the screen with its arguments (name, value, ...) over the container, as the news home does. */
    static <F extends Fragment> F open(Host host, F fragment, Object... arguments) {
        // Arguments come in name, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // and a name that is not a String throws ClassCastException.
        Bundle bundle = new Bundle();
        for (int i = 0; i < arguments.length; i += 2) {
            Object value = arguments[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) arguments[i], (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean((String) arguments[i], (Boolean) value);
            } else {
                bundle.putString((String) arguments[i], (String) value);
            }
        }
        fragment.setArguments(bundle);
        // The back stack entry makes back pop this screen. commit() only schedules the
        // transaction, so pending transactions are run before the view is asked for.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "news").addToBackStack("news").commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** The texts of the visible text views under the view, laid out at phone size. */
    static List<String> texts(View view) {
        // The width is exactly 1080 px and the height is at most 20000 px, so a list lays out many
        // rows. Only rows laid out here are collected, so text counts in tests depend on this
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible views under the root that show the text. */
    static List<View> find(View root, String text) {
        List<View> found = new ArrayList<>();
        // Called only for its measure and layout, so a list has bound its rows before the search.
        texts(root);
        find(root, text, found);
        return found;
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    static void click(View root, String text) {
        // Clicks the first match. It throws IndexOutOfBoundsException when no visible view shows
        // the text.
        find(root, text).get(0).performClick();
    }

    /** The path of the video the program page's player has. */
    static String playing() {
        return playing(NewsPlayer.getInstance());
    }

    /** The path of the video the player has. */
    static String playing(NewsPlayer player) {
        // Null when there is no player or it has no current item.
        MediaItem item = player.exoPlayer == null ? null : player.exoPlayer.getCurrentMediaItem();
        return item == null ? null : item.localConfiguration.uri.getPath();
    }

    /** The screen shown over the others in the container. */
    static Fragment shown(FragmentActivity host) {
        // Pending adds and pops run first, so the answer is the current top screen. It is null
        // once the container is empty.
        host.getSupportFragmentManager().executePendingTransactions();
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Offline: no connection and calls fail; back online, calls reach the backend again. */
    static void offline(Context context, boolean offline) {
        // No active network info means the app sees no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(offline ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        if (offline) {
            // Calls go to loopback port 1 rather than to the backend until offline(context, false)
            // is called.
            System.setProperty(Service.HOST_SETTING, "http://127.0.0.1:1");
        } else {
            // start() creates the server only once and points the base-URL setting back at it.
            ApiServer.start();
        }
    }

    /** Signs in with an access token whose user has the privileges. */
    static void signIn(Context context, String token, String... privileges) {
        // commit() returns once the token is written, before any screen reads it.
        context.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE).edit().putString(y2.ACCESS_TOKEN, token).commit();
        for (String privilege : privileges) {
            HomeRoutes.activate(token, privilege);
        }
    }

    /** Signs out, once the user's privileges are refreshed to none. */
    static void signOut(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE);
        preferences.edit().remove(y2.ACCESS_TOKEN).commit();
        List<String> answers = new ArrayList<>();
        i2.c().d(new i2.b() {
            @Override
            public void onSuccess() {
                answers.add("success");
            }

            @Override
            public void onFailed(String message) {
                answers.add(message);
            }
        });
        // Both callbacks add an answer, so the wait ends on failure as well as on success.
        Loads.until(() -> !answers.isEmpty());
    }

    /** The screen views and events the news analytics logged. */
    static List<String> analytics() {
        List<String> events = new ArrayList<>();
        // Only messages logged under the tag "Analytics" count.
        ShadowLog.getLogsForTag("Analytics").forEach(log -> events.add(log.msg));
        return events;
    }
}
