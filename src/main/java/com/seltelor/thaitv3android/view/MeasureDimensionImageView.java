/*
 * An image view that keeps the normal measure pass and then sets its measured height equal to its
 * measured width, so it is as tall as it is wide whatever height the parent offers.
 */
package com.seltelor.thaitv3android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MeasureDimensionImageView extends AppCompatImageView {
    protected MeasureDimensionImageView() {
        super(null);
    }

    public MeasureDimensionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // Keeps the view square, using the measured width for both sides
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first so that getMeasuredWidth returns this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredWidth();
        setMeasuredDimension(width, height);
    }
}
