/*
 * Response model that bundles a HomeModel.HomeResponse with a Fandom section and a News section.
 * Fandom reuses HomeModel.Video for its videos and adds FandomBanner entries, whose int type picks
 * how each banner opens. News splits NewsItem entries into latest and programs lists. All getters
 * are read-only and return null for any section that was left unset.
 */
package com.seltelor.thaitv3android.model;

import java.util.List;

/** The all-home result: the home page with its fandom and news sections. */
public class HomeResultModel {
    private HomeModel.HomeResponse homeModel;
    private Fandom fandomModel;
    private News newsModel;

    public HomeModel.HomeResponse getHomeModel() {
        return homeModel;
    }

    public Fandom getFandomModel() {
        return fandomModel;
    }

    public News getNewsModel() {
        return newsModel;
    }

    public static class Fandom {
        private String title;
        private List<FandomBanner> banners;
        private List<HomeModel.Video> videos;

        public String getTitle() {
            return title;
        }

        public List<FandomBanner> getBanners() {
            return banners;
        }

        public List<HomeModel.Video> getVideos() {
            return videos;
        }
    }

    /** type: 1 video, 2 artist, 3 live concert, other: app link. */
    public static class FandomBanner {
        /**
         * Compared with the values 1 to 3 listed in the class comment; any other value means the
         * banner is an app link.
         */
        private int type;
        private String title;
        private String permalink;
        /**
         * Goes with the app-link case of type; permalink goes with the other types.
         */
        private String app_link_path;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getPermalink() {
            return permalink;
        }

        public String getApp_link_path() {
            return app_link_path;
        }
    }

    public static class News {
        private String title;
        private List<NewsItem> latest;
        private List<NewsItem> programs;

        public String getTitle() {
            return title;
        }

        public List<NewsItem> getLatest() {
            return latest;
        }

        public List<NewsItem> getPrograms() {
            return programs;
        }
    }

    public static class NewsItem {
        private int id;
        private String title;
        /**
         * page is a string, not an id, and this class puts no format on it.
         */
        private String page;
        /**
         * An int rather than a boolean, so it must be compared with a number; its values are not
         * checked here.
         */
        private int is_exclusive;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPage() {
            return page;
        }

        public int getIs_exclusive() {
            return is_exclusive;
        }
    }
}
