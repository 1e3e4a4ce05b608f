/*
 * Builds and loads one banner ad inside a centred LinearLayout, using Google Ad Manager, Huawei or
 * PubMatic. Callers set adUnitId, huaweiAdId, extras, rectangle and adListener, then call
 * a(Activity). It removes any earlier child, picks a size from the tablet resource and the
 * rectangle flag, tests which mobile services are installed, and reads the configured network from
 * AppData. It then creates the matching ad view, forwards that SDK's callbacks to adListener, and
 * adds the view so it fills the layout. prefs decides whether a hashed value is attached to Google
 * requests.
 */
package com.seltelor.thaitv3android.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import c.g.a.h.AdNetwork;
import c.g.a.j.AppData;
import c.g.a.j.y2;
import c.g.a.n.AdBannerListener;
import c.n.b.e.a.g_2;
import c.n.b.e.a.s.a;
import c.n.b.e.h.c_2;
import c.t.b.a.l.d_2;

import com.seltelor.thaitv3android.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.openwrap.banner.POBBannerView;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class AdBannerView extends LinearLayout {

    /**
     * Key-value pairs copied into each Google Ad Manager request that a builds.
     */
    public Map<String, String> extras = new HashMap<>();
    /**
     * Unit id used by both Google branches and the PubMatic branch; null or empty rules out the
     * first Google branch.
     */
    public String adUnitId;
    /**
     * Ad id for the Huawei branch; null or empty skips that branch.
     */
    public String huaweiAdId;
    /**
     * May be null; every forwarded callback checks it first, so events that arrive while it is
     * unset are dropped.
     */
    public AdBannerListener adListener;
    /**
     * When true, replaces the tablet or phone size with the rectangle size in every branch, for
     * example 300x250 for Huawei.
     */
    public boolean rectangle = false;
    /**
     * Read by a: when q() returns true, a hash of o() is added to Google requests.
     */
    public y2 prefs;
    /**
     * Each of these three holds the view created by the latest call of a that took that network's
     * branch.
     */
    public POBBannerView pobBannerView;
    public BannerView bannerView;
    public AdManagerAdView adManagerAdView;

    /**
     * There is no (Context, AttributeSet) constructor, so this view can be created in code but not
     * inflated from a layout.
     */
    public AdBannerView(Context context) {
        super(context);
        prefs = new y2(context);
    }


    public void setAdListener(AdBannerListener adListener) {
        this.adListener = adListener;
    }

    public void setRectangle(boolean state) {
        this.rectangle = state;
    }

    /**
     * Reads the fields once, so they must be set before the call, and each call replaces the
     * current ad. Example: with Google services present, adUnitId set and network GOOGLE_HUAWEI,
     * the first branch runs. With Google services missing, Huawei services present, huaweiAdId set
     * and the same network, the Huawei branch runs. PUBMATIC goes to PubMatic, and GOOGLE without
     * Google services falls through to the final Google Ad Manager branch.
     */
    public void a(Activity context) {
        AdNetwork mPubmaticHuaweiEnum = AdNetwork.PUBMATIC_HUAWEI;
        AdNetwork googleHuaweiEnum = AdNetwork.GOOGLE_HUAWEI;

        // Clears the previous ad so repeated calls leave only one banner.
        removeAllViews();
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setGravity(Gravity.CENTER);
        g_2 adSize;
        // The tablet resource chooses between the two sizes, and a null Resources falls back to
        // the phone size; rectangle then overrides either.
        if (getResources() != null && getResources().getBoolean(R.bool.isTablet)) {
            adSize = g_2.d;
        } else {
            adSize = g_2.a_4;
        }

        if (rectangle) {
            adSize = g_2.e;
        }

        ViewGroup adView = null;
        // Throws a NullPointerException for a null context; by then the old ad has already been
        // removed.
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isGmsAvailable;
        // Only status 0 counts as available; every other status sends control to the else branch.
        int gmsStatus = c_2.d.d(context);
        if (gmsStatus == 0) {
            isGmsAvailable = true;
        } else {
            isGmsAvailable = false;
        }

        Log.i("HmsGms", "isGmsAvailable: " + isGmsAvailable);

        // Google is used only with services present, a non-empty unit id and a Google or
        // Google-Huawei network setting; a null unit id counts as empty.
        if (isGmsAvailable && TextUtils.isEmpty(adUnitId) == false && (AppData.getInstance().config.getAds_network() == googleHuaweiEnum || AppData.getInstance().config.getAds_network() == AdNetwork.GOOGLE)) {
            adManagerAdView = new AdManagerAdView(getContext());
            adManagerAdView.setAdSizes(adSize);
            adManagerAdView.setAdUnitId(adUnitId);

            // Adds every extras entry to the request builder; the key at index i is looked up in
            // the map again to get its value.
            a.a_2 builder = new a.a_2();
            for (int i = 0, n = extras.size(); i < n; i++) {
                builder.b(extras.keySet().toArray()[i].toString(), extras.get(extras.keySet().toArray()[i]));
            }
            // When prefs.q() is true, the result of CommonUtils.sha256 on prefs.o() is written
            // into the builder before build, so it belongs to this request only.
            if (prefs.q()) {
                String uidSha = f.k0.CommonUtils.sha256(prefs.o());
                builder.a.j = uidSha;
            }
            a adRequest = new a(builder);
            // Each Ad Manager callback calls the matching adListener method; the failure callback
            // passes the error's field a as its code.
            adManagerAdView.setAdListener(new c.n.b.e.a.c_2() {
                @Override
                public void d() {
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void e(c.n.b.e.a.k_2 loadAdError) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(loadAdError.a);
                    }
                }

                @Override
                public void f() {
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void h() {
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                @Override
                public void k() {
                    if (adListener != null) {
                        adListener.onAdOpened();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            });
            adManagerAdView.c(adRequest);
            adView = adManagerAdView;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            HuaweiApiAvailability instance = HuaweiApiAvailability.getInstance();
            boolean isHmsAvailable;
            // As with Google, only status 0 counts as available.
            if (instance.isHuaweiMobileServicesAvailable(context) == 0) {
                isHmsAvailable = true;
            } else {
                isHmsAvailable = false;
            }

            Log.i("HmsGms", "isHmsAvailable: " + isHmsAvailable);
            // Huawei needs services present, a non-empty huaweiAdId and network HUAWEI_GOOGLE,
            // GOOGLE_HUAWEI, PUBMATIC_HUAWEI or HUAWEI. GOOGLE_HUAWEI reaches this point only when
            // the Google branch was skipped, for example because adUnitId is empty.
            if (isHmsAvailable && TextUtils.isEmpty(huaweiAdId) == false && (AppData.getInstance().config.getAds_network() == AdNetwork.HUAWEI_GOOGLE || AppData.getInstance().config.getAds_network() == googleHuaweiEnum
                    || AppData.getInstance().config.getAds_network() == mPubmaticHuaweiEnum || AppData.getInstance().config.getAds_network() == AdNetwork.HUAWEI)) {
                // 360x57 on phones and 728x90 on tablets; the rectangle check runs last, so
                // 300x250 wins whenever rectangle is set.
                BannerAdSize adSize2 = BannerAdSize.BANNER_SIZE_360_57;
                if (getResources() != null && getResources().getBoolean(R.bool.isTablet)) {
                    adSize2 = BannerAdSize.BANNER_SIZE_728_90;
                }
                if (rectangle) {
                    adSize2 = BannerAdSize.BANNER_SIZE_300_250;
                }
                bannerView = new BannerView(getContext());
                bannerView.setBannerAdSize(adSize2);
                bannerView.setAdId(huaweiAdId);
                // Each callback keeps the SDK's default behaviour through super and then forwards;
                // onAdLeave maps to onAdLeftApplication, and onAdFailed passes its int code.
                bannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(int i) {
                        super.onAdFailed(i);
                        if (adListener != null) {
                            adListener.onAdFailedToLoad(i);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                    }

                    @Override
                    public void onAdLeave() {
                        super.onAdLeave();
                        if (adListener != null) {
                            adListener.onAdLeftApplication();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        if (adListener != null) {
                            adListener.onAdOpened();
                        }
                    }
                });


                // Built with default parameters, so unlike the Google branches no extras or hashed
                // value are sent.
                AdParam adParam = new AdParam.Builder().build();
                bannerView.loadAd(adParam);
                adView = bannerView;
            } else if (AppData.getInstance().config.getAds_network() == AdNetwork.PUBMATIC || AppData.getInstance().config.getAds_network() == mPubmaticHuaweiEnum) {
                c.t.b.d.c.a.a pobBannerAdRequest = new
                        c.t.b.d.c.a.a(getContext(), adUnitId, adSize);

                if (extras.size() > 0) {
                    pobBannerAdRequest.a_4 = new c.t.b.d.c.a.a.a_2() {
                    };
                }

                pobBannerView = new
                        POBBannerView(getContext(), null);
                pobBannerView.q(String.valueOf(159791),
                        2998, adUnitId, pobBannerAdRequest);


                // Each callback except h calls one adListener method; the error callback passes
                // the error's field a.
                pobBannerView.setListener(new POBBannerView.a() {
                    @Override
                    public void a(POBBannerView pobBannerView) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void d(POBBannerView pobBannerView) {
                        if (adListener != null) {
                            adListener.onAdOpened();
                        }
                    }

                    @Override
                    public void e(POBBannerView pobBanner, c.t.b.d.b.g_2 error) {
                        if (adListener != null) {
                            adListener.onAdFailedToLoad(error.a);
                        }
                    }

                    @Override
                    public void f(POBBannerView pobBannerView) {
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                    }

                    @Override
                    public void h(POBBannerView pobBannerView) {

                    }

                    @Override
                    public void k(POBBannerView pobBannerView) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAppLeaving(POBBannerView pobBannerView) {
                        if (adListener != null) {
                            adListener.onAdLeftApplication();
                        }
                    }

                    @Override
                    public void onClosed(POBBannerView pobBannerView) {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }
                });

                // Loading is started here by hand. It needs the banner's h, its impression and the
                // request's response-info array to be non-null; otherwise an error is logged and
                // nothing loads.
                POBBannerView pobBannerView = this.pobBannerView;
                c.t.b.d.b.g_2 impression;
                c.t.b.a.b[] demandResponseInfoArray;

                impression = pobBannerView.getImpression();
                c.t.b.d.a.a adRequest2 = pobBannerView.i;
                if (adRequest2 != null) {
                    demandResponseInfoArray = ((c.t.b.d.c.a.a) adRequest2).i;
                } else {
                    demandResponseInfoArray = null;
                }

                if (pobBannerView.h == null || impression == null || demandResponseInfoArray == null) {
                    POBLog.error("POBBannerView", "Unable to process loadAd() please ensure banner is initialized with valid ad tag details and ad sizes.", new Object[0]);
                } else {
                    POBBannerView.c_2 state = pobBannerView.m;
                    // Only a banner in DEFAULT moves to LOADING and calls p(); any other state is
                    // logged and skipped, so one banner is not loaded twice.
                    if (state == POBBannerView.c_2.DEFAULT) {
                        pobBannerView.m = POBBannerView.c_2.LOADING;
                        d_2 logger = c.t.b.a.g_2.a;
                        pobBannerView.s = false;
                        pobBannerView.p();
                    } else {
                        POBLog.error("POBBannerView", "Skipping loadAd() as ad is already in %s state", state.name());
                    }
                }

                adView = pobBannerView;
            } else {
                // Fallback for every remaining case, such as network GOOGLE with Google services
                // missing. It repeats the first branch's request and listener setup, so a change
                // to one must be made to the other too.
                adManagerAdView = new AdManagerAdView(getContext());
                adManagerAdView.setAdSizes(adSize);
                adManagerAdView.setAdUnitId(adUnitId);

                a.a_2 builder = new a.a_2();
                for (int i = 0, n = extras.size(); i < n; i++) {
                    builder.b(extras.keySet().toArray()[i].toString(), extras.get(extras.keySet().toArray()[i]));
                }
                if (prefs.q()) {
                    String uidSha = f.k0.CommonUtils.sha256(prefs.o());
                    builder.a.j = uidSha;
                }
                a adRequest = new a(builder);
                adManagerAdView.setAdListener(new c.n.b.e.a.c_2() {
                    @Override
                    public void d() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void e(c.n.b.e.a.k_2 loadAdError) {
                        if (adListener != null) {
                            adListener.onAdFailedToLoad(loadAdError.a);
                        }
                    }

                    @Override
                    public void f() {
                        if (adListener != null) {
                            adListener.onAdImpression();
                        }
                    }

                    @Override
                    public void h() {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void k() {
                        if (adListener != null) {
                            adListener.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                adManagerAdView.c(adRequest);
                adView = adManagerAdView;
            }
        }

        // Every branch assigns adView, so exactly one ad view is added here and it fills the
        // layout.
        addView(adView, layoutParams);
    }

}
