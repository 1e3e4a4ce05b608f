/* Stand-in for Huawei Ads' ad request parameters (the SDK is not served). */
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
