/*
 * Caches the signed-in user's privilege strings in one lazily made shared instance: d fetches them
 * from the server off the main thread and replaces the set on the main thread, and b answers
 * membership from whatever set is held.
 */
package c.f.a.j;

import com.seltelor.thaitv3android.MyApplication;
import com.seltelor.thaitv3android.networking.Service;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The signed-in user's privileges ("NO_ADS", "SPEED_PLAYER", ...) as the server last gave them. */
public class i2 {
    private static i2 instance;
    /**
     * Empty until the first successful fetch; each result replaces the set, never merges into it.
     */
    private Set<String> privileges = new HashSet<>();

    public interface b {
        void onSuccess();

        void onFailed(String message);
    }

    public static i2 c() {
        if (instance == null) {
            instance = new i2();
        }
        return instance;
    }

    /** Asks the server for the user's privileges, then calls back. */
    public void d(b callback) {
        new Service(MyApplication.appContext).getRefreshTokenAPI("https://api.example/", false).getEntitlements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entitlements -> {
                    privileges = new HashSet<>(entitlements);
                    callback.onSuccess();
                }, error -> {
                    // A failed fetch clears every privilege, so b returns false for all names
                    // until a later success.
                    privileges = new HashSet<>();
                    callback.onFailed(error.getMessage());
                });
    }

    public boolean b(String privilege) {
        return privileges.contains(privilege);
    }
}
