/*
 * Reads one page of a news program under result: page and totalPages, items and hitnews_other, and
 * several strings. The strings are the category name, detail and cover, ga_screen_name, the
 * preroll URL and the two ad unit strings.
 */
package com.seltelor.thaitv3android.model.newsprogram;

import java.util.List;

/** A page of a news program: its items with videos and other hit news. */
public class NewsProgramModel {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        /**
         * The paging values are kept exactly as the server sends them; nothing here checks that
         * page lies within 1 to totalPages.
         */
        private int page, totalPages;
        /**
         * Both lists use newsprogram.Item, which does not override equals, so unlike
         * NewsModel.Item two copies of one news item are distinct objects.
         */
        private List<Item> items, hitnews_other;
        private String categoryNameTH, categoryDetail, ga_screen_name, prerollUrlApp, categoryCover;
        private String adsUnitLeaderboardApp, adsUnitLeaderboardAppHuawei;

        public int getPage() { return page; }
        public int getTotalPages() { return totalPages; }
        public List<Item> getItems() { return items; }
        public List<Item> getHitnews_other() { return hitnews_other; }
        public String getCategoryNameTH() { return categoryNameTH; }
        public String getCategoryDetail() { return categoryDetail; }
        public String getGa_screen_name() { return ga_screen_name; }
        public String getPrerollUrlApp() { return prerollUrlApp; }
        public String getCategoryCover() { return categoryCover; }
        public String getAdsUnitLeaderboardApp() { return adsUnitLeaderboardApp; }
        public String getAdsUnitLeaderboardAppHuawei() { return adsUnitLeaderboardAppHuawei; }
    }
}
