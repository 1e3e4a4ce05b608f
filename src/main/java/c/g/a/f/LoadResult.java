package c.g.a.f;

import com.seltelor.thaitv3android.networking.Status;

/** A load's state and its data. */
public class LoadResult {
    /**
     * Neither field is checked, so data may be null whatever the status.
     */
    public Status status;
    public Object data;

    public LoadResult(Status status, Object data) {
        this.status = status;
        this.data = data;
    }
}
