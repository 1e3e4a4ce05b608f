/*
 * Passes a URL to the system as a view intent, through one lazily created shared instance.
 */
package c.f.a.j;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link outside the app. */
public class LinkOpener {
    private static LinkOpener instance;

    public static LinkOpener getInstance() {
        if (instance == null) {
            instance = new LinkOpener();
        }
        return instance;
    }

    public void open(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
