package com.seltelor.thaitv3android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/** Lets the app's background loads finish: runs the main looper until the condition holds. */
public final class Loads {
    private Loads() {
    }

    public static void until(BooleanSupplier condition) {
        // A wall-clock limit of 30 seconds.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives background threads time to deliver results to the looper.
            SystemClock.sleep(10);
        }
        // Checked once more, so a condition met on the last round still passes.
        assertTrue("timed out waiting for a load", condition.getAsBoolean());
    }
}
