/*
 * Request body for an event page; the constructor takes camelCase orderBy and sortBy but stores
 * them as order_by and sort_by, the names that are sent.
 */
package com.seltelor.thaitv3android.model.membership;

public class EventListParams {
    private final int page;
    private final int limit;
    private final String order_by;
    private final String sort_by;

    public EventListParams(int page, int limit, String orderBy, String sortBy) {
        this.page = page;
        this.limit = limit;
        this.order_by = orderBy;
        this.sort_by = sortBy;
    }
}
