package com.seltelor.thaitv3android.model.fandomhome;

import java.util.List;

/** The fandom home page: hero banners, the leaderboard ad units, events, recommended artists and videos. */
public class FandomHomeModel {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        private String adsUnitLeaderboardApp;
        private String adsUnitLeaderboardAppHuawei;
        private List<Banner> banner;
        private List<Event> event;
        private List<RecommendedArtist> recommended_artist;
        private List<Video> recommended_video;

        public String getAdsUnitLeaderboardApp() { return adsUnitLeaderboardApp; }
        public String getAdsUnitLeaderboardAppHuawei() { return adsUnitLeaderboardAppHuawei; }
        public List<Banner> getBanner() { return banner; }
        public List<Event> getEvent() { return event; }
        public List<RecommendedArtist> getRecommended_artist() { return recommended_artist; }
        public List<Video> getRecommended_video() { return recommended_video; }
    }

    public static class Banner {
        private String title;
        private String permalink;
        private int content_type;
        private String link_url;

        public String getTitle() { return title; }
        public String getPermalink() { return permalink; }
        public int getContent_type() { return content_type; }
        public String getLink_url() { return link_url; }
    }

    public static class Event {
        private String title;
        private String permalink;
        private int event_type;
        private String link_url;
        private String event_start_datetime;
        private String event_end_datetime;

        public String getTitle() { return title; }
        public String getPermalink() { return permalink; }
        public int getEvent_type() { return event_type; }
        public String getLink_url() { return link_url; }
        public String getEvent_start_datetime() { return event_start_datetime; }
        public String getEvent_end_datetime() { return event_end_datetime; }
    }

    public static class RecommendedArtist {
        private int dara_id;

        public int getDara_id() { return dara_id; }
    }

    public static class Video {
        private int program_id;
        private String program_title;
        private String title;
        private int rerun_id;

        public int getProgram_id() { return program_id; }
        public String getProgram_title() { return program_title; }
        public String getTitle() { return title; }
        public int getRerun_id() { return rerun_id; }
    }
}
