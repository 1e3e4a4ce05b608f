/*
 * Retrofit interface for the search and fandom endpoints, built by Service.getSearchAPI over the
 * search base URL. GET methods put their arguments in the query string. POST methods send their
 * @Body object as JSON through the Gson converter. Each returns an RxJava Observable whose request
 * runs on subscribe and emits one parsed body or an error.
 */
package com.seltelor.thaitv3android.networking;

import com.google.gson.JsonObject;
import com.seltelor.thaitv3android.model.fandomhome.ArtistSupporterListModel;
import com.seltelor.thaitv3android.model.fandomhome.CampaignListModel;
import com.seltelor.thaitv3android.model.fandomhome.EventListModel;
import com.seltelor.thaitv3android.model.fandomhome.FandomHomeModel;
import com.seltelor.thaitv3android.model.fandomhome.ListStarModel;
import com.seltelor.thaitv3android.model.fandomhome.NewFeedModel;
import com.seltelor.thaitv3android.model.fandomhome.SupporterModel;
import com.seltelor.thaitv3android.model.fandomhome.VoteCampaignListModel;
import com.seltelor.thaitv3android.model.favoriteartist.ArtistInfoModel;
import com.seltelor.thaitv3android.model.favoriteartist.ArtistListRankModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistListModel;
import com.seltelor.thaitv3android.model.membership.CampaignListParams;
import com.seltelor.thaitv3android.model.membership.EventListParams;
import com.seltelor.thaitv3android.model.membership.NewFeedParams;
import com.seltelor.thaitv3android.model.search.RecommendedByTagModel;
import com.seltelor.thaitv3android.model.search.RecommendedByTagParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchAPI {
    @POST("recommended-by-tag")
    Observable<RecommendedByTagModel.RecommendedByTagResponse> getRecommendedByTag(@Body RecommendedByTagParams params);

    @GET("fandom/artists")
    Observable<FavoriteArtistListModel> fandomArtists();

    @GET("fandom/rank")
    Observable<ArtistListRankModel> getArtistRank(@Query("year_month") String yearMonth);

    /**
     * Same path as the overload above, sent with no year_month parameter at all.
     */
    @GET("fandom/rank")
    Observable<ArtistListRankModel> getArtistRank();

    /**
     * Gson writes the map's entries as the keys of one JSON object, so callers choose the field
     * names; artistSupporters does the same with any Map.
     */
    @POST("fandom/stars")
    Observable<ListStarModel> listStar(@Body HashMap<String, Object> params);

    @POST("fandom/events")
    Observable<EventListModel> events(@Body EventListParams params);

    @GET("fandom/artist-info")
    Observable<ArtistInfoModel> artistInfo(@Query("dara_id") int daraId);

    @GET("fandom/home")
    Observable<FandomHomeModel> fandomHome();

    /**
     * Answered as a raw JsonObject with no model class, so callers read its fields by name.
     */
    @GET("fandom/features")
    Observable<JsonObject> fandomFeatures();

    @POST("fandom/newfeed")
    Observable<NewFeedModel> fandomNewFeed(@Body NewFeedParams params);

    @POST("fandom/artist-supporters")
    Observable<ArtistSupporterListModel> artistSupporters(@Body Map<String, Object> params);

    @POST("fandom/campaigns")
    Observable<CampaignListModel> campaigns(@Body CampaignListParams params);

    @GET("fandom/campaign-supporters")
    Observable<SupporterModel> campaignSupporters(@Query("campaign_id") int campaignId, @Query("limit") int limit);

    /**
     * Takes the same CampaignListParams as campaigns but posts them to the votes path and parses a
     * VoteCampaignListModel.
     */
    @POST("fandom/votes")
    Observable<VoteCampaignListModel> voteCampaigns(@Body CampaignListParams params);
}
