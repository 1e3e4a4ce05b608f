/* Stand-in for Google Mobile Ads' interstitial load callback (the SDK is not served). */
package c.n.b.e.a.z;

import c.n.b.e.a.k_2;

public abstract class b {
    public void onAdLoaded(a interstitialAd) {
    }

    public void onAdFailedToLoad(k_2 error) {
    }
}
