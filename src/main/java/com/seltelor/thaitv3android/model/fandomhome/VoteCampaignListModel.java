/*
 * Reads the open vote campaigns under data as items of id and title; the id is an int, the same
 * type VoteCampaignParams sends as campaign_id.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.List;

/** The open votes (vote campaigns). */
public class VoteCampaignListModel {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private List<Item> items;

        public List<Item> getItems() { return items; }
    }

    public static class Item {
        private int id;
        private String title;

        public int getId() { return id; }
        public String getTitle() { return title; }
    }
}
