package com.seltelor.thaitv3android;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.seltelor.thaitv3android.networking.Service;

import c.g.a.j.AppData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The application: holds the app context and loads the app config from the backend at start. */
public class MyApplication extends Application {
    public static Context appContext;
    /** Running on a TV (leanback) device. */
    public static boolean isTV;
    /** The interstitial ad was shown in this process. */
    public static boolean interstitialShown;
    /** The lightbox was shown in this process. */
    public static boolean lightboxShown;

    @Override
    public void onCreate() {
        super.onCreate();
        // b() reads appContext, so calling b() before onCreate has run throws a
        // NullPointerException.
        appContext = this;
        // Read once at start; later UI mode changes do not update it.
        isTV = ((UiModeManager) getSystemService(UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        // Assigned on the main thread; on failure only a warning is logged and AppData's config is
        // left as it was.
        new Service(this).getBaseAPI().getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> AppData.getInstance().config = config, error -> Log.w("MyApplication", "app config", error));
    }

    /** True when a network connection is up. */
    public static boolean b() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }
}
