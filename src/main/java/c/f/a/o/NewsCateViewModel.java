/*
 * Fetches paged news lists through the shared repository, posting each request's loading, data or
 * error state to b for category lists and to c for permalink lists; onCleared drops pending
 * requests.
 */
package c.f.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.networking.ApiResponse;

import c.f.a.l.NewsRepository;
import io.reactivex.disposables.CompositeDisposable;

/** A news list: of a category (its endpoint and key) or of a permalink, by page. */
public class NewsCateViewModel extends ViewModel {
    /**
     * Not set here; it must be assigned before a or b runs.
     */
    public NewsRepository repository;
    public final MutableLiveData<ApiResponse> b = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> c = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void a(String endpoint, String cateKey, int page) {
        disposables.add(repository.load(repository.service.getNewsAPI().getNewsByCategory(endpoint, cateKey, page), b));
    }

    public void b(int page, int perPage, String permalink) {
        disposables.add(repository.load(repository.service.getNewsAPI().getNewsByPermalink(permalink, page, perPage), c));
    }

    @Override
    protected void onCleared() {
        // Clearing disposes pending calls, so late results are not posted.
        disposables.clear();
    }
}
