package c.g.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.ApiResponse;

import c.g.a.l.Repository;
import io.reactivex.disposables.CompositeDisposable;

/** A program's episodes, details and watch history. */
public class AllEPViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> a_4 = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> b = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> c = new MutableLiveData<>();
    public final MutableLiveData<c.g.a.f.LoadResult> e = new MutableLiveData<>();
    public Repository f;
    public final CompositeDisposable g = new CompositeDisposable();

    /** The program's details. */
    public void d(int programId) {
        HomeViewModel.load(g, f.service.getBaseAPI().getVideoEpisode(programId), b);
    }

    @Override
    protected void onCleared() {
        g.clear();
    }
}
