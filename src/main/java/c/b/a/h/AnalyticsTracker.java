/*
 * Writes analytics events as info lines in the Android log under the tag AnalyticsTracker. Each
 * line joins its values with "|". First comes the event kind, then the screen name taken once at
 * construction, then the caller's arguments in order. formatDate turns an event time into the
 * compact form the events carry.
 */
package c.b.a.h;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Records the fandom pages' analytics events in the log. */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    /**
     * The activity's simple class name, or "" when the activity is null. It fills the second slot
     * of every logged line.
     */
    private final String screen;

    public AnalyticsTracker(Context context, Activity activity) {
        screen = activity == null ? "" : activity.getClass().getSimpleName();
    }

    public void trackClick(String pageSection, String slot, String contentId, String label, String title,
                           String path, String startTime, String endTime) {
        // String.join writes "null" for a null argument. Missing values therefore still occupy
        // their slot and later fields keep their positions.
        Log.i(TAG, String.join("|", "click", screen, pageSection, slot, contentId, label, title, path, startTime, endTime));
    }

    public void trackHeart(String eventName, String action, String label, String content, String pageSection, String slot) {
        Log.i(TAG, String.join("|", eventName, screen, action, label, content, pageSection, slot));
    }

    public void trackScreen(String screenName, String screenType) {
        Log.i(TAG, String.join("|", "screen", screen, screenName, screenType));
    }

    /** An event time "yyyy-MM-dd HH:mm:ss" as the analytics date "yyyyMMddHHmm"; "" when unreadable. */
    public static String formatDate(String dateTime) {
        // Parses with the dashed pattern and formats with the compact one. Seconds are dropped and
        // separators removed.
        try {
            return new SimpleDateFormat("yyyyMMddHHmm", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
