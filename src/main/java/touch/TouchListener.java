/*
 * Positions are tracked in raw screen coordinates, so the view's own movement does not shift them,
 * and zoom works on the absolute scale, keeping its sign.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and zooms it with two (the distance between the fingers
 * sets the scale, kept between 0.3 and 5).
 */
public class TouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Local span times the current scale; the ratio of two such spans sets the new
                // scale.
                lastSpan = span(event) * Math.abs(view.getScaleX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event) * Math.abs(view.getScaleX());
                    if (lastSpan > 0f) {
                        // Example: at scale 1, spans of 100 then 120 give scale 1.2.
                        float scale = Math.max(0.3f, Math.min(5f, Math.abs(view.getScaleX()) * span / lastSpan));
                        // A mirrored layer stays mirrored.
                        view.setScaleX(view.getScaleX() < 0 ? -scale : scale);
                        view.setScaleY(view.getScaleY() < 0 ? -scale : scale);
                    }
                    lastSpan = span;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Kept current during a pinch too, so the first one-finger move after it does not
                // jump.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // With the span cleared, a later two-finger move only records a span before it
                // scales again.
                lastSpan = 0f;
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
