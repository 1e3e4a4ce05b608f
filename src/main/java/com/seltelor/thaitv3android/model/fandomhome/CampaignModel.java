/*
 * Carries one campaign item under data, the same CampaignItem type that CampaignListModel.Data
 * holds, so a single answer's item has the same shape as a list entry. Besides the server fields,
 * each item keeps four countdown strings and a supporter list that callers can set. The goals list
 * starts empty instead of null.
 */
package com.seltelor.thaitv3android.model.fandomhome;

import java.util.ArrayList;
import java.util.List;

/** One fan mission (campaign), as the answer to a heart vote. */
public class CampaignModel {
    private CampaignItem data;

    public CampaignItem getData() { return data; }

    public static class CampaignItem {
        private int id;
        private String contentTitle;
        private String type;
        private String code;
        private String status;
        private int heart;
        private boolean displayGoal;
        /**
         * Starts as an empty list, so an item built through the implicit no-arg constructor has a
         * list to read even when the JSON lacks campaignGoals; an explicit JSON null still
         * replaces it.
         */
        private List<CampaignGoal> campaignGoals = new ArrayList<>();
        /**
         * May be null: only the JSON or setSupporters fills it, and it takes
         * SupporterModel.SupportItem entries, the same type SupporterModel.Data lists.
         */
        private ArrayList<SupporterModel.SupportItem> supporters;
        /**
         * Countdown parts held as text, each starting at "00" so they read as zero until a setter
         * writes them; nothing in this class derives them from the goals' end dates.
         */
        private String dayRemaining = "00";
        private String hrsRemaining = "00";
        private String minsRemaining = "00";
        private String secsRemaining = "00";

        public int getId() { return id; }
        public String getContentTitle() { return contentTitle; }
        public String getType() { return type; }
        public String getCode() { return code; }
        public String getStatus() { return status; }
        public int getHeart() { return heart; }
        public boolean getDisplayGoal() { return displayGoal; }
        public List<CampaignGoal> getCampaignGoals() { return campaignGoals; }
        public ArrayList<SupporterModel.SupportItem> getSupporters() { return supporters; }
        public void setSupporters(ArrayList<SupporterModel.SupportItem> supporters) { this.supporters = supporters; }
        public String getDayRemaining() { return dayRemaining; }
        public void setDayRemaining(String dayRemaining) { this.dayRemaining = dayRemaining; }
        public String getHrsRemaining() { return hrsRemaining; }
        public void setHrsRemaining(String hrsRemaining) { this.hrsRemaining = hrsRemaining; }
        public String getMinsRemaining() { return minsRemaining; }
        public void setMinsRemaining(String minsRemaining) { this.minsRemaining = minsRemaining; }
        public String getSecsRemaining() { return secsRemaining; }
        public void setSecsRemaining(String secsRemaining) { this.secsRemaining = secsRemaining; }
    }

    /**
     * One goal of a campaign: passed and endDate come straight from the JSON, and endDate stays a
     * string that is not parsed here.
     */
    public static class CampaignGoal {
        private boolean passed;
        private String endDate;

        public boolean getPassed() { return passed; }
        public String getEndDate() { return endDate; }
    }
}
