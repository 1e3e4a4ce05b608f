/* Stand-in for Google Play services' availability check (not served): unavailable unless a test
 * sets available. */
package c.n.b.e.h;

import android.content.Context;

public class c_2 {
    public static final c_2 d = new c_2();
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;

    public boolean available;

    public int d(Context context) {
        return available ? SUCCESS : SERVICE_MISSING;
    }
}
