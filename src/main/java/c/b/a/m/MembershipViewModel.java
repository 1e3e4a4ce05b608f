/*
 * Holds a LiveData for an artist rank result and a public CompositeDisposable that callers add
 * their requests to; onCleared empties it. No Service is made at construction. init() must run
 * before clients is read, or clients is still null. Each init call replaces clients with a new
 * Service.
 */
package c.b.a.m;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.disposables.CompositeDisposable;

/** Holds the artist rank load of the fandom artist list. */
public class MembershipViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> artistRankResult = new MutableLiveData<>();
    public final CompositeDisposable disposable = new CompositeDisposable();
    public Clients clients;

    public void init() {
        clients = new Clients(new Service(MyApplication.appContext));
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }

    /** The view model's API clients. */
    public static class Clients {
        public final Service service;

        Clients(Service service) {
            this.service = service;
        }
    }
}
