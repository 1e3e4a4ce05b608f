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
    public final MutableLiveData<ApiResponse> c_4 = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> b_3 = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> l = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> f = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> m = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> g = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> h = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> i = new MutableLiveData<>();
    public final MutableLiveData<List<MenuModel.Category>> d = new MutableLiveData<>();
    public final CompositeDisposable n = new CompositeDisposable();
    public Repository a_4;
    /** Menu lookup state: the category found, and the main category being searched. */
    public MenuModel.Category o;
    public String p;

    /** Runs a call, posting its loading, success and error states to the LiveData. */
    static void load(CompositeDisposable disposables, Observable<?> call, MutableLiveData<ApiResponse> target) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> target.setValue(ApiResponse.loading()))
                .subscribe(data -> target.setValue(ApiResponse.success(data)), error -> target.setValue(ApiResponse.error(error))));
    }

    static Repository repository() {
        if (Repository.instance == null) {
            Repository.instance = new Repository(MyApplication.appContext);
        }
        return Repository.instance;
    }

    private API tokenAPI() {
        return a_4.service.getRefreshTokenAPI(o_2.a_4, true);
    }

    public void g() {
        a_4 = repository();
    }

    /** The home menu. */
    public void d() {
        load(n, a_4.service.getBaseAPI().getMenu(), c_4);
    }

    /** The home page with its fandom and news sections. */
    public void a() {
        load(n, a_4.service.getBaseAPI().getAllHome(), l);
    }

    public void e() {
        load(n, a_4.service.getBaseAPI().getTopPrograms(), i);
    }

    /** The program the signed-in user watched last. */
    public void c() {
        if (a_4.prefs.q()) {
            load(n, tokenAPI().getLastProgram(), g);
        }
    }

    public void f(VideoHistoriesParams params) {
        load(n, tokenAPI().getVideoHistories(params), f);
    }

    /** The latest videos, their images on the media endpoint. */
    public List<HomeModel.Video> h(String mediaEndpoint, List<HomeModel.Video> latestVideo) {
        for (HomeModel.Video video : latestVideo) {
            video.setImage(mediaEndpoint + video.getImage());
        }
        return latestVideo;
    }

    /** The category (at any depth) with this permalink, its main_cate set to its top category's key. */
    public MenuModel.Category i(String permalink, List<MenuModel.Category> categories) {
        for (MenuModel.Category category : categories) {
            String main = p;
            if (main == null) {
                p = category.getCate_key();
            }
            if (permalink.equalsIgnoreCase(category.getCate_permalink())) {
                category.setMain_cate(p);
                o = category;
            } else if (category.getCategories() != null) {
                i(permalink, category.getCategories());
            }
            p = main;
            if (o != null) {
                break;
            }
        }
        return o;
    }

    @Override
    protected void onCleared() {
        n.clear();
    }
}
