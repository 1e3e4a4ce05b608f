package com.seltelor.thaitv3android.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Navigation target (its screen is not part of this build). */
public class PlayerViewActivity extends AppCompatActivity {
    /**
     * A static flag shared by the whole process; it starts false.
     */
    public static boolean isInPIPMode;
}
