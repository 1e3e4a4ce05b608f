/* Stand-in for Google Mobile Ads' interstitial ad (the SDK is not served): a load never fills; it
 * ends in the callback's failure with the no-fill code. */
package c.n.b.e.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import c.n.b.e.a.f_2;
import c.n.b.e.a.j_2;
import c.n.b.e.a.k_2;

public abstract class a {
    /** The ad unit of each load, in order. */
    public static final java.util.List<String> loads = new java.util.ArrayList<>();

    public static void b(Context context, String adUnitId, f_2 request, b callback) {
        loads.add(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new k_2(AdManagerAdView.ERROR_CODE_NO_FILL)));
    }

    /** Shows the ad. */
    public abstract void e(Activity activity);

    /** Sets the full-screen content callback. */
    public abstract void c(j_2 callback);
}
