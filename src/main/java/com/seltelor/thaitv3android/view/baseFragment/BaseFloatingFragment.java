package com.seltelor.thaitv3android.view.baseFragment;

import androidx.fragment.app.Fragment;

/** A screen that may carry the app's floating button; it knows the screen the button is for. */
public class BaseFloatingFragment extends Fragment {
    /** The screen the floating button is added for, or null when cleared. */
    protected String floatingScreen;

    /**
     * Replaces any earlier screen name; clearFloating sets it back to null.
     */
    public void resumeAddFloating(String screenName) {
        floatingScreen = screenName;
    }

    public void clearFloating() {
        floatingScreen = null;
    }
}
