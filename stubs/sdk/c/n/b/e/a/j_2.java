/* Stand-in for Google Mobile Ads' full-screen content callback (the SDK is not served). */
package c.n.b.e.a;

public abstract class j_2 {
    public void onAdFailedToShowFullScreenContent(a error) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
