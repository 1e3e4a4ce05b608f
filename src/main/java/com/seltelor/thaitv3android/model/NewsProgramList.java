/*
 * Response for one page of news programs: ProgramList wraps a Result with the page number,
 * total_page, the OtherItem entries and two ad unit ids, one per variant suffix.
 */
package com.seltelor.thaitv3android.model;

import com.seltelor.thaitv3android.model.newshome.OtherItem;

import java.util.List;

/** A page of news programs. */
public class NewsProgramList {
    public static class ProgramList {
        private Result result;

        public Result getResult() { return result; }
    }

    public static class Result {
        private int page, total_page;
        private List<OtherItem> items;
        private String adsUnitLeaderboardApp, adsUnitLeaderboardAppHuawei;

        public int getPage() { return page; }
        /**
         * The only setter here, so callers can overwrite the page number while total_page keeps
         * the value it was given.
         */
        public void setPage(int page) { this.page = page; }
        public int getTotal_page() { return total_page; }
        public List<OtherItem> getItems() { return items; }
        public String getAdsUnitLeaderboardApp() { return adsUnitLeaderboardApp; }
        public String getAdsUnitLeaderboardAppHuawei() { return adsUnitLeaderboardAppHuawei; }
    }
}
