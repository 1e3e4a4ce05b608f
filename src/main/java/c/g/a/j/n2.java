package c.g.a.j;

import android.content.Context;
import android.util.Log;

import com.seltelor.thaitv3android.networking.Service;

import java.util.HashSet;
import java.util.Set;

import c.g.a.m.o_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The signed-in user's active packages ("SVOD", ...), loaded from the backend. */
public class n2 {
    private static final n2 INSTANCE = new n2();

    private final Set<String> packages = new HashSet<>();

    public static n2 d() {
        return INSTANCE;
    }

    /** True when the user has the package active. */
    public boolean b(String packageType) {
        return packages.contains(packageType);
    }

    /** Loads the user's packages; none when signed out. */
    public void a(Context context) {
        // Cleared first, so after a sign-out or a failed reload no old packages remain, and b
        // answers false until the call returns.
        packages.clear();
        if (!new y2(context).q()) {
            return;
        }
        // Results are added on the main thread; a failure is only logged.
        new Service(context).getRefreshTokenAPI(o_2.a_4, true).getEntitlements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packages::addAll, error -> Log.w("n2", "entitlements", error));
    }
}
