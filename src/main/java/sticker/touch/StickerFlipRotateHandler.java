package sticker.touch;

import android.view.MotionEvent;

import sticker.Sticker;

import sticker.StickerView;

/**
 * Acts only when the finger lifts; down and move do nothing for this handler.
 */
public final class StickerFlipRotateHandler implements StickerTouchListener {

    // 0 flips the current sticker horizontally, any other value takes its rotation back out
    public final int mode;

    public StickerFlipRotateHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onTouchDown(StickerView stickerView, MotionEvent ev) {
    }

    @Override
    public final void onTouchMove(StickerView stickerView, MotionEvent ev) {
    }

    @Override
    public final void onTouchUp(StickerView stickerView, MotionEvent ev) {
        switch (mode) {
            case 0 -> {
                Sticker stickerBase = stickerView.handlingSticker;
                if (stickerBase != null) {
                    // The sticker's mapped center is written into midPoint first because the
                    // mirror below pivots on it.
                    stickerBase.getMappedCenterPoint(stickerView.midPoint);
                    // postScale mirrors in view space around the sticker's mapped center, so the
                    // sticker flips in place.
                    stickerBase.matrix.postScale(-1.0F, 1.0F, stickerView.midPoint.x, stickerView.midPoint.y);
                    // Toggled rather than set, so a second flip reports the sticker as unflipped
                    // again.
                    stickerBase.flippedHorizontally ^= true;
                    StickerView.OnStickerOperationListener listener = stickerView.onStickerOperationListener;
                    if (listener != null) {
                        listener.onStickerFlip();
                    }
                    stickerView.invalidate();
                }
            }
            default -> {
                // Starts from downMatrix, not the live matrix, so repeated touch-ups do not stack
                // rotations.
                stickerView.moveMatrix.set(stickerView.downMatrix);
                // Rotating by the negative of the current rotation cancels it, e.g. a sticker at
                // 30 degrees gets -30 about midPoint.
                stickerView.moveMatrix.postRotate(-stickerView.getCurrentSticker().getRotation(), stickerView.midPoint.x, stickerView.midPoint.y);
                stickerView.handlingSticker.setMatrix(stickerView.moveMatrix);
            }
        }
    }
}
