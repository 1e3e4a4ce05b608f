/*
 * A ConstraintLayout that can draw itself and its children in grey. An instance initializer builds
 * one Paint whose colour filter has saturation zero. While disabled is true, draw and dispatchDraw
 * wrap the normal drawing in a canvas layer that uses that paint, and the layer is turned grey
 * when it is restored. setDisabled both stores the flag and invalidates, so it is the way to get
 * an immediate redraw.
 */
package com.seltelor.thaitv3android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class GreyScaleView extends ConstraintLayout {
		
    /**
     * Public and directly writable; writing the field bypasses the invalidate that setDisabled
     * performs.
     */
    public boolean disabled;
    private final Paint grey = new Paint();

    {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        grey.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    // While disabled, children are drawn into an offscreen layer
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (disabled && canvas != null)
            canvas.saveLayer(null, grey);
        super.dispatchDraw(canvas);
        // Guarded by the same check as saveLayer so every saved layer is paired with a restore.
        if (disabled && canvas != null)
            canvas.restore();
    }

    /**
     * Also covers the view's own background and foreground, which dispatchDraw alone does not
     * reach.
     */
    @Override
    public void draw(Canvas canvas) {
        if (disabled && canvas != null)
            canvas.saveLayer(null, grey);
        super.draw(canvas);
        if (disabled && canvas != null)
            canvas.restore();
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    /**
     * Redraws the view after the flag changes.
     */
    public final void setDisabled(boolean value) {
        this.disabled = value;
        this.invalidate();
    }

    protected GreyScaleView() {
        super(null, null);
    }

    public GreyScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
