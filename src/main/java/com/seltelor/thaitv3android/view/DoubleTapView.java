/*
 * Every touch event goes to a GestureDetector, which calls the c_2 listener's onDoubleTap for a
 * double tap and onSingleTap for a lone tap. Without a listener, taps are still consumed.
 */
package com.seltelor.thaitv3android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A transparent touch area that tells a double tap from a single tap. */
public class DoubleTapView extends View {
    private final GestureDetector detector;
    private c_2 listener;

    public interface c_2 {
        void onDoubleTap();

        void onSingleTap();
    }

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true claims the gesture at ACTION_DOWN; false would make onTouchEvent
            // return false, and the view would get no later events of it.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }

            // Fires only after the double-tap timeout passes with no second tap, so single taps
            // arrive late and never with a double tap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(c_2 listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
