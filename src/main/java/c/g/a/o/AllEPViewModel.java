/*
 * Keeps one live-data holder per request, so the screen can observe each load on its own. Requests
 * go through the repository's service, and getVideoEpisode hands the shared disposables and
 * videoEpisode to HomeViewModel.load.
 */
package c.g.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.ApiResponse;

import c.g.a.f.LoadResult;
import c.g.a.l.Repository;
import io.reactivex.disposables.CompositeDisposable;

/** A program's episodes, details and watch history. */
public class AllEPViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> episodeList = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> videoEpisode = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> videoHistories = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> cwResponse = new MutableLiveData<>();
    /**
     * Public and not set here; it must be assigned before getVideoEpisode runs, because that
     * method dereferences it.
     */
    public Repository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** The program's details. */
    public void getVideoEpisode(int programId) {
        HomeViewModel.load(disposables, repository.service.getBaseAPI().getVideoEpisode(programId), videoEpisode);
    }

    @Override
    protected void onCleared() {
        // clear disposes every held subscription but leaves the container usable.
        disposables.clear();
    }
}
