/*
 * Every touch goes to the pinch detector first; a one-finger touch, or the lifting of a finger, is
 * then handed to the layer's drag handling, which knows the partner pane.
 */
package touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import newyear.photo.frame.editor.mirror.MirrorLayer;

/**
 * Feeds a mirror pane's touches to its pinch detector, and drags it (with its partner) otherwise.
 */
public final class MirrorTouchListener implements View.OnTouchListener {
    public final MirrorLayer layer;
    public final ScaleGestureDetector scaleDetector;

    public MirrorTouchListener(MirrorLayer layer, ScaleGestureDetector scaleDetector, MirrorLayer partner) {
        this.layer = layer;
        this.scaleDetector = scaleDetector;
        // Replaces the layer's partners with this one pane.
        layer.partners = new MirrorLayer[]{partner};
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Multi-finger events are consumed without any dragging.
        if ((scaleDetector.isInProgress() || event.getPointerCount() > 1) && event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
            return true;
        }
        return layer.handleDrag(event);
    }
}
