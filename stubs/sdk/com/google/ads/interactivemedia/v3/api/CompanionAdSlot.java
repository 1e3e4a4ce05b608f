/* Stand-in for the Google IMA SDK (not served): a companion ad slot, never filled. */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class CompanionAdSlot {
    public ViewGroup container;
    public int width, height;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isFilled() {
        return false;
    }
}
