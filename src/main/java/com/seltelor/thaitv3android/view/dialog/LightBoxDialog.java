/*
 * show sets the layout, loads the image with Glide and wires the close button. For a non-empty
 * redirect it also wires an image tap that opens the link and dismisses. Every way the dialog
 * closes goes through dismissal, so onClose runs each time.
 */
package com.seltelor.thaitv3android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import com.seltelor.thaitv3android.R;

import c.g.a.j.LinkOpener;

/** A popup announcement: its image opens the redirect link (if any); closing it runs onClose. */
public class LightBoxDialog extends Dialog {
    private final Runnable onClose;

    public LightBoxDialog(Context context, FragmentActivity activity, Runnable onClose) {
        super(activity);
        this.onClose = onClose;
    }

    public void show(String imageUrl, String redirectUrl) {
        setContentView(R.layout.lightbox_dialog);
        ImageView image = findViewById(R.id.lightbox_image);
        Glide.with(image).load(imageUrl).into(image);
        if (redirectUrl != null && !redirectUrl.isEmpty()) {
            image.setOnClickListener(v -> {
                LinkOpener.getInstance().openInApp(getContext(), redirectUrl);
                dismiss();
            });
        }
        findViewById(R.id.lightbox_close).setOnClickListener(v -> dismiss());
        // Set on every show, so a later show replaces the listener rather than adding one.
        setOnDismissListener(dialog -> onClose.run());
        show();
    }
}
