package c.b.a.h;

import java.util.HashMap;
import java.util.Map;

/** The user's privileges (e.g. "NO_ADS"); none is held unless granted. */
public class u1 {
    private static final u1 INSTANCE = new u1();
    public final Map<String, Boolean> a = new HashMap<>();

    public static u1 c() {
        return INSTANCE;
    }

    public Boolean b(String key) {
        return a.getOrDefault(key, false);
    }
}
