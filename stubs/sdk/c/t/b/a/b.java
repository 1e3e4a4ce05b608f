/* Stand-in for PubMatic's ad size (the SDK is not served). */
package c.t.b.a;

public class b {
}
