package c.b.a.h;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens links of the fandom pages: web links and the web pages (packages) the app hands over. */
public class AppRouter {
    private static final AppRouter INSTANCE = new AppRouter();

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the url to whichever app takes ACTION_VIEW for it; the scheme is neither chosen nor
     * checked here.
     */
    public void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void navigate(Context context, String url) {
        openUrl(context, url);
    }
}
