/*
 * Loads the signed-in user's profile and UID2 data through HomeViewModel.load, which posts
 * loading, success and error states to the two LiveData. p must be called first, because it
 * fetches the shared repository that api and j read. Pending calls are cleared in onCleared.
 */
package c.g.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.API;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.model.uid2.Uid2Params;

import c.g.a.l.Repository;
import c.g.a.m.o_2;
import io.reactivex.disposables.CompositeDisposable;

/** The signed-in user's profile and UID2 id. */
public class ProfileViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> uid2 = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> profile = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Repository repository;

    private API api() {
        return repository.service.getRefreshTokenAPI(o_2.a_4, true);
    }

    /** Loads the profile when signed in. */
    public void p() {
        // Must come before api() is called, because api dereferences repository.
        repository = HomeViewModel.getRepository();
        if (repository.prefs.q()) {
            HomeViewModel.load(disposables, api().getProfile(), profile);
        }
    }

    public void j(Uid2Params params) {
        // Needs p to have run first, or repository is null. Unlike p, it does not check prefs.q().
        HomeViewModel.load(disposables, api().getUid2(params), uid2);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
