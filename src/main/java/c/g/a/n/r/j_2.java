package c.g.a.n.r;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Closes a bottom sheet. */
public class j_2 implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    public j_2(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
