/* Stand-in for Huawei Mobile Services' availability check (not served): unavailable unless a test
 * sets available. */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;

    public boolean available;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike HMS, ignores the device.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return available ? SUCCESS : SERVICE_MISSING;
    }
}
