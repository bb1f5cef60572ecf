package handlers;

import android.view.MotionEvent;

import sticker.StickerView;
import sticker.touch.StickerTouchListener;

/**
 * Icon event of the delete icon: lifting the finger on it removes the handled sticker.
 */
public final class StickerDeleteHandler implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent ev) {
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent ev) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent ev) {
        stickerView.removeCurrentSticker();
    }
}
