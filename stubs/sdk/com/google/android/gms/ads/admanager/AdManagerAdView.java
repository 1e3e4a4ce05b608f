/* Stand-in for Google Mobile Ads' Ad Manager banner view (the SDK is not served): it keeps what the
 * app sets on it and never fills an ad; each load ends in the listener's failure callback. */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import c.n.b.e.a.c_2;
import c.n.b.e.a.g_2;
import c.n.b.e.a.k_2;
import c.n.b.e.a.s.a;

public class AdManagerAdView extends FrameLayout {
    public static final int ERROR_CODE_NO_FILL = 3;

    public g_2[] adSizes;
    public String adUnitId;
    public a request;
    private c_2 listener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(g_2... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: never filled. */
    public void c(a request) {
        // Unset size or unit id isn't checked; the SDK throws then.
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.e(new k_2(ERROR_CODE_NO_FILL));
            }
        });
    }
}
