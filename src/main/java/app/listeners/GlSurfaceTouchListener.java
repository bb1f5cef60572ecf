package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import newyear.photo.frame.editor.activities.EditorActivity;

// Hides the GL surface view while the view is pressed
public final class GlSurfaceTouchListener implements View.OnTouchListener {

    public final EditorActivity activity;

    public GlSurfaceTouchListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditorActivity editorActivity = this.activity;

        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 1 is ACTION_UP. While pressed, the GL surface has alpha 0, so what
        // lies beneath shows through.
        if (action == 0) {
            editorActivity.customView.getGLSurfaceView().setAlpha(0.0f);
            return true;
        } else if (action != 1 && action != MotionEvent.ACTION_CANCEL) {
            // Other actions are consumed so the gesture stays with this view.
            return true;
        } else {
            editorActivity.customView.getGLSurfaceView().setAlpha(1.0f);
            // On release or cancel, the alpha returns to 1 and the event is not consumed.
            return false;
        }
    }
}
