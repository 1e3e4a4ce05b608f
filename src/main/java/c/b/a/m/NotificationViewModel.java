/*
 * Holds a LiveData for an artist list result and a public CompositeDisposable that onCleared
 * empties. The repository exists only after init(), which makes a new one on every call; before
 * that it is null.
 */
package c.b.a.m;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.ApiResponse;

import c.b.a.j.ArtistListRepository;
import io.reactivex.disposables.CompositeDisposable;

/** Holds the artist directory load of the fandom artist list. */
public class NotificationViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> artistListResult = new MutableLiveData<>();
    public final CompositeDisposable disposable = new CompositeDisposable();
    public ArtistListRepository repository;

    public void init() {
        repository = new ArtistListRepository();
    }

    @Override
    protected void onCleared() {
        disposable.clear();
    }
}
