/*
 * Retrofit turns each method into a GET request to the news backend. Service.getNewsAPI builds it
 * with a base URL that ends in a slash, so paths such as "menu" resolve under that base. Each call
 * returns a cold RxJava Observable: the request goes out only on subscribe, and the Gson converter
 * maps the JSON body to the declared model.
 */
package com.seltelor.thaitv3android.networking;

import com.seltelor.thaitv3android.model.CompanionAdRuleModel;
import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.model.NewsProgramList;
import com.seltelor.thaitv3android.model.newshome.HotIssueModel;
import com.seltelor.thaitv3android.model.newshome.NewsHomeModel;
import com.seltelor.thaitv3android.model.newshome.NewsModel;
import com.seltelor.thaitv3android.model.newsprogram.NewsProgramModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsAPI {
    @GET("menu")
    Observable<MenuModel.MenuResponse> getMenu(@Query("type") String type);

    @GET("home")
    Observable<NewsHomeModel> getNewsHome();

    @GET("hitnews")
    Observable<NewsModel.News> getHitNews(@Query("type") String type, @Query("page") int page, @Query("limit") int limit);

    @GET("hotissue")
    Observable<HotIssueModel> getHotIssue();

    @GET
    Observable<NewsModel.News> getNewsByCategory(@Url String endpoint, @Query("cate_key") String cateKey, @Query("page") int page);

    @GET("permalink")
    Observable<NewsModel.News> getNewsByPermalink(@Query("permalink") String permalink, @Query("page") int page, @Query("limit") int limit);

    @GET("program")
    Observable<NewsProgramModel> getNewsByProgram(@Query("permalink") String permalink, @Query("page") int page, @Query("limit") int limit);

    @GET("companion")
    Observable<CompanionAdRuleModel> getCompanionAdRule(@Query("page_type") int pageType);

    @GET
    Observable<NewsProgramList.ProgramList> getNewsProgramList(@Url String endpoint, @Query("cate_key") String cateKey, @Query("page") int page);
}
