/*
 * Frame layout that pinch-zooms and pans its first child. A ScaleGestureDetector calls onScale,
 * which keeps scale between 1 and 8 and passes it to the editor's sticker view. ZoomTouchListener
 * receives the touches and the detector. clampTranslation bounds dx and dy with
 * PathBuilderHelper.computeRatio from the child's size and scale, then applies scale and
 * translation to the child. When a pinch ends, the scale is written to the activity's zoomScale.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Objects;

import app.core.PathBuilderHelper;
import app.core.StickerPickListener;
import app.core.ZoomTouchListener;

import logging.Logger2;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Current pan offsets, applied to the child as translation in clampTranslation.
     */
    public float dx = 0.0f;
    public float dy = 0.0f;
    public int mode = 1;
    public float prevDx = 0.0f;
    public float prevDy = 0.0f;
    /** Where the current drag started, less the pan already applied. */
    public float x = 0.0f;
    public float y = 0.0f;
    /**
     * A value of 1 means no zoom. onScale keeps it between 1 and 8.
     */
    public float scale = 1.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    /**
     * A value of 0 means no previous factor is recorded, so the next factor is accepted.
     */
    public float lastScaleFactor = 0.0f;
    public StickerPickListener listener;//PhotoEditorActivity.ZoomChangeListener
    public boolean touchEnabled = true;

    public ZoomLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
        // The same detector is given to the touch listener, while this class receives its scale
        // callbacks.
        setOnTouchListener(new ZoomTouchListener(this, scaleGestureDetector));
    }

    /**
     * Lets outside callers reach private setTouch.
     */
    public static void handleTouch(ZoomLayout layout, int i) {
        layout.setTouch(i);
    }

    public void setEnableTouch(boolean z) {
        this.touchEnabled = z;
    }

    private void setTouch(int i) {
        if (listener != null) {
            // Code 1 leaves sticker edit mode when the sticker tools are visible, and otherwise
            // posts a loader to the UI. The listener is cast to
            // PhotoEditorActivity.ZoomChangeListener, so it must be one.
            if (i == 1) {
                PhotoEditorActivity.ZoomChangeListener zoomListener = ((PhotoEditorActivity.ZoomChangeListener) this.listener);

                if (zoomListener.activity.toolsSticker != null) {
                    if (zoomListener.activity.toolsSticker.isVisible()) {
                        zoomListener.activity.setStickerEditMode(false);
                    } else {
                        PhotoEditorActivity.postToUiShowLoader(zoomListener.activity, true);
                    }
                }
            } else if (i == 2) {
                Objects.requireNonNull(listener);
            }
        }
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    /**
     * Needs at least one child, since getChildAt(0) is used directly. With dx 500 and a limit of
     * 300, dx becomes 300, and -500 becomes -300.
     */
    public final void clampTranslation() {
        // Stops the parent from taking over the touch stream while the child is panned.
        getParent().requestDisallowInterceptTouchEvent(true);
        float childAt = PathBuilderHelper.computeRatio((float) getChildAt(0).getWidth(), scale, (float) getChildAt(0).getWidth(), 2.0f, scale);
        float height = PathBuilderHelper.computeRatio((float) getChildAt(0).getHeight(), scale, (float) getChildAt(0).getHeight(), 2.0f, scale);
        dx = Math.min(Math.max(dx, -childAt), childAt);
        dy = Math.min(Math.max(dy, -height), height);
        Logger2.debug("ZoomLayout", "Width: " + getChildAt(0).getWidth() + ", scale " + scale + ", dx " + dx + ", max " + childAt);
        View childAt2 = getChildAt(0);
        childAt2.setScaleX(scale);
        childAt2.setScaleY(scale);
        childAt2.setTranslationX(dx);
        childAt2.setTranslationY(dy);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        Logger2.debug("ZoomLayout", "onScale" + scaleFactor);

        // A factor is applied when none is recorded or its sign matches the previous one.
        // Otherwise the record is reset to 0 and this factor is skipped.
        if (lastScaleFactor == 0.0f || Math.signum(scaleFactor) == Math.signum(lastScaleFactor)) {
            // Example: scale 6 × factor 1.5 = 9 is capped at 8, and scale 1 × 0.8 is raised back
            // to 1.
            scale = Math.max(1.0f, Math.min(scale * scaleFactor, 8.0f));

            if (listener != null) {
                PhotoEditorActivity.ZoomChangeListener activity = ((PhotoEditorActivity.ZoomChangeListener) listener);
                activity.activity.stickerView.setZoomLayoutScale(scale);
            }

            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0.0f;
        }

        if (listener != null) {
            Objects.requireNonNull(listener);
        }

        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Logger2.debug("ZoomLayout", "onScaleBegin");
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Logger2.debug("ZoomLayout", "onScaleEnd");
        if (listener != null) {
            float scale = this.scale;
            PhotoEditorActivity.ZoomChangeListener activity = ((PhotoEditorActivity.ZoomChangeListener) listener);
            activity.activity.layoutZoom.getPrevDx();
            activity.activity.layoutZoom.getPrevDy();
            // Only the scale is stored when the pinch ends. The pan values are read but not kept.
            activity.activity.zoomScale = scale;
        }
    }

    public void setListener(StickerPickListener stickerPickListener) {
        this.listener = stickerPickListener;
    }

    public void setDx(float f) {
        dx = f;
    }

    public void setDy(float f) {
        dy = f;
    }

    /**
     * Sets scale directly without the 1 to 8 bounds. The child picks up the new value only on the
     * next clampTranslation.
     */
    public void setLastScale(float f) {
        scale = f;
    }
}
