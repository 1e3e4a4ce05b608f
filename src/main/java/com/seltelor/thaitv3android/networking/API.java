/*
 * Declares the app's HTTP calls as a Retrofit interface: each method pairs a relative path with
 * GET or POST and returns an RxJava 2 Observable of the parsed answer. GET calls take no body and
 * pass any inputs as query parameters, while POST calls send one params object as the request
 * body, written from its field names. With Retrofit's RxJava 2 adapter, a call is made only when
 * its Observable is subscribed, and it is made again on each new subscription.
 */
package com.seltelor.thaitv3android.networking;

import com.seltelor.thaitv3android.model.CWDeleteModel;
import com.seltelor.thaitv3android.model.ConfigModel;
import com.seltelor.thaitv3android.model.EpisodeListModel;
import com.seltelor.thaitv3android.model.HomeResultModel;
import com.seltelor.thaitv3android.model.LastProgramModel;
import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.model.TopProgramsModel;
import com.seltelor.thaitv3android.model.VideoEpisodeModel;
import com.seltelor.thaitv3android.model.membership.PDPAConsentModel;
import com.seltelor.thaitv3android.model.membership.UserProfileModel;
import com.seltelor.thaitv3android.model.membership.VideoHistoriesDeletedParams;
import com.seltelor.thaitv3android.model.membership.VideoHistoriesParams;
import com.seltelor.thaitv3android.model.membership.VideoHistoryByProgramIdParams;
import com.seltelor.thaitv3android.networking.model.membership.VideoHistoriesDto;
import com.seltelor.thaitv3android.networking.model.uid2.Uid2Params;
import com.seltelor.thaitv3android.networking.model.uid2.Uid2Response;

import java.util.List;
import com.seltelor.thaitv3android.model.VoteScoreModel;
import com.seltelor.thaitv3android.model.fandomhome.CampaignModel;
import com.seltelor.thaitv3android.model.fandomhome.FollowedArtistModel;
import com.seltelor.thaitv3android.model.favoriteartist.SubscriptionModel;
import com.seltelor.thaitv3android.model.membership.FollowedArtistParams;
import com.seltelor.thaitv3android.model.membership.VoteArtistParams;
import com.seltelor.thaitv3android.model.membership.VoteCampaignParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface API {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path rather
     * than replacing that path from the host root.
     */
    @GET("config")
    Observable<ConfigModel> getAppConfig();


    @GET("menu")
    Observable<MenuModel.MenuResponse> getMenu();

    @GET("home/all")
    Observable<HomeResultModel> getAllHome();

    @GET("program/top")
    Observable<TopProgramsModel.TopProgramResponse> getTopPrograms();

    @GET("program/last")
    Observable<LastProgramModel.LastProgramResponse> getLastProgram();

    /**
     * The paging and filter values travel in the body as VideoHistoriesParams rather than as query
     * parameters; the program lookup below returns the same VideoHistories type.
     */
    @POST("membership/video-histories")
    Observable<VideoHistoriesDto.VideoHistories> getVideoHistories(@Body VideoHistoriesParams params);

    @POST("membership/video-histories/delete")
    Observable<CWDeleteModel> deletedVideoHistories(@Body VideoHistoriesDeletedParams params);

    @POST("membership/video-histories/program")
    Observable<VideoHistoriesDto.VideoHistories> getVideoHistoryByProgramId(@Body VideoHistoryByProgramIdParams params);

    @GET("membership/profile")
    Observable<UserProfileModel> getProfile();

    @GET("membership/pdpa-consent")
    Observable<PDPAConsentModel> getPDPAConsent();

    /**
     * The answer is a bare array of strings, so the type is List<String> with no wrapper object.
     */
    @GET("membership/entitlements")
    Observable<List<String>> getEntitlements();

    @POST("uid2/generate")
    Observable<Uid2Response> getUid2(@Body Uid2Params params);

    /**
     * All four query values are ints, so each is always sent: programId 12, cateId 3, page 1 and
     * limit 20 give episode/all?program_id=12&cate_id=3&page=1&limit=20.
     */
    @GET("episode/all")
    Observable<EpisodeListModel.EpisodeList> getAllEp(@Query("program_id") int programId, @Query("cate_id") int cateId,
                                                      @Query("page") int page, @Query("limit") int limit);

    /**
     * Answers with the nested EpisodeModel class, not the outer VideoEpisodeModel.
     */
    @GET("episode/program")
    Observable<VideoEpisodeModel.EpisodeModel> getVideoEpisode(@Query("program_id") int programId);
    /**
     * Paths under member/ and under membership/ are separate prefixes, and swapping one for the
     * other sends the call to a different route.
     */
    @GET("member/subscription")
    Observable<SubscriptionModel> getSubscription();

    @GET("member/followed")
    Observable<FollowedArtistModel> getFollowedArtists();

    /**
     * Follow and unfollow both take FollowedArtistParams and answer with FollowedArtistModel, the
     * type of the followed list.
     */
    @POST("member/follow")
    Observable<FollowedArtistModel> followArtist(@Body FollowedArtistParams params);

    @POST("member/unfollow")
    Observable<FollowedArtistModel> unfollowArtist(@Body FollowedArtistParams params);

    /**
     * The answer's result carries the artist's new score, read through VoteScoreModel.
     */
    @POST("member/vote-artist")
    Observable<VoteScoreModel> voteArtist(@Body VoteArtistParams params);

    /**
     * The answer is a CampaignModel whose data is a CampaignItem, the same type the campaign list
     * pages hold.
     */
    @POST("member/vote-campaign")
    Observable<CampaignModel> voteCampaign(@Body VoteCampaignParams params);
}
