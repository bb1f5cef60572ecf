/*
 * Tutorial overlay that inflates two pinch-hand images and dismisses itself on a tap anywhere on
 * it. PinchAnimationRunnable starts both hands moving in opposite diagonal directions. Dismissing
 * hides the overlay and stores TUT_ZOOM_DONE as true in preferences.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import newyear.photo.frame.editor.R;

import util.PrefUtils;

public class TutPinchZoomOverlay extends LinearLayout {
    public ImageView pinchOneView;
    public ImageView pinchTwoView;

    public TutPinchZoomOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.pf_layout_tut_zoom, this);
        this.pinchOneView = (ImageView) findViewById(R.id.image_pinch_one);
        this.pinchTwoView = (ImageView) findViewById(R.id.image_pinch_two);
        setOnClickListener(new DismissClickListener());
    }

    /**
     * Offsets come from screen width with integer division. With a width of 1080, z true moves by
     * (+108, -135) and z false by (-108, +135). Repeat mode 2 (REVERSE) and a count of -1
     * (INFINITE) make each hand slide out and back every 500 ms until the view is cleared.
     */
    public static void animatePinch(TutPinchZoomOverlay tutPinchZoomOverlay, View view, boolean z) {
        int i = tutPinchZoomOverlay.getResources().getDisplayMetrics().widthPixels;
        float f = z ? (float) (i / 10) : (float) (-(i / 10));
        float f2 = z ? (float) (-(i / 8)) : (float) (i / 8);
        Animation translateAnimation = new TranslateAnimation(0.0f, f, 0.0f, f2);
        translateAnimation.setRepeatMode(2);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }

    public final void dismissTutorial() {
        setVisibility(View.GONE);
        // Records in preferences that the zoom tutorial was dismissed.
        PrefUtils.putBoolean("TUT_ZOOM_DONE", true);
    }

    /**
     * Starts both hands with opposite directions so they look like a pinch.
     */
    public final class PinchAnimationRunnable implements Runnable {
        @Override
        public final void run() {
            animatePinch(TutPinchZoomOverlay.this, pinchOneView, true);
            animatePinch(TutPinchZoomOverlay.this, pinchTwoView, false);
        }
    }

    public final class DismissClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            dismissTutorial();
        }
    }
}
