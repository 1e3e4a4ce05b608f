package c.b.a.l;

import android.app.AlertDialog;
import android.content.Context;

/** The fandom pages' alert (one button) and confirm (two buttons) dialogs. */
public class g2 {
    public interface a {
        default void dialogOnConfirmBtnClick(String tag) {
        }

        void dialogOnSubmitBtnClick(String tag);

        void dialogOnCancelBtnClick();
    }

    private final Context context;
    private final a listener;

    public g2(Context context, a listener) {
        this.context = context;
        this.listener = listener;
    }

    public void b(String title, String message, String positive, String negative, String tag) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.dialogOnSubmitBtnClick(tag))
                .setNegativeButton(negative, (dialog, which) -> listener.dialogOnCancelBtnClick())
                .show();
    }

    public void c(String title, String message, String button, String tag) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> listener.dialogOnConfirmBtnClick(tag))
                .show();
    }
}
