/* Stand-in for Google Mobile Ads' ad size (the SDK is not served). */
package c.n.b.e.a;

public final class g_2 {
    /** Banner, 320x50. */
    public static final g_2 a_4 = new g_2();
    /** Leaderboard, 728x90. */
    public static final g_2 d = new g_2();
    /** Medium rectangle, 300x250. */
    public static final g_2 e = new g_2();

    private g_2() {
    }
}
