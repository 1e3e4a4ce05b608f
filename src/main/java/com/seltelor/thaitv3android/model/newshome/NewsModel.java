/*
 * Groups the types of a paged news answer: News wraps a Result, which holds the page number, the
 * total page count, the items, categoryNameTH and the ad unit strings. The outer NewsModel class
 * holds no data itself.
 */
package com.seltelor.thaitv3android.model.newshome;

import java.util.List;

/** A page of news items (hit news, a category or a permalink). */
public class NewsModel {
    public static class News {
        private Result result;

        public Result getResult() { return result; }
    }

    public static class Result {
        private int page, totalPages;
        private List<Item> items;
        private String categoryNameTH, adsUnitLeaderboardApp, adsUnitLeaderboardAppHuawei;

        public int getPage() { return page; }
        /**
         * page is the only settable field here, so a caller can change which page the result
         * reports after it has been parsed.
         */
        public void setPage(int page) { this.page = page; }
        public int getTotalPages() { return totalPages; }
        public List<Item> getItems() { return items; }
        public String getCategoryNameTH() { return categoryNameTH; }
        public String getAdsUnitLeaderboardApp() { return adsUnitLeaderboardApp; }
        public String getAdsUnitLeaderboardAppHuawei() { return adsUnitLeaderboardAppHuawei; }
    }

    public static class Item {
        private int news_id;
        private String news_type, title, date_post;

        public int getNews_id() { return news_id; }
        public String getNews_type() { return news_type; }
        public String getTitle() { return title; }
        public String getDate_post() { return date_post; }

        /**
         * Two items are equal when news_id matches, whatever their titles or types, so a set or a
         * list lookup treats a re-sent item as the same entry.
         */
        @Override
        public boolean equals(Object o) { return o instanceof Item && ((Item) o).news_id == news_id; }

        /**
         * Returns news_id itself, which keeps it consistent with equals: an item with id 42 hashes
         * to 42.
         */
        @Override
        public int hashCode() { return news_id; }
    }
}
