/*
 * Draws one bitmap through matrix inside a view that fills its container. placeIfNeeded centres
 * the bitmap on the first draw or touch. Each gesture then rewrites matrix: one finger drags,
 * while two fingers or the bottom-right icon scale and rotate about a fixed pivot. The top-right
 * icon mirrors the sticker and the top-left icon removes the view. Moves rebuild the transform
 * from downMatrix, saved at touch-down, and the border and icons follow the bitmap's mapped
 * corners.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import newyear.photo.frame.editor.R;

/**
 * One frame-editor sticker as its own view, filling its container: the main bitmap placed by a
 * matrix, moved with one finger, scaled and rotated with two or with the scale icon, flipped with
 * the flip icon and removed with the delete icon. Icons and border show while the border is
 * visible; touches outside the bitmap fall through to the views below.
 */
public class ImageStickerView extends View {
    /**
     * Gesture states held in mode: none, one-finger drag, two-finger zoom and rotate, and scale
     * and rotate by dragging the scale icon.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_SCALE_ICON = 3;

    public Bitmap mainBitmap;
    public final Matrix matrix = new Matrix();
    /**
     * Matrix as it was when the current gesture started; each move applies its total change to it,
     * so rounding errors don't build up.
     */
    public final Matrix downMatrix = new Matrix();
    /**
     * Set once placeIfNeeded has centred the bitmap; setMainImageBitmap does not clear it, so a
     * later bitmap keeps the current transform.
     */
    public boolean placed;
    public boolean borderVisible;
    public ImageStickerListener listener;

    public final Drawable deleteIcon;
    public final Drawable scaleIcon;
    public final Drawable flipIcon;
    public final int iconSize;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Unmapped bitmap corners as x,y pairs: top-left, top-right, bottom-right, bottom-left.
     */
    public final float[] corners = new float[8];
    /**
     * Screen positions of those corners; every getMappedCorners call overwrites them, so read them
     * before calling again.
     */
    public final float[] mappedCorners = new float[8];
    /**
     * Pivot for the flip and for icon scaling, and for two-finger scaling it holds the pointers'
     * midpoint.
     */
    public final PointF center = new PointF();

    public int mode = MODE_NONE;
    public float downX;
    public float downY;
    /**
     * Pointer distance at gesture start, the reference for the scale ratio; oldRotation is the
     * matching reference angle.
     */
    public float oldDistance;
    public float oldRotation;
    /**
     * Starting at -300 makes the gap to the first tap at least 300 ms, since uptimeMillis is never
     * negative, so that tap can't count as a double tap.
     */
    public long lastTapTime = -300;

