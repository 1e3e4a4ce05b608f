package c.f.a.j;

import android.content.Context;
import android.content.SharedPreferences;

/** The news screens' view of the app preferences (the same file and keys as c.g.a.j.y2). */
public class s2 {
    public static final String LANGUAGE = "language";

    private final SharedPreferences preferences;

    public s2(Context context) {
        // Reads the file named by y2.PREFS, so values written under y2's keys show here.
        preferences = context.getSharedPreferences(c.g.a.j.y2.PREFS, Context.MODE_PRIVATE);
    }

    /** The UI language: "th" unless the user chose another. */
    public String m() {
        return preferences.getString(LANGUAGE, "th");
    }

    /** True when the user is signed in. */
    public boolean q() {
        // A missing token and an empty one both count as signed out.
        return !preferences.getString(c.g.a.j.y2.ACCESS_TOKEN, "").isEmpty();
    }
}
