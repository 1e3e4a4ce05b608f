/* Stand-in for PubMatic OpenWrap's Ad Manager banner event handler (the SDK is not served): it
 * keeps the requested sizes and the config listener. */
package c.t.b.d.c.a;

import android.content.Context;

import c.n.b.e.a.g_2;
import c.t.b.a.b;

public class a implements c.t.b.d.a.a {
    public a_2 a_4;
    /** The requested sizes. */
    public b[] i;

    public a(Context context, String adUnitId, g_2... sizes) {
        i = new b[sizes.length];
        for (int index = 0; index < sizes.length; index++) {
            i[index] = new b();
        }
    }

    /** Configures the Ad Manager request before it is sent. */
    public interface a_2 {
    }
}
