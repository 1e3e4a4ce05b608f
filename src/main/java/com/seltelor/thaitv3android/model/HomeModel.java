/*
 * Response model of the home page: HomeResponse pairs media_endpoint and url_endpoint with a
 * Result that holds the sections. Sections come as VideoGroup lists of Video, as Pinpoint lists
 * with titles, as Banner lists and as lightbox lists for TV and mobile. Video is the only class
 * with a setter, setImage, which HomeViewModel.h uses to prefix image paths with the media
 * endpoint in place. Everything else is read-only, and a field left unset stays null or 0.
 */
package com.seltelor.thaitv3android.model;

import java.util.List;

/** The home page: its sections, banners, pinpoints and lightbox. */
public class HomeModel {
    public static class HomeResponse {
        /**
         * Joined to Video.image by plain string concatenation in HomeViewModel.h, with no
         * separator added between them.
         */
        private String media_endpoint;
        private String url_endpoint;
        private Result result;

        public String getMedia_endpoint() {
            return media_endpoint;
        }

        public String getUrl_endpoint() {
            return url_endpoint;
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private List<Banner> banners;
        private List<VideoGroup> videoGroupItems;
        /**
         * There are two ad unit ids each for the leaderboard and rectangle slots, one per variant
         * suffix shown in the field names.
         */
        private String adsUnitLeaderboardApp;
        private String adsUnitLeaderboardAppHuawei;
        private String adsUnitRectangleApp;
        private String adsUnitRectangleAppHuawei;
        /**
         * These single VideoGroup sections sit outside videoGroupItems, so code that walks only
         * that list misses them.
         */
        private VideoGroup oldseriesSection;
        private VideoGroup unpublicSeries;
        /**
         * Campaign banners reuse Pinpoint and have their own title, in parallel with pinpoint and
         * pinpoint_title.
         */
        private List<Pinpoint> campaignbanner;
        private String campaignbanner_title;
        /**
         * Passed to HomeViewModel.h, which rewrites each item's image in place.
         */
        private List<Video> latestVideo;
        private List<Pinpoint> pinpoint;
        private String pinpoint_title;
        private VideoGroup specialPlayList;
        /**
         * There is one lightbox list per device kind, and each LightBoxItem holds both a desktop
         * image and a mobile image.
         */
        private List<LightBoxItem> lightbox_tv;
        private List<LightBoxItem> lightbox_mobile;

        public List<Banner> getBanners() {
            return banners;
        }

        public List<VideoGroup> getVideoGroupItems() {
            return videoGroupItems;
        }

        public String getAdsUnitLeaderboardApp() {
            return adsUnitLeaderboardApp;
        }

        public String getAdsUnitLeaderboardAppHuawei() {
            return adsUnitLeaderboardAppHuawei;
        }

        public String getAdsUnitRectangleApp() {
            return adsUnitRectangleApp;
        }

        public String getAdsUnitRectangleAppHuawei() {
            return adsUnitRectangleAppHuawei;
        }

        public VideoGroup getOldseriesSection() {
            return oldseriesSection;
        }

        public VideoGroup getUnpublicSeries() {
            return unpublicSeries;
        }

        public List<Pinpoint> getCampaignbanner() {
            return campaignbanner;
        }

        public String getCampaignbanner_title() {
            return campaignbanner_title;
        }

        public List<Video> getLatestVideo() {
            return latestVideo;
        }

        public List<Pinpoint> getPinpoint() {
            return pinpoint;
        }

        public String getPinpoint_title() {
            return pinpoint_title;
        }

        public VideoGroup getSpecialPlayList() {
            return specialPlayList;
        }

        public List<LightBoxItem> getLightbox_tv() {
            return lightbox_tv;
        }

        public List<LightBoxItem> getLightbox_mobile() {
            return lightbox_mobile;
        }
    }

    public static class Banner {
        private int content_id;
        private int type;
        private String title;
        private String description;
        private String link_url;

        public int getContent_id() {
            return content_id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getLink_url() {
            return link_url;
        }
    }

    /** A section of the home page; type: program, video, subcate or music. */
    public static class VideoGroup {
        private int cate_id;
        private String cate_key;
        /**
         * A plain string holding one of the type names in the class comment.
         */
        private String type;
        private String title;
        private List<Video> items;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_key() {
            return cate_key;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<Video> getItems() {
            return items;
        }
    }

    /** An item of a section: a video, a program, a sub-category or a music track. */
    public static class Video {
        /**
         * Which id fields are filled depends on the kind of item, and unset ones read 0.
         */
        private int rerun_id;
        private int program_id;
        private int music_id;
        private int playlist_id;
        private int video_type;
        private String title;
        /**
         * Holds a path until HomeViewModel.h prefixes it with the media endpoint. Calling h twice
         * on the same objects prefixes it twice.
         */
        private String image;
        private String permalink;
        private boolean external_link;

        public int getRerun_id() {
            return rerun_id;
        }

        public int getProgram_id() {
            return program_id;
        }

        public int getMusic_id() {
            return music_id;
        }

        public int getPlaylist_id() {
            return playlist_id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        /**
         * This setter mutates the shared Video object, so every list holding that object sees the
         * new image.
         */
        public void setImage(String image) {
            this.image = image;
        }

        public String getPermalink() {
            return permalink;
        }

        public boolean isExternal_link() {
            return external_link;
        }
    }

    /**
     * type and content_id sit beside a link; this class does not say which of them a given
     * pinpoint uses.
     */
    public static class Pinpoint {
        private int type;
        private int content_id;
        private String link;
        private String title;
        private String description;

        public int getType() {
            return type;
        }

        public int getContent_id() {
            return content_id;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class LightBoxItem {
        private String image_desktop;
        private String image_mobile;
        private String redirect_url;

        public String getImage_desktop() {
            return image_desktop;
        }

        public String getImage_mobile() {
            return image_mobile;
        }

        public String getRedirect_url() {
            return redirect_url;
        }
    }
}
