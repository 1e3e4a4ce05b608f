/* Stand-in for Google Mobile Ads' load error (the SDK is not served). */
package c.n.b.e.a;

public class k_2 {
    public final int a;

    public k_2(int code) {
        a = code;
    }
}
