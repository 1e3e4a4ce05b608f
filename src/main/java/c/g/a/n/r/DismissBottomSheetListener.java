/*
 * Click listener tied to one BottomSheetDialog at construction; a click on the view it is set on
 * dismisses that dialog.
 */
package c.g.a.n.r;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Closes a bottom sheet. */
public class DismissBottomSheetListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    public DismissBottomSheetListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
