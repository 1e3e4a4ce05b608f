package com.seltelor.thaitv3android.view.baseActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltelor.thaitv3android.model.membership.PDPAConsentModel;
import com.seltelor.thaitv3android.model.membership.UserProfileModel;

import c.g.a.j.MembershipPresenter;
import c.g.a.j.n2;
import c.g.a.j.y2;
import c.g.a.l.PDPAConsent;

/**
 * The main screen's base: holds the pending deep link (the extras it is started with) and the
 * signed-in user's profile, loads the user's packages and checks the privacy-policy consent.
 */
public class MainBaseActivity extends AppCompatActivity {
    /**
     * These statics outlive this activity and are shared. The deep link stays until new extras
     * replace it.
     */
    public static Bundle deepLinkBundle;
    public static UserProfileModel userProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read only on first creation, so recreation does not take the same link again.
        // Without extras, any earlier link stays.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            deepLinkBundle = getIntent().getExtras();
        }
        n2.d().a(this);
    }

    /** Checks the signed-in user's consent; until it is given, the UID2 id waits for it. */
    public void getPDPAConsent() {
        if (!new y2(this).q()) {
            return;
        }
        new MembershipPresenter(this, this).getPDPAConsent(new MembershipPresenter.PDPAConsentListener() {
            @Override
            public void onPDPAConsentSuccess(PDPAConsentModel pdpaConsentModel) {
                // pending stays true while the policy is not accepted. An error leaves it as it
                // was.
                PDPAConsent.pending = !pdpaConsentModel.getUser_privacy_policy_accept();
            }

            @Override
            public void onPDPAConsentError() {
            }
        });
    }
}
