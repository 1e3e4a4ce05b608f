package c.b.a.h;

import android.util.Log;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The fandom feature switches (votes, events) that the backend serves. */
public class b2 {
    private static final b2 INSTANCE = new b2();

    public interface g_2 {
        void onSuccess(boolean isVotesOn, boolean isEventOn);

        void onFailed(String errorMessage);
    }

    public static b2 b() {
        return INSTANCE;
    }

    public void c(g_2 listener) {
        new Service(MyApplication.appContext).getSearchAPI().fandomFeatures()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(features -> listener.onSuccess(features.get("votes").getAsBoolean(),
                                features.get("event").getAsBoolean()),
                        error -> {
                            Log.w("b2", "fandom features", error);
                            listener.onFailed(error.getMessage());
                        });
    }
}
