/*
 * Reads the user's name, email, email_contact and tel as raw strings; no getter formats them, and
 * each is null when its key is absent.
 */
package com.seltelor.thaitv3android.model.membership;

public class UserProfileModel {
    private String name;
    private String email;
    private String email_contact;
    private String tel;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_contact() {
        return email_contact;
    }

    public String getTel() {
        return tel;
    }
}
