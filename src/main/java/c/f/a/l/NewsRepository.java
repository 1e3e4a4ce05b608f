package c.f.a.l;

import androidx.lifecycle.MutableLiveData;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The news repository: the API clients, and a load that posts each state of a call. */
public class NewsRepository {
    private static NewsRepository instance;
    /**
     * Created once, together with the single repository.
     */
    public final Service service = new Service(MyApplication.appContext);

    public static NewsRepository getInstance() {
        if (instance == null) {
            instance = new NewsRepository();
        }
        return instance;
    }

    /** Runs the call off the main thread and posts loading, then its data or its error, into the LiveData. */
    public <T> Disposable load(Observable<T> call, MutableLiveData<ApiResponse> into) {
        // Loading is set on subscribe, on the subscribing thread and before the io call, so load
        // must be called from the main thread. Data and errors are then set on the main thread.
        // The returned Disposable cancels the call.
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> into.setValue(ApiResponse.loading()))
                .subscribe(data -> into.setValue(ApiResponse.success(data)), error -> into.setValue(ApiResponse.error(error)));
    }
}
