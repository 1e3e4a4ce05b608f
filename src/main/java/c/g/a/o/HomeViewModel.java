/*
 * Keeps one LiveData of ApiResponse per home-page call and fills each one through load, which runs
 * the call on the io scheduler and posts loading, success and error states. init must run before
 * any load method, because each of them reads repository, and init fills it from the shared
 * Repository.instance. Calls that need a signed-in user go through tokenAPI, and c makes its call
 * only when repository.prefs.q() returns true. All subscriptions go into disposables, which
 * onCleared clears. findCategory walks the menu tree depth first and keeps its state in the
 * foundCategory and mainCateKey fields across its recursive calls.
 */
package c.g.a.o;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.model.HomeModel;
import com.seltelor.thaitv3android.model.MenuModel;
import com.seltelor.thaitv3android.model.membership.VideoHistoriesParams;
import com.seltelor.thaitv3android.networking.API;
import com.seltelor.thaitv3android.networking.ApiResponse;

import java.util.List;

import c.g.a.l.Repository;
import c.g.a.m.o_2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** The home page's data: menu, home sections, top programs, last program, watch history. */
public class HomeViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> menu = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> home = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> allHome = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> videoHistories = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deletedHistories = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> lastProgram = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> recommendedByTag = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> topPrograms = new MutableLiveData<>();
    public final MutableLiveData<List<MenuModel.Category>> menuCategories = new MutableLiveData<>();
    /**
     * Holds the subscription of every load call, so onCleared can dispose of them all together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until init runs, and every load method dereferences it.
     */
    public Repository repository;
    /** Menu lookup state: the category found, and the main category being searched. */
    public MenuModel.Category foundCategory;
    public String mainCateKey;

    /** Runs a call, posting its loading, success and error states to the LiveData. */
    static void load(CompositeDisposable disposables, Observable<?> call, MutableLiveData<ApiResponse> target) {
        // Call load from the main thread: doOnSubscribe is placed after subscribeOn, so it runs on
        // the caller's thread, and its setValue needs the main thread. Success and error arrive on
        // the main thread through observeOn. Passing an error lambda keeps a failed call from
        // escaping as an unhandled error.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> target.setValue(ApiResponse.loading()))
                .subscribe(data -> target.setValue(ApiResponse.success(data)), error -> target.setValue(ApiResponse.error(error))));
    }

    static Repository getRepository() {
        // Creates the shared Repository on first use from MyApplication.appContext, so
        // MyApplication.onCreate must already have set that context.
        if (Repository.instance == null) {
            Repository.instance = new Repository(MyApplication.appContext);
        }
        return Repository.instance;
    }

    private API tokenAPI() {
        // Used by the signed-in calls c and f in place of getBaseAPI.
        return repository.service.getRefreshTokenAPI(o_2.a_4, true);
    }

    public void init() {
        // Must run before loadMenu, loadAllHome, loadTopPrograms, c or f, because they all read
        // repository.
        repository = getRepository();
    }

    /** The home menu. */
    public void loadMenu() {
        load(disposables, repository.service.getBaseAPI().getMenu(), menu);
    }

    /** The home page with its fandom and news sections. */
    public void loadAllHome() {
        load(disposables, repository.service.getBaseAPI().getAllHome(), allHome);
    }

    public void loadTopPrograms() {
        load(disposables, repository.service.getBaseAPI().getTopPrograms(), topPrograms);
    }

    /** The program the signed-in user watched last. */
    public void c() {
        // When the check fails, no request is made and lastProgram keeps its previous value, so
        // observers see no loading state.
        if (repository.prefs.q()) {
            load(disposables, tokenAPI().getLastProgram(), lastProgram);
        }
    }

    public void f(VideoHistoriesParams params) {
        // Unlike c, this runs without checking prefs.q().
        load(disposables, tokenAPI().getVideoHistories(params), videoHistories);
    }

    /** The latest videos, their images on the media endpoint. */
    public List<HomeModel.Video> h(String mediaEndpoint, List<HomeModel.Video> latestVideo) {
        // Prefixes each image in place and returns the same list, so a second call on the same
        // list prefixes twice. For example, endpoint "media/" and image "a.jpg" give
        // "media/a.jpg". A null image gives "media/null", and a null list throws.
        for (HomeModel.Video video : latestVideo) {
            video.setImage(mediaEndpoint + video.getImage());
        }
        return latestVideo;
    }

    /** The category (at any depth) with this permalink, its main_cate set to its top category's key. */
    public MenuModel.Category findCategory(String permalink, List<MenuModel.Category> categories) {
        for (MenuModel.Category category : categories) {
            // mainCateKey must be null at the outermost call. Each top-level category then sets it
            // to its own key, and nested calls inherit that key because main is no longer null for
            // them.
            String main = mainCateKey;
            if (main == null) {
                mainCateKey = category.getCate_key();
            }
            // The match ignores case. A category with a null permalink never matches, but a null
            // permalink argument throws.
            if (permalink.equalsIgnoreCase(category.getCate_permalink())) {
                category.setMain_cate(mainCateKey);
                foundCategory = category;
            } else if (category.getCategories() != null) {
                findCategory(permalink, category.getCategories());
            }
            // Restores the caller's value, so at the top level the key resets to null before the
            // next top-level category. For example, in menu [A{key "a", children [B{permalink
            // "b"}]}], findCategory("b") sets B.main_cate to "a" and ends with mainCateKey null
            // again.
            mainCateKey = main;
            // Checked after every category, including after a recursive call, so a match found
            // deep in the tree stops the loops at every level.
            if (foundCategory != null) {
                break;
            }
        }
        return foundCategory;
    }

    @Override
    protected void onCleared() {
        // clear disposes of every pending load, so no callback sets LiveData after the ViewModel
        // is gone, and the container can still take new subscriptions.
        disposables.clear();
    }
}
