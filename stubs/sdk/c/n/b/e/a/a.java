/* Stand-in for Google Mobile Ads' ad error (the SDK is not served). */
package c.n.b.e.a;

public class a {
}
