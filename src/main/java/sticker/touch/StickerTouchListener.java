/*
 * Hooks that StickerView calls on a touch handler for the down, move and up phases of a gesture,
 * passing the view and the event.
 */
package sticker.touch;

import android.view.MotionEvent;

import sticker.StickerView;

public interface StickerTouchListener {

    void onTouchDown(StickerView stickerView, MotionEvent ev);

    void onTouchMove(StickerView stickerView, MotionEvent ev);

    void onTouchUp(StickerView stickerView, MotionEvent ev);
}
