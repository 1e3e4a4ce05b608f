/*
 * Read-only response model for a program's episodes. EpisodeList is what
 * EpisodeListSuccessConsumer posts to AllEPViewModel.episodeList, and it holds Episode items, a
 * total and news Activity entries. No class here has setters, so values come only from whatever
 * fills the private fields.
 */
package com.seltelor.thaitv3android.model;

import java.util.List;

/** A page of a program's episodes, with its news activities. */
public class EpisodeListModel {
    public static class EpisodeList {
        /**
         * Kept apart from items, which holds one page, so total can be larger than items.size().
         */
        private int total;
        /**
         * Null unless filled, because the getters return the fields as they are.
         */
        private List<Episode> items;
        private List<Activity> activities;

        public int getTotal() {
            return total;
        }

        public List<Episode> getItems() {
            return items;
        }

        public List<Activity> getActivities() {
            return activities;
        }
    }

    public static class Episode {
        private int rerun_id;
        private String title;
        private boolean is_music;

        public int getRerun_id() {
            return rerun_id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_music() {
            return is_music;
        }
    }

    /**
     * Each activity carries its own title, url and launcher, alongside the news id and news type.
     */
    public static class Activity {
        private int news_id;
        private int news_type;
        private String title;
        private String url;
        private String launcher;

        public int getNews_id() {
            return news_id;
        }

        public int getNews_type() {
            return news_type;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getLauncher() {
            return launcher;
        }
    }
}
