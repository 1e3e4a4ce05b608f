package c.b.a.h;

import android.content.Context;
import android.content.SharedPreferences;

import c.g.a.j.y2;

/** The fandom pages' preferences: signed in means an access token is stored in the app's prefs file. */
public class PrefHelper {
    public static final String MEDIA_ENDPOINT = "media.endpoint";

    private final SharedPreferences preferences;
    private final SharedPreferences fandomPreferences;

    /**
     * The y2.PREFS file holds the access token and the "3plus" file holds the media host.
     */
    public PrefHelper(Context context) {
        preferences = context.getSharedPreferences(y2.PREFS, Context.MODE_PRIVATE);
        fandomPreferences = context.getSharedPreferences("3plus", Context.MODE_PRIVATE);
    }

    /** The stored image host, or null; kept in the prefs file the fandom screens read it from. */
    public String getMediaEndpoint() {
        return fandomPreferences.getString(MEDIA_ENDPOINT, null);
    }

    /**
     * An empty stored token counts as signed out, the same as no token.
     */
    public boolean isLoggedIn() {
        return !preferences.getString(y2.ACCESS_TOKEN, "").isEmpty();
    }
}
