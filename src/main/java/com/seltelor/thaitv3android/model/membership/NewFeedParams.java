/*
 * Request body carrying a list of dara_ids; the list is kept by reference as passed, not copied.
 */
package com.seltelor.thaitv3android.model.membership;

public class NewFeedParams {
    private final java.util.ArrayList<Integer> dara_ids;

    public NewFeedParams(java.util.ArrayList<Integer> dara_ids) {
        this.dara_ids = dara_ids;
    }
}
