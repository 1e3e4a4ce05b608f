package com.seltelor.thaitv3android.networking;

import com.seltelor.thaitv3android.model.ConfigModel;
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

public interface API {
    @GET("config")
    Observable<ConfigModel> getAppConfig();

    @GET("member/subscription")
    Observable<SubscriptionModel> getSubscription();

    @GET("member/followed")
    Observable<FollowedArtistModel> getFollowedArtists();

    @POST("member/follow")
    Observable<FollowedArtistModel> followArtist(@Body FollowedArtistParams params);

    @POST("member/unfollow")
    Observable<FollowedArtistModel> unfollowArtist(@Body FollowedArtistParams params);

    @POST("member/vote-artist")
    Observable<VoteScoreModel> voteArtist(@Body VoteArtistParams params);

    @POST("member/vote-campaign")
    Observable<CampaignModel> voteCampaign(@Body VoteCampaignParams params);
}
