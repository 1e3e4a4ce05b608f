/*
 * Builds and shows platform AlertDialogs on the stored context. Each button reports back through
 * the one stored listener. Confirm dialogs report submit with their tag, or cancel with no tag.
 * Alert dialogs report confirm with their tag. Closing with back or an outside tap calls no
 * listener method.
 */
package c.b.a.l;

import android.app.AlertDialog;
import android.content.Context;

/** The fandom pages' alert (one button) and confirm (two buttons) dialogs. */
public class FandomAlertDialog {
    public interface Listener {
        /**
         * Defaults to doing nothing, so a listener needs only the two confirm-dialog callbacks.
         */
        default void dialogOnConfirmBtnClick(String tag) {
        }

        void dialogOnSubmitBtnClick(String tag);

        void dialogOnCancelBtnClick();
    }

    private final Context context;
    private final Listener listener;

    public FandomAlertDialog(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The tag goes back only on submit. Cancel carries none, so a listener cannot tell which
     * confirm dialog was cancelled.
     */
    public void showConfirm(String title, String message, String positive, String negative, String tag) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.dialogOnSubmitBtnClick(tag))
                .setNegativeButton(negative, (dialog, which) -> listener.dialogOnCancelBtnClick())
                .show();
    }

    public void showAlert(String title, String message, String button, String tag) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> listener.dialogOnConfirmBtnClick(tag))
                .show();
    }
}
