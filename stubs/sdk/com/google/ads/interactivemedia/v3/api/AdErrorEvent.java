/* Stand-in for the Google IMA SDK (not served): an ad error. */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    public final String message;

    public AdErrorEvent(String message) {
        this.message = message;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
