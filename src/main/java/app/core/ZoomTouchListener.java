/*
 * Tracks one- and two-finger gestures on a ZoomLayout and writes the drag origin, offset and mode
 * into the layout's own fields. It then passes the event to the ScaleGestureDetector and clamps
 * translation while dragging or zooming. A drag starts only when scale exceeds 1. The offset
 * reached on lift is saved in prevDx/prevDy, so the next drag continues from it. Events are always
 * consumed.
 */
package app.core;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import logging.Logger2;
import newyear.photo.frame.editor.frame.ZoomLayout;

/**
 * OnTouchListener driving pinch-to-zoom + pan for ZoomLayout.
 */
public final class ZoomTouchListener implements View.OnTouchListener {

    public final ZoomLayout zl;
    public final ScaleGestureDetector detector;

    public ZoomTouchListener(ZoomLayout zl, ScaleGestureDetector detector) {
        this.zl = zl;
        this.detector = detector;
    }

    // mode: 1 = none, 2 = drag, 3 = zoom
    @Override
    public boolean onTouch(View touchview, MotionEvent motionEvent) {
        // When touch is disabled, events are consumed without changing state or reaching the
        // detector.
        if (!zl.touchEnabled) return true;
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                ZoomLayout.handleTouch(zl, 1);
                Logger2.debug("ZoomLayout", "DOWN");
                if (zl.scale > 1.0F) {
                    zl.mode = 2;
                    // The origin is the touch point minus the saved offset, so a later move gives
                    // dx equal to prevDx plus finger travel. For example, with prevDx 40, a down
                    // at 100 and a move to 130, x is 60 and dx is 70.
                    zl.x = motionEvent.getX() - zl.prevDx;
                    zl.y = motionEvent.getY() - zl.prevDy;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                zl.mode = 3;
                break;

            case MotionEvent.ACTION_UP:
                Logger2.debug("ZoomLayout", "UP");
                ZoomLayout.handleTouch(zl, 2);
                zl.mode = 1;
                zl.prevDx = zl.dx;
                zl.prevDy = zl.dy;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // After one of two fingers lifts, the remaining finger does not pan, because MOVE
                // only updates the offset in mode 2.
                zl.mode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (zl.mode == 2) {
                    zl.dx = motionEvent.getX() - zl.x;
                    zl.dy = motionEvent.getY() - zl.y;
                }
                break;
        }

        detector.onTouchEvent(motionEvent);

        if ((zl.mode == 2 && zl.scale >= 1.0F) || zl.mode == 3) {
            zl.clampTranslation();
        }
        return true;
    }
}
