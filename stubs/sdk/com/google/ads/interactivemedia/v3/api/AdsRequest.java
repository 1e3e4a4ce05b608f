/* Stand-in for the Google IMA SDK (not served): an ad request for an ad tag. */
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {
    public String adTagUrl;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }
}
