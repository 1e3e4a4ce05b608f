package c.f.a.j;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link outside the app. */
public class y1 {
    private static y1 instance;

    public static y1 c() {
        if (instance == null) {
            instance = new y1();
        }
        return instance;
    }

    public void b(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
