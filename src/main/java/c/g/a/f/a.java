package c.g.a.f;

import com.seltelor.thaitv3android.networking.Status;

/** A load's state and its data. */
public class a {
    public Status a;
    public Object b;

    public a(Status status, Object data) {
        a = status;
        b = data;
    }
}
