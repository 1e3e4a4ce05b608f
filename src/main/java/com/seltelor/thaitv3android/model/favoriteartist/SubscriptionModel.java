/*
 * Reads the subscription answer and exposes only actualStatus, as raw text; subscription is null
 * when its key is absent.
 */
package com.seltelor.thaitv3android.model.favoriteartist;

public class SubscriptionModel {
    private Subscription subscription;

    public Subscription getSubscription() { return subscription; }

    public static class Subscription {
        private String actualStatus;

        public String getActualStatus() { return actualStatus; }
    }
}
