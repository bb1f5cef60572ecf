/*
 * Scales and rotates the selected sticker from one finger dragged around the sticker's midpoint.
 * Each move rebuilds StickerView.moveMatrix from the downMatrix saved at touch down. It scales by
 * the current finger distance over view.oldDistance and rotates by the angle change from
 * view.oldRotation, both about view.midPoint. Move and up run the same code, so the up event
 * applies the final position. When a shrink would take the sticker to its minimum width or height,
 * the last applied scale is reused instead.
 */
package newyear.photo.frame.editor.frame;

import android.graphics.Matrix;
import android.view.MotionEvent;

import java.util.Objects;

import sticker.StickerView;
import sticker.touch.StickerTouchListener;

/**
 * @desciption 旋转、缩放拖动事件监听器
 * <p/>
 */
public final class ScaleRotateTouchListener implements StickerTouchListener {

    public ScaleRotateTouchListener() {
    }

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
        // Only checks that an operation listener is set; no sticker state changes on touch down.
        if (view.getOnStickerOperationListener() != null) {
            StickerView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
            view.getCurrentSticker();
            Objects.requireNonNull(listener);
        }
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
        onTouchUp(view, event);
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        if (view.handlingSticker != null) {
            float newDistance = view.calculateDistance(view.midPoint.x, view.midPoint.y, event.getX(), event.getY()); // 新的缩放距离
            float newRotateAngle = view.calculateRotation(view.midPoint.x, view.midPoint.y, event.getX(), event.getY());

            // Starting again from downMatrix makes each move absolute relative to touch down, so
            // small errors do not pile up between moves.
            view.moveMatrix.set(view.downMatrix);

            // A trial copy, scaled about the origin only to read the resulting scale factors; the
            // pivot does not change them.
            Matrix tmp = new Matrix();
            tmp.set(view.moveMatrix);

            // Example: oldDistance 100 and the finger now 80 from the midpoint give 0.8; a sticker
            // 200 wide at scale 1 would then be 160 wide.
            float deltaScaleFactor = newDistance / view.oldDistance; // 真实需要缩放的值
            tmp.postScale(deltaScaleFactor, deltaScaleFactor, 0, 0); // 模拟缩放之后的缩放值
            float[] values = new float[9]; // 模拟矩阵各个元素的值
            tmp.getValues(values);
            float viewScaleX = Math.abs(values[Matrix.MSCALE_X] * view.handlingSticker.getWidth()); // 模拟控件最左到最右的距离
            float viewScaleY = Math.abs(values[Matrix.MSCALE_Y] * view.handlingSticker.getHeight()); // 模拟控件最顶部到最底部的距离
            if (viewScaleX <= view.minStickerWidth || viewScaleY <= view.minStickerHeight) {
                // 贴纸已达到最小尺寸且不是放大时，先按上一次的缩放和旋转更新
                if ((view.handlingSticker.getScale(view.handlingSticker.matrix) * view.handlingSticker.getWidth() <= view.minStickerWidth
                        || view.handlingSticker.getScale(view.handlingSticker.matrix) * view.handlingSticker.getHeight() <= view.minStickerHeight)
                        && !(deltaScaleFactor > 1f)) {
                    // The last scale is zero until a normal move sets it; this check keeps the
                    // matrix from collapsing to zero size.
                    if (view.lastScaleX != 0.0f && view.lastScaleY != 0.0f) {
                        view.moveMatrix.postScale(view.lastScaleX, view.lastScaleY, view.midPoint.x, view.midPoint.y);
                    }
                    view.moveMatrix.postRotate(newRotateAngle - view.oldRotation, view.midPoint.x, view.midPoint.y);
                    view.handlingSticker.setMatrix(view.moveMatrix);
                    // Returning here leaves lastScaleX and lastScaleY unchanged, so repeated
                    // clamped moves keep reusing the same scale.
                    return;
                }
            }
            // This scale and rotation is applied only when the branch above did not already
            // post one.
            deltaScaleFactor = newDistance / view.oldDistance;
            // Remembered so that a later clamped move can reuse this scale.
            view.lastScaleX = deltaScaleFactor;
            view.lastScaleY = deltaScaleFactor;
            view.moveMatrix.postScale(deltaScaleFactor, deltaScaleFactor, view.midPoint.x, view.midPoint.y);
            view.moveMatrix.postRotate(newRotateAngle - view.oldRotation, view.midPoint.x, view.midPoint.y);
            view.handlingSticker.setMatrix(view.moveMatrix);
        }
    }
}