    /** Callbacks of the sticker's gestures; each gets this view. */
    public interface ImageStickerListener {
        void onDoubleTap(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    public ImageStickerView(Context context) {
        super(context);
        this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.sticker_ic_close);
        this.scaleIcon = ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale);
        this.flipIcon = ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip);
        this.iconSize = (int) (28 * context.getResources().getDisplayMetrics().density);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the picture; a new view is centred at placementScale on first layout. */
    public void setMainImageBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        invalidate();
    }

    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return this.borderVisible;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fills whatever the container offers, so the sticker can be moved anywhere in it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /** Places a bitmap not yet placed: centred, at placementScale. */
    public void placeIfNeeded() {
        // Needs a bitmap and a measured size; placed stops a moved sticker from being re-centred
        // on every draw.
        if (this.placed || this.mainBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = placementScale();
        this.matrix.reset();
        this.matrix.postScale(scale, scale);
        // Example: a 1000x800 view and a 400x200 bitmap give scale = 800 / 2 / 400 = 1, with
        // offsets (1000-400)/2 = 300 and (800-200)/2 = 300.
        this.matrix.postTranslate((getWidth() - this.mainBitmap.getWidth() * scale) / 2.0f, (getHeight() - this.mainBitmap.getHeight() * scale) / 2.0f);
        this.placed = true;
    }

    /** A picture's longer side becomes half the view's smaller side. */
    public float placementScale() {
        return Math.min(getWidth(), getHeight()) / 2.0f / Math.max(this.mainBitmap.getWidth(), this.mainBitmap.getHeight());
    }

    public float[] getMappedCorners() {
        float w = this.mainBitmap.getWidth();
        float h = this.mainBitmap.getHeight();
        this.corners[0] = 0;
        this.corners[1] = 0;
        this.corners[2] = w;
        this.corners[3] = 0;
        this.corners[4] = w;
        this.corners[5] = h;
        this.corners[6] = 0;
        this.corners[7] = h;
        // Maps through the live matrix, so the corners follow drags, flips and rotations.
        this.matrix.mapPoints(this.mappedCorners, this.corners);
        return this.mappedCorners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mainBitmap == null) {
            return;
        }
        placeIfNeeded();
        canvas.drawBitmap(this.mainBitmap, this.matrix, this.bitmapPaint);
        if (this.borderVisible) {
            float[] c = getMappedCorners();
            // Joins each corner to the next and wraps from bottom-left back to top-left.
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], this.borderPaint);
            }
            // Delete goes at the top-left, flip at the top-right and scale at the bottom-right of
            // the mapped bitmap.
            drawIcon(canvas, this.deleteIcon, c[0], c[1]);
            drawIcon(canvas, this.flipIcon, c[2], c[3]);
            drawIcon(canvas, this.scaleIcon, c[4], c[5]);
        }
    }

    public void drawIcon(Canvas canvas, Drawable icon, float x, float y) {
        int half = this.iconSize / 2;
        // Bounds are centred on the corner and iconSize wide.
        icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        icon.draw(canvas);
    }

    public boolean isOnIcon(float x, float y, float iconX, float iconY) {
        // The hit radius is the full icon size, twice the drawn half-width, so the touch target is
        // larger than the drawn icon.
        return Math.hypot(x - iconX, y - iconY) <= this.iconSize;
    }

    /** Whether (x, y) of this view falls on the placed bitmap. */
    public boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that can't be inverted, e.g. scale zero, counts as a miss.
        if (this.mainBitmap == null || !this.matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        // Mapping the point back into bitmap space keeps the test exact for rotated or flipped
        // stickers.
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= this.mainBitmap.getWidth() && p[1] <= this.mainBitmap.getHeight();
    }

    public void getCenter(PointF point) {
        float[] c = getMappedCorners();
        // Midpoint of the top-left to bottom-right diagonal; any affine map keeps it at the
        // bitmap's centre.
        point.set((c[0] + c[4]) / 2.0f, (c[1] + c[5]) / 2.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mainBitmap == null) {
            return false;
        }
        // Sets the matrix before corners are tested, in case no draw has run yet.
        placeIfNeeded();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = x;
                this.downY = y;
                // Saved before any icon action, so a following move starts from the transform at
                // touch-down.
                this.downMatrix.set(this.matrix);
                float[] c = getMappedCorners();
                // Icons respond only while the border shows and are checked as delete, flip, then
                // scale, so where hit areas overlap the first one wins.
                if (this.borderVisible && isOnIcon(x, y, c[0], c[1])) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        // Removes this view from its parent; no listener callback is made.
                        parent.removeView(this);
                    }
                    return true;
                }
                if (this.borderVisible && isOnIcon(x, y, c[2], c[3])) {
                    getCenter(this.center);
                    // Mirrors left-right about the centre at once; nothing follows on move.
                    this.matrix.postScale(-1.0f, 1.0f, this.center.x, this.center.y);
                    invalidate();
                    return true;
                }
                if (this.borderVisible && isOnIcon(x, y, c[4], c[5])) {
                    this.mode = MODE_SCALE_ICON;
                    getCenter(this.center);
                    // Distance and angle from the centre to the touch; moves are measured against
                    // these.
                    this.oldDistance = (float) Math.hypot(x - this.center.x, y - this.center.y);
                    this.oldRotation = angle(this.center.x, this.center.y, x, y);
                    if (this.listener != null) {
                        this.listener.onScaleDown(this);
                    }
                    return true;
                }
                if (!isOnBitmap(x, y)) {
                    // Returning false on a miss lets the touch reach views beneath, and the rest
                    // of that gesture is not delivered here.
                    return false;
                }
                this.mode = MODE_DRAG;
                if (this.listener != null) {
                    this.listener.onTouchDown(this);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    this.mode = MODE_ZOOM;
                    this.downMatrix.set(this.matrix);
                    // Pivot is the two pointers' midpoint at this moment and stays fixed while
                    // they move.
                    this.center.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.oldDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    this.oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    if (this.listener != null) {
                        this.listener.onRotateDown(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_DRAG) {
                    this.matrix.set(this.downMatrix);
                    // Applies the total offset since touch-down to the saved matrix.
                    this.matrix.postTranslate(x - this.downX, y - this.downY);
                    if (this.listener != null) {
                        this.listener.onTouchMove(this);
                    }
                } else if (this.mode == MODE_SCALE_ICON && this.oldDistance > 0) {
                    // E.g. the touch-down was 100 px from the centre and the finger is now 150 px
                    // away: scale 1.5, plus the change of angle as rotation about the same pivot.
                    float scale = (float) Math.hypot(x - this.center.x, y - this.center.y) / this.oldDistance;
                    this.matrix.set(this.downMatrix);
                    this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                    this.matrix.postRotate(angle(this.center.x, this.center.y, x, y) - this.oldRotation, this.center.x, this.center.y);
                    if (this.listener != null) {
                        this.listener.onScaleMove(this);
                    }
                } else if (this.mode == MODE_ZOOM && event.getPointerCount() >= 2 && this.oldDistance > 0) {
                    float scale = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) / this.oldDistance;
                    this.matrix.set(this.downMatrix);
                    this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                    this.matrix.postRotate(angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - this.oldRotation, this.center.x, this.center.y);
                    if (this.listener != null) {
                        this.listener.onRotateMove(this);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (this.mode == MODE_ZOOM && this.listener != null) {
                    this.listener.onRotateUp(this);
                }
                // Lifting either finger ends the gesture; the finger still down does not drag
                // until a new touch-down.
                this.mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.mode = MODE_NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (this.listener != null) {
                    if (this.mode == MODE_SCALE_ICON) {
                        this.listener.onScaleUp(this);
                    } else if (this.mode == MODE_DRAG) {
                        this.listener.onTouchUp(this);
                        long now = SystemClock.uptimeMillis();
                        // A tap is a drag that moved less than half an icon, e.g. 28 px at density
                        // 2; two taps within 300 ms make a double tap.
                        if (Math.hypot(x - this.downX, y - this.downY) < this.iconSize / 2.0f) {
                            if (now - this.lastTapTime < 300) {
                                this.listener.onDoubleTap(this);
                            }
                            // Updated on every qualifying tap, so three quick taps fire
                            // onDoubleTap twice.
                            this.lastTapTime = now;
                        }
                    }
                }
                this.mode = MODE_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public static float angle(float x1, float y1, float x2, float y2) {
        // Angle in degrees, -180 to 180, of the vector from (x1,y1) to (x2,y2); with y pointing
        // down, positive is clockwise. E.g. (0,0) to (0,10) gives 90.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
