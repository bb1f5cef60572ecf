/*
 * Scales a touched sticker during a drag. Each move is computed from the matrix saved at gesture
 * start, using the StickerView's midPoint, oldDistance and oldRotation, so the down state must
 * already be set before moves arrive. StickerItem stickers only rotate and StickerImage stickers
 * only scale. The touch-up hook reports the scaled sticker to the view's operation listener.
 */
package sticker.touch;

import android.view.MotionEvent;

import sticker.Sticker;

import sticker.StickerImage;
import sticker.StickerItem;
import sticker.StickerView;

public final class StickerScaleHandler implements StickerTouchListener {

    @Override
    public final void onTouchDown(StickerView stickerView, MotionEvent ev) {

    }

    @Override
    public final void onTouchMove(StickerView stickerView, MotionEvent ev) {
        float f;
        Sticker stickerBase = stickerView.handlingSticker;
        if (stickerBase != null) {
            if (stickerBase instanceof StickerImage) {
            }
            // For a StickerItem, f equals oldDistance, so the scale factor is 1 and only rotation
            // applies. For other stickers, with oldDistance 100 and the finger now 150 from the
            // midpoint, the factor is 1.5.
            if ((stickerBase instanceof StickerItem)) {
                f = stickerView.oldDistance;
            } else {
                f = stickerView.calculateDistance(stickerView.midPoint.x, stickerView.midPoint.y, ev.getX(), ev.getY());
            }
            float calculateRotation = stickerView.calculateRotation(stickerView.midPoint.x, stickerView.midPoint.y, ev.getX(), ev.getY());
            // Each move rebuilds from downMatrix, so scaling and rotation are relative to the
            // gesture start and never compound.
            stickerView.moveMatrix.set(stickerView.downMatrix);
            stickerView.moveMatrix.postScale(f / stickerView.oldDistance, f / stickerView.oldDistance, stickerView.midPoint.x, stickerView.midPoint.y);
            // StickerImage stickers are scaled but never rotated; the computed angle is discarded
            // for them.
            if (!(stickerBase instanceof StickerImage)) {
                stickerView.moveMatrix.postRotate(calculateRotation - stickerView.oldRotation, stickerView.midPoint.x, stickerView.midPoint.y);
            }
            stickerView.handlingSticker.setMatrix(stickerView.moveMatrix);
        }
    }

    @Override
    public final void onTouchUp(StickerView stickerView, MotionEvent ev) {
        // The listener is optional; with none set, touch-up does nothing.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerScaled(stickerView.getCurrentSticker());
        }
    }
}
