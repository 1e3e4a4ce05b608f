/* Stand-in for a PubMatic settings model (the SDK is not served). */
package c.t.b.a.l;

public class d_2 {
}
