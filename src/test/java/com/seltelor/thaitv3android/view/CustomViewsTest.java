package com.seltelor.thaitv3android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.seltelor.thaitv3android.utils.GreyScaleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Counts the layers saved and restored while a view draws. */
    private static class LayerCanvas extends Canvas {
        int layers, restores;

        @Override
        public int saveLayer(RectF bounds, Paint paint) {
            layers++;
            return super.saveLayer(bounds, paint);
        }

        @Override
        public void restore() {
            restores++;
            super.restore();
        }
    }

    @Test
    public void imageIsMeasuredSquare() {
        MeasureDimensionImageView image = new MeasureDimensionImageView(activity, null);
        image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(200, image.getMeasuredWidth());
        assertEquals(200, image.getMeasuredHeight());
    }

    @Test
    public void greyScaleViewDrawsInsideALayerOnlyWhileDisabled() {
        GreyScaleView view = new GreyScaleView(activity, null);
        view.addView(new View(activity));
        view.layout(0, 0, 100, 100);
        LayerCanvas enabled = new LayerCanvas();
        view.draw(enabled);
        assertEquals(0, enabled.layers);

        view.setDisabled(true);
        assertTrue(view.isLayoutRequested());
        view.layout(0, 0, 100, 100);
        LayerCanvas disabled = new LayerCanvas();
        view.draw(disabled);
        assertEquals(2, disabled.layers);
        assertEquals(2, disabled.restores);
    }
}
