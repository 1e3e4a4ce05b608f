package c.f.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.networking.ApiResponse;

import java.util.List;

import c.f.a.l.NewsRepository;
import io.reactivex.disposables.CompositeDisposable;

/** The news home's menu: the app menu, its "news" entry and the title of the category shown. */
public class NewsMenuViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> c_4 = new MutableLiveData<>();
    public final MutableLiveData<MenuModel.Category> e = new MutableLiveData<>();
    public final MutableLiveData<String> k = new MutableLiveData<>();
    /** Lookup state of i(): the match, and the top category it was found under. */
    public MenuModel.Category q;
    public String r_3;
    private NewsRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must run before d(), since repository is null until then.
     */
    public void g() {
        repository = NewsRepository.getInstance();
    }

    public void d() {
        disposables.add(repository.load(repository.service.getNewsAPI().getMenu("category"), c_4));
    }

    /** The category of the menu tree whose permalink is the given one, with main_cate set to the key of its top category; null if none. */
    public MenuModel.Category i(String permalink, List<MenuModel.Category> menu) {
        // A null menu gives null. Top categories are searched in order and each one depth-first,
        // so the first match wins. q and r_3 keep the last top category searched even when nothing
        // matches.
        if (menu != null) {
            for (MenuModel.Category top : menu) {
                r_3 = top.getCate_key();
                q = find(permalink, top);
                if (q != null) {
                    // main_cate is written into the found category itself, so the given menu tree
                    // is changed.
                    q.setMain_cate(r_3);
                    return q;
                }
            }
        }
        return null;
    }

    private static MenuModel.Category find(String permalink, MenuModel.Category category) {
        // permalink must not be null; a category with a null permalink simply does not match.
        if (permalink.equals(category.getCate_permalink())) {
            return category;
        }
        if (category.getCategories() != null) {
            // Subcategories are searched depth-first; a null list ends that branch.
            for (MenuModel.Category sub : category.getCategories()) {
                MenuModel.Category found = find(permalink, sub);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onCleared() {
        disposables.clear();
    }
}
