package com.seltelor.thaitv3android.networking;

import android.content.Context;

import c.g.a.j.y2;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's API clients. When the setting {@link #HOST_SETTING} (a system property) holds a
 * URL, every client goes to that host instead of the production host that the caller names; the
 * run command and the tests point it at the test backend (stubs/api).
 */
public class Service {
    public static final String HOST_SETTING = "thaitv3.api.host";
    private static final String BASE_URL = "https://api.example/";
    private static final String SEARCH_URL = "https://api.example/search/";
    private static final String NEWS_URL = "https://api.example/news/";

    private final Context context;

    public Service(Context context) {
        this.context = context;
    }

    public API getBaseAPI() {
        return retrofit(BASE_URL, false).create(API.class);
    }

    public SearchAPI getSearchAPI() {
        return retrofit(SEARCH_URL, false).create(SearchAPI.class);
    }

    public NewsAPI getNewsAPI() {
        return retrofit(NEWS_URL, false).create(NewsAPI.class);
    }

    /** A client whose requests carry the signed-in user's access token. */
    public API getRefreshTokenAPI(String baseUrl, boolean refresh) {
        return retrofit(baseUrl, true).create(API.class);
    }

    private Retrofit retrofit(String baseUrl, boolean signedIn) {
        // Retrofit rejects a base URL whose path does not end in "/", so one is added when the
        // caller leaves it off.
        HttpUrl url = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        String host = System.getProperty(HOST_SETTING);
        if (host != null) {
            HttpUrl setting = HttpUrl.get(host);
            url = url.newBuilder().scheme(setting.scheme()).host(setting.host()).port(setting.port()).build();
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (signedIn) {
            // The token is read once, when the client is built; a token stored later does not
            // reach a client built earlier.
            String token = new y2(context).getAccessToken();
            client.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Authorization", "Bearer " + token).build()));
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
