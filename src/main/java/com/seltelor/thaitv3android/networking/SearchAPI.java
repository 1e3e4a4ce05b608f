package com.seltelor.thaitv3android.networking;

import com.seltelor.thaitv3android.model.search.RecommendedByTagModel;
import com.seltelor.thaitv3android.model.search.RecommendedByTagParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchAPI {
    @POST("recommended-by-tag")
    Observable<RecommendedByTagModel.RecommendedByTagResponse> getRecommendedByTag(@Body RecommendedByTagParams params);
}
