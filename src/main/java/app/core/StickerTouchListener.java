/*
 * Listener for sticker touches, plus start, end and release events.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public interface StickerTouchListener {
    void onTouch(View view, MotionEvent motionEvent);

    void onEnd();

    void onRelease();

    void onStart();
}
