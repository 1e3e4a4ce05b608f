package com.seltelor.thaitv3android.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The app's start (written in full by the home part; here only what the news screens call). */
public class MainActivity extends AppCompatActivity {
    public void setAppBarVisible(boolean visible) {
        if (getSupportActionBar() != null) {
            if (visible) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }
}
