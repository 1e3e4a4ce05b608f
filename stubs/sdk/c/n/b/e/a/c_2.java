/* Stand-in for Google Mobile Ads' ad listener (the SDK is not served): every callback does nothing
 * until overridden. */
package c.n.b.e.a;

public abstract class c_2 {
    /** Closed. */
    public void d() {
    }

    /** Failed to load. */
    public void e(k_2 error) {
    }

    /** Impression. */
    public void f() {
    }

    /** Loaded. */
    public void h() {
    }

    /** Opened. */
    public void k() {
    }

    public void onAdClicked() {
    }
}
