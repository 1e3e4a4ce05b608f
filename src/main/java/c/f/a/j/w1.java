package c.f.a.j;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Analytics of the news screens: each screen view and event is logged. */
public class w1 {
    private static final String TAG = "Analytics";

    /**
     * Neither argument is kept; every event only goes to logcat.
     */
    public w1(Context context, Activity activity) {
    }

    public void n(String screenName, String pageName) {
        Log.i(TAG, "screen_view " + screenName + " " + pageName);
    }

    /**
     * Null arguments are printed as "null".
     */
    public void m(String event, String position, String screenName, String name, String id, String newsId) {
        Log.i(TAG, event + " " + position + " " + screenName + " " + name + " " + id + " " + newsId);
    }
}
