package c.b.a.h;

import c.f.a.j.i2;

/** The user's privileges (e.g. "NO_ADS"), as the server last gave them to i2; none is held unless granted. */
public class u1 {
    private static final u1 INSTANCE = new u1();

    public static u1 c() {
        return INSTANCE;
    }

    /**
     * Returns the boxed answer of i2 for the key, unchanged.
     */
    public Boolean b(String key) {
        return i2.c().b(key);
    }
}
