/*
 * Builds each analytics event as a single line of space-separated key=value pairs and writes it to
 * the Android log at info level under the "GA" tag. Nothing else is sent.
 */
package c.g.a.j;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Analytics: records each event with the Android log. */
public class GAManager {
    public static final String TAG = "GA";

    /**
     * Both arguments are ignored, so instances hold no state.
     */
    public GAManager(Context context, Activity activity) {
    }

    /** A hero banner click. */
    public void k(String screenName, String position, String linkUrl, String description, String title, String contentId) {
        // The description is written after the title, in a different order from the parameters.
        Log.i(TAG, "hero_banner screen=" + screenName + " position=" + position + " link=" + linkUrl
                + " title=" + title + " description=" + description + " content_id=" + contentId);
    }

    /** A panel click. */
    public void p(String panel, String position, String link, String title, String description, String extra) {
        Log.i(TAG, "panel=" + panel + " position=" + position + " link=" + link + " title=" + title
                + " description=" + description + " extra=" + extra);
    }

    /** A screen view. */
    public void q(String screenName, String page) {
        Log.i(TAG, "screen_view screen=" + screenName + " page=" + page);
    }
}
