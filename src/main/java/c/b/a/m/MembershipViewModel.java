package c.b.a.m;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.networking.ApiResponse;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.disposables.CompositeDisposable;

/** Holds the artist rank load of the fandom artist list. */
public class MembershipViewModel extends ViewModel {
    public final MutableLiveData<ApiResponse> s = new MutableLiveData<>();
    public final CompositeDisposable z = new CompositeDisposable();
    public a c_4;

    public void j() {
        c_4 = new a(new Service(MyApplication.appContext));
    }

    @Override
    protected void onCleared() {
        z.clear();
    }

    /** The view model's API clients. */
    public static class a {
        public final Service c;

        a(Service c) {
            this.c = c;
        }
    }
}
