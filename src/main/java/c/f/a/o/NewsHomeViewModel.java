package c.f.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.model.newshome.OtherItem;
import com.seltelor.thaitv3android.networking.ApiResponse;

import java.util.List;

import c.f.a.l.NewsRepository;
import io.reactivex.disposables.CompositeDisposable;

/** The news home and news program data: home page, hit news, hot issues, a program's pages and its ad rule. */
public class NewsHomeViewModel extends ViewModel {
    public NewsRepository repository;
    public final MutableLiveData<ApiResponse> b = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> c_4 = new MutableLiveData<>();
    public final MutableLiveData<List<OtherItem>> d = new MutableLiveData<>();
    /**
     * Replaced by e(), so observers must be added after e() runs.
     */
    public MutableLiveData<ApiResponse> e = new MutableLiveData<>();
    /**
     * Filled by the hot-issue consumers oc (loading), nc (success) and cc (error).
     */
    public final MutableLiveData<ApiResponse> f = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> g = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Starts a screen: the program results of an earlier program screen are not handed to the new one. */
    public void e() {
        repository = NewsRepository.getInstance();
        // New LiveData objects start with no value, so an earlier program's result is not
        // redelivered. Observers of the old objects get nothing more.
        e = new MutableLiveData<>();
        g = new MutableLiveData<>();
    }

    public void d() {
        // The home page goes to b and hit news to c_4.
        disposables.add(repository.load(repository.service.getNewsAPI().getNewsHome(), b));
    }

    public void b(String hitType, int page, int limit) {
        disposables.add(repository.load(repository.service.getNewsAPI().getHitNews(hitType, page, limit), c_4));
    }

    public void c(String permalink, int page, int perPage) {
        // The program's pages go to e, which e() replaces.
        disposables.add(repository.load(repository.service.getNewsAPI().getNewsByProgram(permalink, page, perPage), e));
    }

    public void a(int pageType) {
        // The ad rule for the page type goes to g, which e() replaces.
        disposables.add(repository.load(repository.service.getNewsAPI().getCompanionAdRule(pageType), g));
    }

    @Override
    public void onCleared() {
        disposables.clear();
    }
}
