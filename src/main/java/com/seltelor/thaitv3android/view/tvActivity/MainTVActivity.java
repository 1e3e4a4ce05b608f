package com.seltelor.thaitv3android.view.tvActivity;

import androidx.appcompat.app.AppCompatActivity;

/** The TV start screen (not part of this build): holds an app link to open after sign-in. */
public class MainTVActivity extends AppCompatActivity {
    /**
     * Shared by the whole process; null until set.
     */
    public static String appLink;
}
