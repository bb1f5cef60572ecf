/*
 * Shows one collage cell's bitmap under a Matrix that the user pans and pinches, and that flips,
 * rotations and zoom steps also change. It keeps two bitmaps: bitmapOrigin is the source that
 * rotations and resizes start from, and bitmap is what is on screen. Every setImageBitmap call
 * replaces bitmap and resets the matrix to identity. onLayout records the view size and raises
 * autoFill, so the next touch-down or rotation calls applyAutoFill to build a bitmap that covers
 * the view. Touches go to AppUtils.collageCallback, are hit-tested against an optional polygon,
 * and each handled event ends in constrainMatrix, with several branches keyed on
 * AppUtils.refCount.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import gesture.BitmapHolder;

import app.core.AdHelper;
import app.core.BitmapTransform;

import numeric.MathUtils;

import app.util.AppUtils;

public class ImageViewCollage extends AppCompatImageView implements View.OnTouchListener {
    /**
     * Bitmap currently displayed; replaced by every setImageBitmap call, including the resized
     * copies made from bitmapOrigin.
     */
    public Bitmap bitmap;
    /**
     * Source bitmap that rotations, fitOriginalBitmap and applyAutoFill resize from, so repeated
     * resizes do not compound scaling loss.
     */
    public Bitmap bitmapOrigin;
    /**
     * Passed to collageCallback.selectItem when a touch lands inside this cell.
     */
    public CollageItemContainer collageItemContainer;

    /**
     * Value of BitmapHolder.rotation at the second pointer-down; move events rotate by the
     * difference from it.
     */
    public float startAngle = 0.0f;
    public int viewHeight = 0;
    public boolean autoFill = false;
    /**
     * Set on pointer-down and cleared on down and pointer-up; only its null check is read, to
     * allow the rotate branch.
     */
    public float[] pointerDownCoords = null;
    /**
     * Polygon outline used by the touch-down hit test; null makes the whole view accept touches.
     */
    public PointF[] listPointOfPath = null;
    public Matrix matrix = new Matrix();
    public PointF midPoint = new PointF();
    /**
     * 1 after a touch-down (moves pan), 2 after a pointer-down whose spacing exceeds 10 (moves
     * pinch), 0 after a pointer-up.
     */
    public int touchMode = 0;
    public float startSpacing = 1.0f;
    public PointF savedScale = new PointF();
    public PointF savedTranslate = new PointF();
    /**
     * Matrix snapshot at the start of a gesture; each move rebuilds from it rather than adding to
     * the last frame.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public int viewWidth = 0;


    /**
     * Flips apply to both bitmaps so they stay consistent, and save/restore the matrix because
     * setImageBitmap resets it. Rotations change only bitmapOrigin and rebuild the display bitmap
     * from it.
     */
    private void setBITMAP_TRANSFORM(BitmapTransform transform) {
        switch (transform) {
            case FLIP_V:
                saveMatrixValues();
                this.bitmap = flipBitmap(this.bitmap, BitmapTransform.FLIP_V);
                this.bitmapOrigin = flipBitmap(this.bitmapOrigin, BitmapTransform.FLIP_V);
                setImageBitmap(this.bitmap);
                restoreMatrixValues();
                return;
            case FLIP_H:
                saveMatrixValues();
                this.bitmap = flipBitmap(this.bitmap, BitmapTransform.FLIP_H);
                this.bitmapOrigin = flipBitmap(this.bitmapOrigin, BitmapTransform.FLIP_H);
                setImageBitmap(this.bitmap);
                restoreMatrixValues();
                return;
            case ROTATE_L:
                this.bitmapOrigin = rotateBitmap(this.bitmapOrigin, BitmapTransform.ROTATE_L);
                // fitOriginalBitmap resets the matrix; forcing autoFill lets applyAutoFill enlarge
                // the rotated image if it no longer covers the view.
                fitOriginalBitmap();
                this.autoFill = true;
                applyAutoFill();
                return;
            case ROTATE_R:
                this.bitmapOrigin = rotateBitmap(this.bitmapOrigin, BitmapTransform.ROTATE_R);
                fitOriginalBitmap();
                this.autoFill = true;
                applyAutoFill();
                return;
            case ZOOM_IN:
                zoom(0.02f);
                return;
            case ZOOM_OUT:
                zoom(-0.02f);
                return;
            default:
                return;
        }
    }

    /**
     * Adds v to both scale entries (matrix entries 0 and 4) without touching translation, so the
     * image grows from its translated top-left corner; a scale of 1.0 becomes 1.02 for zoomIn.
     */
    public final void zoom(float v) {
        float[] p = new float[9];
        this.matrix.getValues(p);
        p[0] = p[0] + v;
        p[4] = p[4] + v;
        switch (AppUtils.refCount) {
            case 1:
                // If the new scale would leave the image narrower or shorter than the view, scale
                // snaps back to 1.0.
                if (this.bitmap != null && (p[0] * ((float) this.bitmap.getWidth()) < ((float) this.viewWidth) || p[4] * ((float) this.bitmap.getHeight()) < ((float) this.viewHeight))) {
                    p[0] = 1.0f;
                    p[4] = 1.0f;
                }
                break;
            case 2:
                // Only a floor of 0.1 applies here; other refCount values leave the scale
                // unclamped.
                if (p[0] < 0.1f) {
                    p[0] = 0.1f;
                    p[4] = 0.1f;
                    break;
                }
                break;
        }
        this.matrix.setValues(p);
        setImageMatrix(this.matrix);
    }

    /**
     * Mirrors the bitmap with a scale of -1 on one axis into a new bitmap; a type other than the
     * two flips uses the identity matrix.
     */
    public final Bitmap flipBitmap(Bitmap source, BitmapTransform type) {
        Matrix matrix = new Matrix();
        if (type == BitmapTransform.FLIP_V) {
            matrix.postScale(1.0f, -1.0f);
        }
        if (type == BitmapTransform.FLIP_H) {
            matrix.postScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    /**
     * A 90-degree turn swaps the output's width and height, which is why rotations are followed by
     * a refit.
     */
    public final Bitmap rotateBitmap(Bitmap source, BitmapTransform type) {
        Matrix matrix = new Matrix();
        if (type == BitmapTransform.ROTATE_R) {
            matrix.postRotate(90.0f);
        }
        if (type == BitmapTransform.ROTATE_L) {
            matrix.postRotate(-90.0f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    /**
     * Touch handling and matrix scaling are enabled only when AppUtils.refCount is 1; otherwise
     * the view keeps its default scale type and gets no listener from here.
     */
    public ImageViewCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (AppUtils.refCount == 1) {
            setOnTouchListener(this);
            setScaleType(ScaleType.MATRIX);
        }
    }

    public final void rotateLeft() {
        setBITMAP_TRANSFORM(BitmapTransform.ROTATE_L);
    }

    public final void rotateRight() {
        setBITMAP_TRANSFORM(BitmapTransform.ROTATE_R);
    }

    public final void flipVertical() {
        setBITMAP_TRANSFORM(BitmapTransform.FLIP_V);
    }

    public final void flipHorizontal() {
        setBITMAP_TRANSFORM(BitmapTransform.FLIP_H);
    }

    public final void zoomIn() {
        setBITMAP_TRANSFORM(BitmapTransform.ZOOM_IN);
    }

    public final void zoomOut() {
        setBITMAP_TRANSFORM(BitmapTransform.ZOOM_OUT);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // right and bottom are edges in the parent's coordinates, so they equal the view size only
        // when left and top are 0.
        if (changed) {
            this.autoFill = true;
            this.viewWidth = right;
            this.viewHeight = bottom;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Resetting the matrix drops any pan, zoom or rotation; callers that want to keep them
        // must save and restore around this call.
        super.setImageBitmap(bm);
        this.bitmap = bm;
        this.matrix.reset();
        setImageMatrix(this.matrix);
        if (AppUtils.refCount == 1) {
            setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
        }
    }

    /**
     * Runs only while autoFill is set and clears it afterwards, even when no resize happens or
     * bitmap is null. bitmapOrigin must be non-null when bitmap has a positive size.
     */
    public final void applyAutoFill() {
        if (this.autoFill) {
            float[] p = new float[9];
            this.matrix.getValues(p);
            if (!(this.bitmap == null || this.bitmap.getWidth() <= 0 || this.bitmap.getHeight() <= 0)) {
                float imageWidth = p[0] * ((float) this.bitmap.getWidth());
                float imageHeight = p[4] * ((float) this.bitmap.getHeight());
                if (imageWidth < ((float) this.viewWidth) || imageHeight < ((float) this.viewHeight)) {
                    float f;
                    float tempWidth = (float) this.viewWidth;
                    // Fits width first, then height if that is not tall enough. View 600x400 and
                    // origin 1000x500: height 500*600/1000=300 is under 400, so height becomes 400
                    // and width 400*1000/500=800, giving 800x400.
                    float tempHeight = (this.bitmapOrigin.getHeight() * tempWidth) / ((float) this.bitmapOrigin.getWidth());
                    if (tempHeight < ((float) this.viewHeight)) {
                        tempHeight = (float) this.viewHeight;
                        f = (tempHeight * ((float) this.bitmapOrigin.getWidth())) / ((float) this.bitmapOrigin.getHeight());
                    } else {
                        f = tempWidth;
                    }
                    // resizeBitmap receives the height value first, then the width value.
                    setImageBitmap(AdHelper.getInstance().resizeBitmap(this.bitmapOrigin, (int) tempHeight, (int) f));
                }
            }
            this.autoFill = false;
        }
    }

    /**
     * Resizes bitmapOrigin to cover the view, keeping its aspect ratio, when it exceeds the view
     * in either dimension. Origin 1200x800 in a 600x400 view gives 600x400. A smaller origin is
     * shown unchanged.
     */
    public final void fitOriginalBitmap() {
        if (this.bitmapOrigin != null && this.bitmapOrigin.getWidth() > 0 && this.bitmapOrigin.getHeight() > 0) {
            float newWidth;
            float newHeight = (float) this.bitmapOrigin.getHeight();
            float newWeight = (float) this.bitmapOrigin.getWidth();
            if (newWeight > ((float) this.viewWidth) || newHeight > ((float) this.viewHeight)) {
                float tempWidth = (float) this.viewWidth;
                float tempHeight = (this.bitmapOrigin.getHeight() * tempWidth) / ((float) this.bitmapOrigin.getWidth());
                if (tempHeight < ((float) this.viewHeight)) {
                    newHeight = (float) this.viewHeight;
                    newWidth = (newHeight * ((float) this.bitmapOrigin.getWidth())) / ((float) this.bitmapOrigin.getHeight());
                } else {
                    newHeight = tempHeight;
                    newWidth = tempWidth;
                }
                setImageBitmap(AdHelper.getInstance().resizeBitmap(this.bitmapOrigin, (int) newHeight, (int) newWidth));
                return;
            }
            setImageBitmap(this.bitmapOrigin);
        }
    }

    /**
     * Records only scale (entries 0 and 4) and translation (entries 2 and 5).
     */
    public final void saveMatrixValues() {
        float[] p = new float[9];
        this.matrix.getValues(p);
        this.savedScale.set(p[0], p[4]);
        this.savedTranslate.set(p[2], p[5]);
    }

    /**
     * Only scale and translation are written back; the skew entries keep the values left by
     * setImageBitmap's reset.
     */
    public final void restoreMatrixValues() {
        float[] p = new float[9];
        this.matrix.getValues(p);
        p[2] = this.savedTranslate.x;
        p[5] = this.savedTranslate.y;
        p[0] = this.savedScale.x;
        p[4] = this.savedScale.y;
        this.matrix.setValues(p);
        setImageMatrix(this.matrix);
    }

    /**
     * Keeps the image edges at or beyond the view edges: translation is clamped to between
     * -(imageWidth - width) and 0. Image width 800 in a 600 view gives a limit of 200, so x -250
     * becomes -200 and x 30 becomes 0.
     */
    public final void constrainMatrix() {
        if (this.bitmap != null && AppUtils.refCount == 1) {
            float[] p = new float[9];
            this.matrix.getValues(p);
            float imageWidth = p[0] * ((float) this.bitmap.getWidth());
            float imageHeight = p[4] * ((float) this.bitmap.getHeight());
            float maxTransX = imageWidth - ((float) getWidth());
            float maxTransY = imageHeight - ((float) getHeight());
            if (p[2] < 0.0f && Math.abs(p[2]) > maxTransX) {
                p[2] = -maxTransX;
            }
            if (p[2] > 0.0f) {
                p[2] = 0.0f;
            }
            if (p[5] < 0.0f && Math.abs(p[5]) > maxTransY) {
                p[5] = -maxTransY;
            }
            if (p[5] > 0.0f) {
                p[5] = 0.0f;
            }
            // When the scaled image is smaller than the view, scale snaps to 1.0 after translation
            // has already been clamped.
            if (imageWidth < ((float) getWidth()) || imageHeight < ((float) getHeight())) {
                p[0] = 1.0f;
                p[4] = 1.0f;
            }
            this.matrix.setValues(p);
        }
        // Runs even when the clamp is skipped, so the matrix edited by onTouch is always applied.
        setImageMatrix(this.matrix);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (AppUtils.collageCallback != null) {
            AppUtils.collageCallback.onCollageTouch(event);
        }
        // Masking with 255 keeps the action code: 0 down, 2 move, 5 second pointer down, 6 pointer
        // up; other codes only reach constrainMatrix.
        switch (event.getAction() & 255) {
            case 0: {
                // Ray casting: only react to touches inside the item's outline
                PointF[] path = this.listPointOfPath;
                PointF touchPoint = new PointF(event.getX(), event.getY());
                boolean inside;
                if (path == null) {
                    inside = true;
                } else {
                    // j starts at the last vertex so the first edge tested is the closing edge
                    // from last to first.
                    int j = path.length - 1;
                    inside = false;
                    for (int i = 0; i < path.length; i++) {
                        float touchY = touchPoint.y;
                        // The half-open test counts an edge only when it straddles touchY, so a
                        // shared vertex toggles once, not twice. An edge from y=0 to y=10 with
                        // touchY 4 gives ratio 0.4.
                        if (path[i].y < touchY && path[j].y >= touchY || path[j].y < touchY && path[i].y >= touchY) {
                            float touchX = touchPoint.x;
                            // Edges with both ends right of the touch cannot cross the leftward
                            // ray and are skipped.
                            if (path[i].x <= touchX || path[j].x <= touchX) {
                                float ratio = (touchY - path[i].y) / (path[j].y - path[i].y);
                                if (MathUtils.interpolate(path[j].x, path[i].x, ratio, path[i].x) < touchX) {
                                    inside = !inside;
                                }
                            }
                        }
                        j = i;
                    }
                }
                if (!inside) {
                    // Returning false leaves the gesture unconsumed and skips constrainMatrix, so
                    // later events in it are not routed here.
                    return false;
                }
                if (AppUtils.collageCallback != null) {
                    AppUtils.collageCallback.selectItem(this.collageItemContainer);
                    AppUtils.collageCallback.refresh();
                }
                // Any pending autoFill resize happens before the matrix is snapshotted, so the
                // gesture starts from the resized bitmap.
                applyAutoFill();
                this.savedMatrix.set(this.matrix);
                this.startPoint.set(event.getX(), event.getY());
                this.touchMode = 1;
                this.pointerDownCoords = null;
                break;
            }
            case 2:
                if (this.touchMode == 2) {
                    float newSpacing = BitmapHolder.spacing(event);
                    // Pinch scale is current spacing over starting spacing, about the saved
                    // midpoint: spacing 100 at start and 150 now gives 1.5.
                    if (newSpacing > 10.0f) {
                        this.matrix.set(this.savedMatrix);
                        float scale = newSpacing / this.startSpacing;
                        this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    }
                    // Rotation needs pointer coordinates, at least two pointers and refCount 2;
                    // otherwise a spacing of 10 or less falls back to panning.
                    if (this.pointerDownCoords == null || event.getPointerCount() < 2 || AppUtils.refCount != 2) {
                        if (newSpacing <= 10.0f) {
                            this.matrix.set(this.savedMatrix);
                            this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                        }
                    } else {
                        float angle = BitmapHolder.rotation(event) - this.startAngle;
                        float[] values = new float[9];
                        this.matrix.getValues(values);
                        // Pivot maps the view centre through the current scale and translation,
                        // using the x scale for both axes: width 600, scale 2 and x -100 give
                        // 300*2-100=500.
                        this.matrix.postRotate(angle, (getWidth() / 2) * values[0] + values[2], (getHeight() / 2) * values[0] + values[5]);
                    }
                } else {
                    // Mode 1 and mode 0 both pan by the offset from the touch-down point, starting
                    // again from the saved matrix.
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
                }
                break;
            case 5:
                // Pinch mode starts only above a spacing of 10, but coordinates and the start
                // angle are recorded either way.
                this.startSpacing = BitmapHolder.spacing(event);
                if (this.startSpacing > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    BitmapHolder.midPoint(this.midPoint, event);
                    this.touchMode = 2;
                }
                this.pointerDownCoords = new float[4];
                this.pointerDownCoords[0] = event.getX(0);
                this.pointerDownCoords[1] = event.getX(1);
                this.pointerDownCoords[2] = event.getY(0);
                this.pointerDownCoords[3] = event.getY(1);
                this.startAngle = BitmapHolder.rotation(event);
                break;
            case 6:
                this.touchMode = 0;
                this.pointerDownCoords = null;
                break;
        }
        constrainMatrix();
        return true;
    }

    /**
     * Only stores the bitmap; nothing is redrawn until fitOriginalBitmap or applyAutoFill runs.
     */
    public void setBitmapOrigin(Bitmap bmp) {
        this.bitmapOrigin = bmp;
    }

    public void setAutoFillBitmap(boolean autofill) {
        this.autoFill = autofill;
    }

    /**
     * Points are read in order as the polygon's vertices, with the last joined back to the first.
     */
    public void setListPointOfPath(PointF[] listPoint) {
        this.listPointOfPath = listPoint;
    }

    public CollageItemContainer getCollageItemContainer() {
        return this.collageItemContainer;
    }

    public void setCollageItemContainer(CollageItemContainer ci) {
        this.collageItemContainer = ci;
    }

    public Bitmap getBitmapOrigin() {
        return this.bitmapOrigin;
    }

    public PointF[] getListPointOfPath() {
        return this.listPointOfPath;
    }
}
