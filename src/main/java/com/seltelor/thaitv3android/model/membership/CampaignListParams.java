/*
 * Request body for one campaign page: offset and limit, sent under their field names since the
 * class has no getters.
 */
package com.seltelor.thaitv3android.model.membership;

public class CampaignListParams {
    private final int offset;
    private final int limit;

    public CampaignListParams(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
