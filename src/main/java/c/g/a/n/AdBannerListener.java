package c.g.a.n;

/** The app's ad listener: each callback does nothing until a caller overrides it. */
public abstract class AdBannerListener {
    /**
     * Abstract but with no abstract methods: subclasses override only the callbacks they need.
     */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
