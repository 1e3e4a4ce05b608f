/* Stand-in for Google Mobile Ads' ad request and its builder (the SDK is not served). */
package c.n.b.e.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
