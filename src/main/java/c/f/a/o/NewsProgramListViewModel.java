package c.f.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.ApiResponse;

import c.f.a.l.NewsRepository;
import io.reactivex.disposables.CompositeDisposable;

/** The news programs list, by page; d is set when it is a tab of the category screen. */
public class NewsProgramListViewModel extends ViewModel {
    /**
     * Must be set before a() is called.
     */
    public NewsRepository repository;
    public final MutableLiveData<ApiResponse> b = new MutableLiveData<>();
    public boolean d;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each page's result replaces the one before in b; d plays no part in the load.
     */
    public void a(String endpoint, String cateKey, int page) {
        disposables.add(repository.load(repository.service.getNewsAPI().getNewsProgramList(endpoint, cateKey, page), b));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
