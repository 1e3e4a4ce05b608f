/* Stand-in for Google Mobile Ads' Ad Manager request and its builder (the SDK is not served): it
 * carries the custom targeting and the publisher-provided id that the app sets. */
package c.n.b.e.a.s;

import java.util.HashMap;
import java.util.Map;

public class a {
    public final a_2.RequestData a;

    public a(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public final RequestData a = new RequestData();

        /** Adds a custom targeting pair. */
        public a_2 b(String key, String value) {
            a.customTargeting.put(key, value);
            return this;
        }

        public static class RequestData {
            public final Map<String, String> customTargeting = new HashMap<>();
            /** The publisher-provided id. */
            public String j;
        }
    }
}
