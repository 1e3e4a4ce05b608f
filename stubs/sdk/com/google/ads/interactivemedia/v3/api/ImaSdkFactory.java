/* Stand-in for the Google IMA SDK (not served): it makes the companion slots, display containers,
 * requests and loaders the player asks for; no ad is ever filled. */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;

public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public CompanionAdSlot createCompanionAdSlot() {
        return new CompanionAdSlot();
    }

    public static AdDisplayContainer createAdDisplayContainer(ViewGroup container) {
        return new AdDisplayContainer(container);
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }

    public AdsLoader createAdsLoader(Context context, AdDisplayContainer container) {
        // Context and container are ignored, unlike IMA.
        return new AdsLoader();
    }
}
