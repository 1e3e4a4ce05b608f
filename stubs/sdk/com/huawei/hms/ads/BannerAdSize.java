/* Stand-in for Huawei Ads' banner size (the SDK is not served). */
package com.huawei.hms.ads;

public final class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();
    public static final BannerAdSize BANNER_SIZE_728_90 = new BannerAdSize();
    public static final BannerAdSize BANNER_SIZE_300_250 = new BannerAdSize();

    private BannerAdSize() {
    }
}
