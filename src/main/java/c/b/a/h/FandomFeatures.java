/*
 * Fetches the backend's votes and event switches on each fetch call. The request runs on the io
 * scheduler. The listener is called on the main thread, either with both booleans or with the
 * error's message. The single shared instance keeps no state between calls.
 */
package c.b.a.h;

import android.util.Log;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.networking.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The fandom feature switches (votes, events) that the backend serves. */
public class FandomFeatures {
    private static final FandomFeatures INSTANCE = new FandomFeatures();

    public interface Listener {
        void onSuccess(boolean isVotesOn, boolean isEventOn);

        void onFailed(String errorMessage);
    }

    public static FandomFeatures getInstance() {
        return INSTANCE;
    }

    public void fetch(Listener listener) {
        // If "votes" or "event" is absent, get returns null and the resulting exception is routed
        // to the error callback.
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
