/*
 * Request body naming the one rerun_id whose watch-history entry the delete call removes.
 */
package com.seltelor.thaitv3android.model.membership;

public class VideoHistoriesDeletedParams {
    private final int rerun_id;

    public VideoHistoriesDeletedParams(int rerun_id) {
        this.rerun_id = rerun_id;
    }
}
