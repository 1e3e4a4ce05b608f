package com.seltelor.thaitv3android.view.baseActivity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the player screens (not part of this build); isRunning tells whether one is open. */
public class PlayerBaseViewActivity extends AppCompatActivity {
    /**
     * Shared by the whole process; false until set.
     */
    public static boolean isRunning;
}
