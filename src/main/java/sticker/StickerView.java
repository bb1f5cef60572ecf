/*
 * Touch handling works as a small state machine. onInterceptTouchEvent claims a down gesture that
 * lands on an icon or a sticker, onTouchEvent routes each action, and currentMode, set at a down
 * or a second pointer, decides what every later move does. Down-time state (downX, downY,
 * downMatrix, midPoint, oldDistance, oldRotation) is recorded first. Each move then rebuilds the
 * handled sticker's matrix from that snapshot instead of adding to the last one. Stickers are
 * painted after the children in dispatchDraw, and listener callbacks fire as each gesture starts
 * and ends.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of matrix-placed stickers drawn over the view's children. One sticker at a time is
 * handled: it gets a border and the corner icons, is dragged with one finger, scaled and rotated
 * with two, and passes touches on an icon to that icon's event.
 */
public class StickerView extends FrameLayout {
    /**
     * Values of currentMode; under MODE_NONE moves do nothing until the next down or second
     * pointer.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    public static final int MODE_ICON = 3;
    /** Two taps on the handled sticker within this many ms count as a double tap. */
    public static final long DOUBLE_TAP_TIMEOUT = 300;

    /**
     * Draw order: later entries are painted on top and are found first by findHandlingSticker.
     */
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Placed at the handled sticker's corners; when two overlap, the earlier one in the list wins
     * the hit test.
     */
    public final List<StickerIcon> icons = new ArrayList<>(4);
    public Sticker handlingSticker;
    /**
     * Holds the previously handled sticker once the handled one is replaced.
     */
    public Sticker lastHandlingSticker;
    /**
     * Set on a down that hits an icon and cleared on up or cancel; in MODE_ICON, moves are
     * forwarded to it.
     */
    public StickerIcon currentIcon;
    public OnStickerOperationListener onStickerOperationListener;

    /**
     * At a two-finger down, the point halfway between the first two pointers and the fixed pivot
     * of the zoom; at a one-finger down, the handled sticker's mapped centre.
     */
    public final PointF midPoint = new PointF();
    /**
     * The handled sticker's matrix at the down, the base that every move transforms again.
     */
    public final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix, filled just before each setMatrix call.
     */
    public final Matrix moveMatrix = new Matrix();
    /**
     * Down position in view coordinates, written by onInterceptTouchEvent and onTouchDown and read
     * by both hit tests.
     */
    public float downX;
    public float downY;
    /**
     * At a two-finger down, distance and angle between the pointers; at a one-finger down, from
     * the sticker centre to the touch.
     */
    public float oldDistance;
    public float oldRotation;
    public float lastScaleX;
    public float lastScaleY;
    public float minStickerWidth;
    public float minStickerHeight;
    /** Scale of an enclosing zoom layout; icons are drawn and hit at 1 / this so they keep their size. */
    public float zoomLayoutScale = 1.0f;
    public int currentMode = MODE_NONE;
    /**
     * Starting at minus the timeout means the first tap never counts as a second one: at uptime
     * 100 ms, 100 - (-300) = 400, which is not below 300.
     */
    public long lastClickTime = -DOUBLE_TAP_TIMEOUT;

