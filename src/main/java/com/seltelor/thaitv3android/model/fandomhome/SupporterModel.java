/*
 * Reads a campaign's supporters under data as an ArrayList of name and heart pairs; SupportItem is
 * the type CampaignModel.CampaignItem stores through setSupporters, so the fetched list fits there
 * as is.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.ArrayList;

/** A campaign's top heart givers. */
public class SupporterModel {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ArrayList<SupportItem> items;

        public ArrayList<SupportItem> getItems() { return items; }
    }

    public static class SupportItem {
        private String name;
        private int heart;

        public String getName() { return name; }
        public int getHeart() { return heart; }
    }
}
