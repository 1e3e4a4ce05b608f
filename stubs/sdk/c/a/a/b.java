/* Stand-in for PubMatic's OpenWrap SDK settings (the SDK is not served): it keeps the external
 * user ids the app adds. */
package c.a.a;

import java.util.ArrayList;
import java.util.List;

import c.t.b.a.l.e_2;

public class b {
    public static final List<e_2> externalUserIds = new ArrayList<>();

    /** Adds an external user id. */
    public static void b(e_2 userId) {
        externalUserIds.add(userId);
    }
}
