/* Stand-in for PubMatic's external user id (the SDK is not served). */
package c.t.b.a.l;

public class e_2 {
    public final String source;
    public final String id;
    /** The agent type. */
    public int c;

    public e_2(String source, String id) {
        this.source = source;
        this.id = id;
    }
}
