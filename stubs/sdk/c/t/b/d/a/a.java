/* Stand-in for PubMatic OpenWrap's banner event (the SDK is not served). */
package c.t.b.d.a;

public interface a {
}
