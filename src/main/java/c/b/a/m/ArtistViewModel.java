/*
 * Each fetch or action method starts one request through load. load posts loading, then each
 * result or the error, into the LiveData for that request. The returned subscription is added to
 * disposable so that onCleared can cancel pending work. init must run first because it creates
 * disposable and service. Catalogue data comes from the search API, while subscription, follow and
 * vote calls use the refresh-token API at MEMBER_URL.
 */
package c.b.a.m;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.MyApplication;

import com.seltelor.thaitv3android.model.membership.FollowedArtistParams;
import com.seltelor.thaitv3android.model.membership.VoteArtistParams;
import com.seltelor.thaitv3android.networking.API;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The fandom pages' artist data: artists, ranks, the home page, follows, hearts and the subscription. */
public class ArtistViewModel extends ViewModel {
    static final String MEMBER_URL = "https://api.example/";

    public final MutableLiveData<ApiResponse> artistRankResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> newFeedResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> fandomHomeResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> followedResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> artistListResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> subscriptionResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> voteScoreResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> followResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> listStarResult = new MutableLiveData<>();
    /**
     * Created in init and null before it. onCleared checks for that null.
     */
    public CompositeDisposable disposable;
    public Service service;

    public void init() {
        disposable = new CompositeDisposable();
        service = new Service(MyApplication.appContext);
    }

    /** Runs a call on io and posts loading, then its data or its error, to target. */
    static <T> Disposable load(Observable<T> call, MutableLiveData<ApiResponse> target) {
        // Loading is set during subscribe on the calling thread, so callers must be on the main
        // thread for setValue. Results and errors arrive on the main thread through observeOn. The
        // request itself runs on io. A failing call posts loading then error.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> target.setValue(ApiResponse.loading()))
                .subscribe(data -> target.setValue(ApiResponse.success(data)),
                        error -> target.setValue(ApiResponse.error(error)));
    }

    private API member() {
        return service.getRefreshTokenAPI(MEMBER_URL, false);
    }

    public void checkSubscription() {
        disposable.add(load(member().getSubscription(), subscriptionResult));
    }

    public void fetchArtists() {
        disposable.add(load(service.getSearchAPI().fandomArtists(), artistListResult));
    }

    /** The ranking of a yyyyMM month; null or "" is the current month. */
    public void fetchArtistRank(String yearMonth) {
        // null is sent as "", the value this method uses for the current month.
        disposable.add(load(service.getSearchAPI().getArtistRank(yearMonth == null ? "" : yearMonth), artistRankResult));
    }

    public void fetchFandomHome() {
        disposable.add(load(service.getSearchAPI().fandomHome(), fandomHomeResult));
    }

    public void fetchFollowed() {
        disposable.add(load(member().getFollowedArtists(), followedResult));
    }

    public void follow(FollowedArtistParams params) {
        // follow and unfollow post to the same followResult, so its value does not say which of
        // the two finished.
        disposable.add(load(member().followArtist(params), followResult));
    }

    public void unfollow(FollowedArtistParams params) {
        disposable.add(load(member().unfollowArtist(params), followResult));
    }

    public void voteArtist(VoteArtistParams params) {
        disposable.add(load(member().voteArtist(params), voteScoreResult));
    }

    @Override
    protected void onCleared() {
        if (disposable != null) {
            // clear disposes every pending request, so nothing is posted after the view model is
            // gone. Unlike dispose, it leaves the container reusable.
            disposable.clear();
        }
    }
}
