package c.g.a.j;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences. Signed in means an access token is stored. */
public class y2 {
    public static final String PREFS = "3plus";
    public static final String ACCESS_TOKEN = "access.token";
    public static final String USER_ID = "user.id";

    private final SharedPreferences preferences;
    public final SharedPreferences.Editor c_4;

    public y2(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // One editor per instance; changes made through c_4 take effect only after commit or
        // apply.
        c_4 = preferences.edit();
    }

    /** True when the app is drawn in greyscale. */
    public boolean h() {
        return preferences.getBoolean("grayscale.mode", false);
    }

    /** The app language, "th" or "en". */
    public String m() {
        // Defaults to "th" when no language is stored.
        return preferences.getString("language", "th");
    }

    /** The access token, or "" when signed out. */
    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, "");
    }

    /** True when the user is signed in. */
    public boolean q() {
        // A stored empty token counts as signed out, the same as no token.
        return !getAccessToken().isEmpty();
    }

    /** The signed-in user's id. */
    public String o() {
        return preferences.getString(USER_ID, "");
    }
}
