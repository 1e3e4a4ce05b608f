/* Stand-in for PubMatic's SDK settings (the SDK is not served). */
package c.t.b.a;

import c.t.b.a.l.d_2;

public class g_2 {
    public static d_2 a;
}
