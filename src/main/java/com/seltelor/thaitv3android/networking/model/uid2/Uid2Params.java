package com.seltelor.thaitv3android.networking.model.uid2;

/** What the UID2 token is generated from: an email or a phone number. */
public class Uid2Params {
    private String email;
    private String phone;

    /**
     * Either may be null; a default Gson leaves null fields out when serializing.
     */
    public static Uid2Params init(String email, String phone) {
        Uid2Params params = new Uid2Params();
        params.email = email;
        params.phone = phone;
        return params;
    }
}
