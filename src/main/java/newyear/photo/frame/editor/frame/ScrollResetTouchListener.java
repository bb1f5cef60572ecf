/*
 * On any touch, turns scrolling back on for PhotoEditorActivity's static lockScrollView and
 * consumes the event.
 */
package newyear.photo.frame.editor.frame;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollResetTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PhotoEditorActivity.lockScrollView.setScrollingEnabled(true);
        return true;
    }
}
