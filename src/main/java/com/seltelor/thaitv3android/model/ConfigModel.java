package com.seltelor.thaitv3android.model;

import c.g.a.h.AdNetwork;

/** The app config that the backend serves at start. */
public class ConfigModel {
    /**
     * No setters: both fields keep what the reply sent, null when a key is left out.
     */
    private AdNetwork ads_network;
    private String c3_store_url;

    public AdNetwork getAds_network() {
        return ads_network;
    }

    public String getC3_store_url() {
        return c3_store_url;
    }
}
