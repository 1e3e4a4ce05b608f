/* Stand-in for PubMatic's log (the SDK is not served): writes to the Android log. */
package com.pubmatic.sdk.common.log;

import android.util.Log;

public class POBLog {
    public static void error(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
