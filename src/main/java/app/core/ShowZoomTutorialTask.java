/*
 * When run, shows or hides the editor's pinch-zoom overlay, and does nothing once the activity is
 * finishing. With show true, the overlay is dismissed if the TUT_ZOOM_DONE preference is true.
 * Otherwise it is made visible and its pinch animation starts 300 ms later. With show false, the
 * overlay is only hidden.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;
import newyear.photo.frame.editor.frame.TutPinchZoomOverlay;
import util.PrefUtils;

/**
 * Runnable that shows or hides the pinch-to-zoom tutorial for the photo editor.
 */
public final class ShowZoomTutorialTask implements Runnable {

    public final PhotoEditorActivity activity;
    public final boolean show;

    public ShowZoomTutorialTask(PhotoEditorActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            if (show) {
                TutPinchZoomOverlay photoTutZoom = activity.photoTutZoom;
                if (PrefUtils.getBoolean("TUT_ZOOM_DONE", false)) {
                    photoTutZoom.dismissTutorial();
                } else {
                    photoTutZoom.setVisibility(View.VISIBLE);
                    // new Handler() binds to the looper of the calling thread, so this task must
                    // run on a looper thread such as the UI thread.
                    new Handler().postDelayed(photoTutZoom.new PinchAnimationRunnable(), 300L);
                }
            } else {
                activity.photoTutZoom.setVisibility(View.GONE);
            }
        }
    }
}
