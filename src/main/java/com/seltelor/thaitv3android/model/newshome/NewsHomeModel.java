/*
 * Reads the news home answer under result: breaking news as NewsModel.Item entries, one
 * VideoPlaylist, two OtherItem program lists and the two leaderboard ad unit strings.
 * NewsModel.Item and OtherItem define equality by news_id and permalink, so these lists can be
 * deduplicated against other pages' entries.
 */
package com.seltelor.thaitv3android.model.newshome;

import java.util.List;

/** The news home page: breaking news, a video playlist, programs and the banner units. */
public class NewsHomeModel {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        private List<NewsModel.Item> breaking_news;
        private VideoPlaylist video_playlist;
        private List<OtherItem> program_list, program_other_list;
        private String adsUnitLeaderboardApp, adsUnitLeaderboardAppHuawei;

        public List<NewsModel.Item> getBreaking_news() { return breaking_news; }
        public VideoPlaylist getVideo_playlist() { return video_playlist; }
        public List<OtherItem> getProgram_list() { return program_list; }
        public List<OtherItem> getProgram_other_list() { return program_other_list; }
        public String getAdsUnitLeaderboardApp() { return adsUnitLeaderboardApp; }
        public String getAdsUnitLeaderboardAppHuawei() { return adsUnitLeaderboardAppHuawei; }
    }
}
