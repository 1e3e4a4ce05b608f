/*
 * Gson fills advertisingToken by its field name; if missing, it stays null.
 */
package com.seltelor.thaitv3android.networking.model.uid2;

public class Uid2Model {
    private String advertisingToken;

    public String getAdvertisingToken() {
        return advertisingToken;
    }
}
