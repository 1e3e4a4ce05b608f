/*
 * Checks two custom views under Robolectric. The image view's measured height follows its width,
 * and the grey-scale container draws its children in grey only once disabled. The drawing test
 * uses native graphics, so the pixels it reads are really drawn.
 */
package com.seltelor.thaitv3android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.seltelor.thaitv3android.utils.GreyScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The colour the view draws at its top-left pixel. */
    private static int pixel(View view) {
        // A 1x1 bitmap clips the drawing, so only the view's top-left pixel is kept.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void imageIsMeasuredSquare() {
        MeasureDimensionImageView image = new MeasureDimensionImageView(activity, null);
        // An exact spec of 200 by 50 still measures 200 by 200, so the height follows the width
        // and the given height is ignored.
        image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(200, image.getMeasuredWidth());
        assertEquals(200, image.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void greyScaleViewDrawsAColouredChildGreyOnlyWhileDisabled() {
        GreyScaleView view = new GreyScaleView(activity, null);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        view.addView(child, 100, 100);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // Before it is disabled, the child's red passes through unchanged.
        assertEquals(Color.RED, pixel(view));

        view.setDisabled(true);
        // Disabling marks the view dirty, so the next draw uses the grey effect.
        assertTrue(view.isDirty());
        int grey = pixel(view);
        // Equal red, green and blue channels mean grey, and a result other than black shows the
        // child is still drawn rather than hidden.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        assertNotEquals(Color.BLACK, grey);
    }
}
