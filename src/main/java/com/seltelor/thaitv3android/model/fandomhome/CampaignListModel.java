/*
 * Wraps one page of fan missions under a data object: count is the total the server reports, so
 * items may hold fewer entries, and setItems lets a caller swap in a changed list.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.ArrayList;

/** A page of fan missions (campaigns) and the total count. */
public class CampaignListModel {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private int count;
        private ArrayList<CampaignModel.CampaignItem> items;

        public int getCount() { return count; }
        public ArrayList<CampaignModel.CampaignItem> getItems() { return items; }
        public void setItems(ArrayList<CampaignModel.CampaignItem> items) { this.items = items; }
    }
}
