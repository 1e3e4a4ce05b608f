/* Stand-in for PubMatic's impression and error (the SDK is not served). */
package c.t.b.d.b;

public class g_2 {
    /** The error code. */
    public final int a;

    public g_2(int code) {
        a = code;
    }
}
