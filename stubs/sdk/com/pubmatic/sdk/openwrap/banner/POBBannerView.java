/* Stand-in for PubMatic OpenWrap's banner view (the SDK is not served): it keeps the ad tag and the
 * event handler it is initialised with, and never fills an ad; each request ends in the listener's
 * failure callback. */
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.t.b.d.b.g_2;

public class POBBannerView extends FrameLayout {
    public static final int NO_ADS_AVAILABLE = 1002;

    /** The ad tag: publisher id, profile id and ad unit id. */
    public String h;
    /** The banner event handler. */
    public c.t.b.d.a.a i;
    public c_2 m = c_2.DEFAULT;
    public boolean s;
    private g_2 impression;
    private a listener;

    public POBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Initialises the banner with its ad tag and event handler. */
    public void q(String pubId, int profileId, String adUnitId, c.t.b.d.a.a event) {
        h = pubId + "/" + profileId + "/" + adUnitId;
        i = event;
        impression = new g_2(0);
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    public g_2 getImpression() {
        return impression;
    }

    /** Requests an ad: never filled. */
    public void p() {
        new Handler(Looper.getMainLooper()).post(() -> {
            m = c_2.DEFAULT;
            if (listener != null) {
                listener.e(this, new g_2(NO_ADS_AVAILABLE));
            }
        });
    }

    /** The banner listener: every callback does nothing until overridden. */
    public abstract static class a {
        /** Received. */
        public void a(POBBannerView view) {
        }

        /** Opened. */
        public void d(POBBannerView view) {
        }

        /** Failed. */
        public void e(POBBannerView view, g_2 error) {
        }

        /** Impression. */
        public void f(POBBannerView view) {
        }

        public void h(POBBannerView view) {
        }

        /** Clicked. */
        public void k(POBBannerView view) {
        }

        public void onAppLeaving(POBBannerView view) {
        }

        public void onClosed(POBBannerView view) {
        }
    }

    public enum c_2 {
        DEFAULT,
        LOADING
    }
}
