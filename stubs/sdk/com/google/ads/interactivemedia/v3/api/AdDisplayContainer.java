/* Stand-in for the Google IMA SDK (not served): where ads and their companions would be shown. */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import java.util.Collection;

public class AdDisplayContainer {
    public final ViewGroup container;
    public Collection<CompanionAdSlot> companionSlots;

    AdDisplayContainer(ViewGroup container) {
        this.container = container;
    }

    public void setCompanionSlots(Collection<CompanionAdSlot> slots) {
        companionSlots = slots;
    }
}
