/*
 * Gson fills uid2Model from a nested object of that key, else null.
 */
package com.seltelor.thaitv3android.networking.model.uid2;

public class Uid2Response {
    private Uid2Model uid2Model;

    public Uid2Model getUid2Model() {
        return uid2Model;
    }
}
