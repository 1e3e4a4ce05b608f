/*
 * Request body naming, by program_id, the program whose tag-sharing videos are requested.
 */
package com.seltelor.thaitv3android.model.search;

public class RecommendedByTagParams {
    private final int program_id;

    public RecommendedByTagParams(int program_id) {
        this.program_id = program_id;
    }
}
