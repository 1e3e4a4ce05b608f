/*
 * Reads one consent boolean from the answer; an absent key reads as false.
 */
package com.seltelor.thaitv3android.model.membership;

public class PDPAConsentModel {
    private boolean user_privacy_policy_accept;

    public boolean getUser_privacy_policy_accept() {
        return user_privacy_policy_accept;
    }
}
