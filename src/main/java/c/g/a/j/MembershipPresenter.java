/*
 * Runs membership API calls for a screen. The consent request is made on the IO scheduler, and its
 * result or failure reaches the listener on the main thread. Only the context is kept from the
 * constructor.
 */
package c.g.a.j;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.seltelor.thaitv3android.model.membership.PDPAConsentModel;
import com.seltelor.thaitv3android.networking.Service;

import c.g.a.m.o_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Membership calls for the screens. */
public class MembershipPresenter {
    private final Context context;

    public MembershipPresenter(Context context, FragmentActivity activity) {
        this.context = context;
    }

    /** Fetches the user's PDPA (privacy policy) consent. */
    public void getPDPAConsent(PDPAConsentListener callback) {
        // A new Service is built for each call, against the host in o_2.a_4.
        new Service(context).getRefreshTokenAPI(o_2.a_4, true).getPDPAConsent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onPDPAConsentSuccess, error -> callback.onPDPAConsentError());
    }

    public interface PDPAConsentListener {
        void onPDPAConsentSuccess(PDPAConsentModel pdpaConsentModel);

        void onPDPAConsentError();
    }
}
