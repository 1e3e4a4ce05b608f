package c.g.a.j;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltelor.thaitv3android.view.activity.WebViewActivity;

/** Opens links: inside the app (its web view) or out (the browser or the app that handles them). */
public class LinkOpener {
    private static final LinkOpener INSTANCE = new LinkOpener();

    public static LinkOpener getInstance() {
        return INSTANCE;
    }

    /** Opens the link inside the app. */
    public void openInApp(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the link out of the app. */
    public void openOutside(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no installed app handles the link's scheme.
        context.startActivity(intent);
    }
}
