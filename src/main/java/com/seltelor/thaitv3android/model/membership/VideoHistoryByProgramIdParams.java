/*
 * Request body for a program's watch history; the key sent is camelCase programId, unlike the
 * snake_case bodies nearby.
 */
package com.seltelor.thaitv3android.model.membership;

public class VideoHistoryByProgramIdParams {
    private final int programId;

    public VideoHistoryByProgramIdParams(int programId) {
        this.programId = programId;
    }
}