    /** A locked view draws its stickers but takes no touches and shows no border or icons. */
    public boolean locked;
    /** A constrained sticker's center is kept inside the view while dragging. */
    public boolean constrained;
    public boolean iconsEnabled = true;
    public boolean showBorder = true;

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scaled for screen density; a down and up closer than this on both axes count as a tap.
     */
    public final int touchSlop;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(2.0f);
        // Half-transparent black, passed to each icon's drawWithCircle.
        this.iconPaint.setColor(Color.argb(128, 0, 0, 0));
    }

    /**
     * Callbacks of the sticker operations. Every one is optional.
     */
    public interface OnStickerOperationListener {
        default void onStickerDragStart() {
        }

        default void onStickerRemoved() {
        }

        default void onStickerSelected(Sticker sticker) {
        }

        /** After a two-finger zoom or a scale icon gesture ends. */
        default void onStickerScaled(Sticker sticker) {
        }

        default void onStickerRotate() {
        }

        default void onStickerRotateStart() {
        }

        default void onStickerRotateEnd() {
        }

        default void onStickerFlip() {
        }

        default void onStickerScaleStart() {
        }

        default void onStickerScaleEnd() {
        }

        /** A touch that hit no sticker and no icon. */
        default void onStickerDeselected() {
        }

        /** A double tap on the handled sticker. */
        default void onStickerEdit(Sticker sticker) {
        }
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return this.onStickerOperationListener;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public boolean isEmpty() {
        return this.stickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return this.handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return this.lastHandlingSticker;
    }

    /** The sticker handled before stays reachable through lastHandlingSticker. */
    public void setHandlingSticker(Sticker sticker) {
        // Only a non-null sticker is remembered, so clearing the selection keeps the older
        // lastHandlingSticker, and setting the same sticker again makes both fields point to it.
        if (this.handlingSticker != null) {
            this.lastHandlingSticker = this.handlingSticker;
        }
        this.handlingSticker = sticker;
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setShowIcons(boolean show) {
        this.iconsEnabled = show;
        invalidate();
    }

    public void setShowBorder(boolean show) {
        this.showBorder = show;
        invalidate();
    }

    /** Smallest width and height the scale icon lets a sticker shrink to. */
    public void setMinScaleWidth(float width) {
        this.minStickerWidth = width;
        this.minStickerHeight = width;
    }

    public void setZoomLayoutScale(float scale) {
        this.zoomLayoutScale = scale;
        invalidate();
    }

    /**
     * Adds the sticker centred in the view at half the view's smaller side, and handles it. Before
     * the view is laid out the add waits for the layout.
     */
    public StickerView addSticker(final Sticker sticker) {
        // A zero size means the view is not laid out yet; the posted call checks again and posts
        // again until it is.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return this;
        }
        // Example: in a 1000x800 view, a 400x200 sticker gets min(2.5, 4) / 2 = 1.25 and is shown
        // at 500x250.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2.0f;
        this.moveMatrix.reset();
        // Translating first puts the sticker's centre on the view's centre (300, 300 for the
        // example above); scaling about that same point afterwards keeps it there.
        this.moveMatrix.postTranslate((getWidth() - sticker.getWidth()) / 2.0f, (getHeight() - sticker.getHeight()) / 2.0f);
        this.moveMatrix.postScale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        sticker.setMatrix(this.moveMatrix);
        // Appended, so the new sticker is drawn on top and wins hit tests.
        this.stickers.add(sticker);
        setHandlingSticker(sticker);
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerSelected(sticker);
        }
        return this;
    }

    /** Removes the handled sticker; false when none is handled. */
    public boolean removeCurrentSticker() {
        // Also false when the handled sticker is no longer in the list; then nothing changes and
        // no callback fires.
        if (this.handlingSticker == null || !this.stickers.remove(this.handlingSticker)) {
            return false;
        }
        this.handlingSticker = null;
        if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerRemoved();
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the stickers cover them.
        super.dispatchDraw(canvas);
        drawStickers(canvas);
    }

    /** Draws the visible stickers and, unless locked, the handled sticker's border and icons. */
    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : this.stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        Sticker sticker = this.handlingSticker;
        // Nothing to outline when border and icons are both off, or when the handled sticker is
        // hidden.
        if (sticker == null || this.locked || !sticker.visible || (!this.showBorder && !this.iconsEnabled)) {
            return;
        }
        // Four corners as x,y pairs; the lines below join 0-1, 1-3, 3-2 and 2-0, closing the
        // outline.
        float[] c = sticker.getMappedCorners();
        if (this.showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], this.borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], this.borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], this.borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], this.borderPaint);
        }
        if (this.iconsEnabled) {
            // Example: inside a layout zoomed 2x, icons are drawn at half size, which the zoom
            // brings back to full size; a 64x48 icon gets radius 64 * 0.5 / 2 = 16.
            float iconScale = 1.0f / this.zoomLayoutScale;
            for (StickerIcon icon : this.icons) {
                // The icon's position is clamped to a corner index from 0 to 3, and that corner's
                // x,y pair becomes its centre.
                int corner = Math.max(0, Math.min(3, icon.position));
                icon.centerX = c[corner * 2];
                icon.centerY = c[corner * 2 + 1];
                icon.radius = Math.max(icon.getWidth(), icon.getHeight()) * iconScale / 2.0f;
                // Scale first, then translate, so the scaled icon's top-left is placed where its
                // centre sits on the corner.
                icon.matrix.reset();
                icon.matrix.postScale(iconScale, iconScale);
                icon.matrix.postTranslate(icon.centerX - icon.getWidth() * iconScale / 2.0f, icon.centerY - icon.getHeight() * iconScale / 2.0f);
                icon.drawWithCircle(canvas, this.iconPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // downX and downY must be set before both lookups, because both test that point.
        if (!this.locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            // Taking the gesture here keeps it from the children; a down on neither falls through
            // to FrameLayout's default.
            return findCurrentIconTouched() != null || findHandlingSticker() != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A false result ends this view's part in the gesture, so no moves follow.
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // With no handled sticker, a second finger is ignored and the mode stays as it
                // was.
                if (this.handlingSticker != null && event.getPointerCount() >= 2) {
                    this.oldDistance = calculateDistance(event);
                    this.oldRotation = calculateRotation(event);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    // The zoom restarts from the matrix at this moment, so any drag done so far is
                    // kept.
                    this.downMatrix.set(this.handlingSticker.matrix);
                    this.currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                    if (this.onStickerOperationListener != null) {
                        this.onStickerOperationListener.onStickerScaleStart();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                handleCurrentMode(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (this.currentMode == MODE_ZOOM_WITH_TWO_FINGER && this.handlingSticker != null && this.onStickerOperationListener != null) {
                    this.onStickerOperationListener.onStickerScaleEnd();
                    this.onStickerOperationListener.onStickerScaled(this.handlingSticker);
                }
                // Any finger lifting ends the zoom and sets MODE_NONE, so the finger still down
                // does not drag until the next down.
                this.currentMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.currentMode = MODE_NONE;
                // Cancel drops the gesture without the end callbacks.
                this.currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Picks the touched icon or sticker; false when the touch hits neither. */
    public boolean onTouchDown(MotionEvent event) {
        // Drag is the first guess; it changes to icon, or to none when nothing is handled.
        this.currentMode = MODE_DRAG;
        this.downX = event.getX();
        this.downY = event.getY();
        // Icons are tried before stickers, and only around the already handled sticker, so a down
        // on an icon keeps the selection.
        this.currentIcon = findCurrentIconTouched();
        if (this.currentIcon != null) {
            this.currentMode = MODE_ICON;
        } else {
            // A miss returns null, which clears the selection and leads to the deselect path
            // below.
            Sticker touched = findHandlingSticker();
            if (touched != this.handlingSticker) {
                setHandlingSticker(touched);
            }
        }
        Sticker sticker = this.handlingSticker;
        if (sticker == null) {
            this.currentMode = MODE_NONE;
            if (this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerDeselected();
            }
            invalidate();
            return false;
        }
        // Measured from the sticker's centre to the touch; a drag does not use these values, and
        // each icon's handlers are given this view.
        sticker.getMappedCenterPoint(this.midPoint);
        this.oldDistance = calculateDistance(this.midPoint.x, this.midPoint.y, this.downX, this.downY);
        this.oldRotation = calculateRotation(this.midPoint.x, this.midPoint.y, this.downX, this.downY);
        this.downMatrix.set(sticker.matrix);
        if (this.currentIcon != null) {
            // The icon gets the down after the snapshot is taken, so it sees the sticker as it
            // was.
            this.currentIcon.onTouchDown(this, event);
        } else if (this.onStickerOperationListener != null) {
            this.onStickerOperationListener.onStickerDragStart();
            this.onStickerOperationListener.onStickerSelected(sticker);
        }
        invalidate();
        return true;
    }

    public void onTouchUp(MotionEvent event) {
        long now = SystemClock.uptimeMillis();
        // An icon gesture ends at the icon; otherwise a down and up in MODE_DRAG that moved less
        // than touchSlop on both axes is a tap.
        if (this.currentMode == MODE_ICON && this.currentIcon != null && this.handlingSticker != null) {
            this.currentIcon.onTouchUp(this, event);
        } else if (this.currentMode == MODE_DRAG && this.handlingSticker != null
                && Math.abs(event.getX() - this.downX) < this.touchSlop && Math.abs(event.getY() - this.downY) < this.touchSlop) {
            // Two taps under 300 ms apart edit the sticker, e.g. taps at 1000 and 1250 ms; every
            // tap restarts the timing, so a third tap at 1400 ms fires again.
            if (now - this.lastClickTime < DOUBLE_TAP_TIMEOUT && this.onStickerOperationListener != null) {
                this.onStickerOperationListener.onStickerEdit(this.handlingSticker);
            }
            this.lastClickTime = now;
        }
        this.currentMode = MODE_NONE;
        this.currentIcon = null;
        invalidate();
    }

    public void handleCurrentMode(MotionEvent event) {
        Sticker sticker = this.handlingSticker;
        switch (this.currentMode) {
            case MODE_DRAG:
                if (sticker != null) {
                    // Example: a down at (100, 100) and a move to (130, 90) translate the
                    // down-time matrix by 30, -10, so the offset is the total since the down, not
                    // per event.
                    this.moveMatrix.set(this.downMatrix);
                    this.moveMatrix.postTranslate(event.getX() - this.downX, event.getY() - this.downY);
                    sticker.setMatrix(this.moveMatrix);
                    if (this.constrained) {
                        // The correction comes after the matrix is set and shifts the sticker's
                        // own matrix.
                        constrainSticker(sticker);
                    }
                }
                break;
            case MODE_ZOOM_WITH_TWO_FINGER:
                // A zero start distance (both fingers on one point) would divide by zero, so such
                // a pinch does nothing.
                if (sticker != null && event.getPointerCount() >= 2 && this.oldDistance != 0) {
                    // Example: fingers 100 px apart at the down and 150 px now give scale 1.5;
                    // scale and rotation both pivot on midPoint, which stays where it was at the
                    // down.
                    float scale = calculateDistance(event) / this.oldDistance;
                    this.moveMatrix.set(this.downMatrix);
                    this.moveMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    this.moveMatrix.postRotate(calculateRotation(event) - this.oldRotation, this.midPoint.x, this.midPoint.y);
                    sticker.setMatrix(this.moveMatrix);
                }
                break;
            case MODE_ICON:
                if (sticker != null && this.currentIcon != null) {
                    this.currentIcon.onTouchMove(this, event);
                }
                break;
            default:
                break;
        }
    }

    /** Moves the sticker back so its center stays inside the view. */
    public void constrainSticker(Sticker sticker) {
        PointF center = new PointF();
        sticker.getMappedCenterPoint(center);
        float dx = 0;
        float dy = 0;
        // Example: a centre at (-20, 50) in a 500-wide view gives dx 20, putting it on the left
        // edge; a centre inside the view gives 0.
        if (center.x < 0) {
            dx = -center.x;
        } else if (center.x > getWidth()) {
            dx = getWidth() - center.x;
        }
        if (center.y < 0) {
            dy = -center.y;
        } else if (center.y > getHeight()) {
            dy = getHeight() - center.y;
        }
        sticker.matrix.postTranslate(dx, dy);
    }

    /** The icon of the handled sticker under the last down point, if icons are shown. */
    public StickerIcon findCurrentIconTouched() {
        // Icons can only be hit around a visible handled sticker while icons are shown.
        if (this.handlingSticker == null || !this.iconsEnabled || !this.handlingSticker.visible) {
            return null;
        }
        for (StickerIcon icon : this.icons) {
            float dx = icon.centerX - this.downX;
            float dy = icon.centerY - this.downY;
            // A hit counts within twice the icon's radius, e.g. within 32 px of the centre for
            // radius 16; centres and radii come from the last draw.
            if (dx * dx + dy * dy <= (icon.radius + icon.radius) * (icon.radius + icon.radius)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost visible sticker under the last down point. */
    public Sticker findHandlingSticker() {
        // Back to front, so the topmost of overlapping stickers wins.
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = this.stickers.get(i);
            if (sticker.visible && sticker.contains(this.downX, this.downY)) {
                return sticker;
            }
        }
        return null;
    }

    public float calculateDistance(MotionEvent event) {
        return calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    public float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    public float calculateRotation(MotionEvent event) {
        return calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    /** Angle in degrees of the line from (x1, y1) to (x2, y2). */
    public float calculateRotation(float x1, float y1, float x2, float y2) {
        // atan2 gives -180 to 180 degrees; with an event, the angle runs from pointer 0 to pointer
        // 1.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
