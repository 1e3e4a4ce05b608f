package com.seltelor.thaitv3android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Container whose children are drawn between a saveLayer and its matching restore while disabled
 * is true.
 */
public final class GreyScaleView extends ConstraintLayout {
		
    public boolean disabled;

    // While disabled, children are drawn into an offscreen layer
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (disabled && canvas != null)
            canvas.saveLayer(null, null);
        super.dispatchDraw(canvas);
        if (disabled && canvas != null)
            canvas.restore();
    }

    /**
     * Same layering as dispatchDraw, applied to the whole view including its own background; each
     * saveLayer is paired with one restore.
     */
    @Override
    public void draw(Canvas canvas) {
        if (disabled && canvas != null)
            canvas.saveLayer(null, null);
        super.draw(canvas);
        if (disabled && canvas != null)
            canvas.restore();
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    /**
     * Requests a layout pass rather than only a redraw after the flag changes.
     */
    public final void setDisabled(boolean value) {
        this.disabled = value;
        this.requestLayout();
    }

    protected GreyScaleView() {
        super(null, null);
    }

    public GreyScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
