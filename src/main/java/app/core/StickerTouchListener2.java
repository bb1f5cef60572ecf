package app.core;

import android.view.MotionEvent;

import newyear.photo.frame.editor.frame.StickerView;

/**
 * Interface definition for a callback to be invoked when a StickerView is touched.
 */
public interface StickerTouchListener2 {

    /**
     * Each callback gets the touched view, so one listener can serve several sticker views.
     */
    void onTouchDown(StickerView stickerView, MotionEvent motionEvent);

    void onTouchMove(StickerView stickerView, MotionEvent motionEvent);

    void onTouchUp(StickerView stickerView, MotionEvent motionEvent);
}
