/*
 * Loads fandom campaign data through the service's search API, and votes through its member API.
 * Each public method builds one request and hands it, with the LiveData field meant for its
 * result, to ArtistViewModel.load. The subscription load returns goes into one
 * CompositeDisposable, which onCleared empties. fetchSupporters is the one compound request: it
 * runs a supporter request for each campaign in order and posts the whole campaign list once all
 * have finished.
 */
package c.b.a.m;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.MyApplication;

import com.seltelor.thaitv3android.model.fandomhome.CampaignModel;
import com.seltelor.thaitv3android.model.favoriteartist.FavoriteArtistModel;
import com.seltelor.thaitv3android.model.membership.CampaignListParams;
import com.seltelor.thaitv3android.model.membership.EventListParams;
import com.seltelor.thaitv3android.model.membership.VoteCampaignParams;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.SearchAPI;
import com.seltelor.thaitv3android.networking.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import static c.b.a.m.ArtistViewModel.load;

/** The fandom pages' campaign data: fan missions, their supporters and hearts, votes, artist supporters. */
public class CampaignViewModel extends ViewModel {
    /**
     * Each field is fed by one fetch method; responseLiveData is the one fed by getEvent.
     */
    public final MutableLiveData<ApiResponse> supporterResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> voteResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> campaignResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> topGiversResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> artistSupporterResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> voteListResult = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> responseLiveData = new MutableLiveData<>();
    /**
     * Holds the subscription of every request started here, so that onCleared can cancel the ones
     * still running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final Service service;

    public CampaignViewModel() {
        // Built once per view model; the search calls and voteCampaign both go through this one
        // Service.
        service = new Service(MyApplication.appContext);
    }

    private SearchAPI search() {
        return service.getSearchAPI();
    }

    /** Each artist's top supporter of a yyyyMM month ("" is the current month). */
    public void fetchArtistSupporters(ArrayList<FavoriteArtistModel> artists, String yearMonth) {
        Map<String, Object> params = new HashMap<>();
        // The whole artist list goes in as one value, under the key exactly as spelled here.
        params.put("artisList", artists);
        params.put("year_month", yearMonth);
        disposable.add(load(search().artistSupporters(params), artistSupporterResult));
    }

    public void fetchCampaigns(CampaignListParams params) {
        disposable.add(load(search().campaigns(params), campaignResult));
    }

    /** The top supporters of one campaign, after a vote. */
    public void refreshCampaign(int campaignId, int limit) {
        // This is the request fetchSupporters makes for each campaign, but for one id, and its
        // result goes to supporterResult.
        disposable.add(load(search().campaignSupporters(campaignId, limit), supporterResult));
    }

    /** Sets each campaign's top supporters on it and posts the list. */
    public void fetchSupporters(ArrayList<CampaignModel.CampaignItem> items, int limit) {
        // concatMap sends one supporter request per campaign, one after another in list order, and
        // doOnNext writes each response's items onto its campaign in place. toList waits for the
        // last one; map then drops the collected responses and emits the same, now filled, items
        // list, so topGiversResult gets a single value. An empty list completes at once and emits
        // the empty list. If any request errors, the chain errors and the list is never emitted.
        disposable.add(load(Observable.fromIterable(items)
                .concatMap(item -> search().campaignSupporters(item.getId(), limit)
                        .doOnNext(model -> item.setSupporters(model.getData().getItems())))
                .toList().toObservable().map(done -> items), topGiversResult));
    }

    public void fetchVoteCampaigns(CampaignListParams params) {
        disposable.add(load(search().voteCampaigns(params), voteListResult));
    }

    public void getEvent(EventListParams params) {
        disposable.add(load(search().events(params), responseLiveData));
    }

    public void voteCampaign(VoteCampaignParams params) {
        // A vote goes through the token-refreshing API at ArtistViewModel.MEMBER_URL instead of
        // the search API.
        disposable.add(load(service.getRefreshTokenAPI(ArtistViewModel.MEMBER_URL, false).voteCampaign(params), voteResult));
    }

    @Override
    protected void onCleared() {
        // clear() disposes every pending request but leaves the container usable, unlike
        // dispose().
        disposable.clear();
    }
}
