package c.g.a.l;

import android.content.Context;

import com.seltelor.thaitv3android.networking.Service;

import c.g.a.j.y2;

/** The app's data source: the API clients and the prefs. */
public class s_2 {
    public static s_2 a;

    public final Service b_3;
    public final y2 c;

    public s_2(Context context) {
        b_3 = new Service(context);
        c = new y2(context);
    }
}
