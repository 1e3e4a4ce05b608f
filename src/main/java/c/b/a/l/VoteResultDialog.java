/*
 * Shows the outcome of giving hearts as one-button platform dialogs. Every variant goes through
 * show, whose OK button returns a tag to the listener. The fixed tags "fail", "voteHeartSuccess"
 * and "voteHeartFail", or the caller's tag, tell the listener which outcome was confirmed.
 */
package c.b.a.l;

import android.app.AlertDialog;
import android.content.Context;

import com.seltelor.thaitv3android.R;

/** The result of giving hearts: thanks, failure, or the package a vote needs. */
public class VoteResultDialog {
    public interface Listener {
        void dialogOnConfirmBtnClick(String tag);
    }

    private final Context context;
    private final Listener listener;

    public VoteResultDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Dismissing with back or an outside tap skips the callback. Only the OK button reports the
     * tag.
     */
    private void show(String title, String message, String tag) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok_th, (dialog, which) -> listener.dialogOnConfirmBtnClick(tag))
                .show();
    }

    public void showPackage(String tag) {
        // The title and message are fixed strings. Only the tag comes from the caller.
        show(context.getString(R.string.sorry), context.getString(R.string.vote_package_required), tag);
    }

    public void showFailure(String title, String message) {
        // Every failure reports the same tag, "fail".
        show(title, message, "fail");
    }

    public void showSuccess(String title, String message, String tag) {
        show(title, message, tag);
    }

    public void showVoteHeartSuccess() {
        show(context.getString(R.string.thank_you), context.getString(R.string.vote_heart_success), "voteHeartSuccess");
    }

    public void showVoteHeartFailure() {
        show(context.getString(R.string.vote_heart_failed), context.getString(R.string.please_give_heart_again), "voteHeartFail");
    }
}
