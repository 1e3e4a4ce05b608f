/* Stand-in for Huawei Ads' banner view (the SDK is not served): it keeps what the app sets on it
 * and never fills an ad; each load ends in the listener's failure callback. */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    public static final int ERROR_CODE_NO_AD = 3;

    public BannerAdSize adSize;
    public String adId;
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed(ERROR_CODE_NO_AD);
            }
        });
    }
}
