package com.seltelor.thaitv3android.model.membership;

/** A page of the watch history: entries of the last `days` days, finished ones only if asked. */
public class VideoHistoriesParams {
    private final int page;
    private final int limit;
    private final int days;
    private final boolean finished;

    /**
     * The field names are the body keys, so renaming a field changes what the server receives.
     */
    public VideoHistoriesParams(int page, int limit, int days, boolean finished) {
        this.page = page;
        this.limit = limit;
        this.days = days;
        this.finished = finished;
    }
}
