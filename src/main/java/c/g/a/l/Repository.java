package c.g.a.l;

import android.content.Context;

import com.seltelor.thaitv3android.networking.Service;

import c.g.a.j.y2;

/** The app's data source: the API clients and the prefs. */
public class Repository {
    /**
     * Created on first use by HomeViewModel.getRepository, then shared.
     */
    public static Repository instance;

    public final Service service;
    public final y2 prefs;

    public Repository(Context context) {
        service = new Service(context);
        prefs = new y2(context);
    }
}
