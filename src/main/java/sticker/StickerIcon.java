package sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import sticker.touch.StickerTouchListener;

/**
 * A handle drawn at one corner of the handled sticker; touches on it go to an optional iconEvent.
 */
public final class StickerIcon extends DrawableSticker implements StickerTouchListener {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public float centerX;
    public float centerY;
    /** Corner of the sticker the icon sits on: LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM or RIGHT_BOTTOM. */
    public int position;
    public float radius;
    public String tag;

    public StickerTouchListener iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.radius = 30.0f;
        this.position = position;
    }

    public StickerIcon(Drawable drawable, int position, String tag) {
        this(drawable, position);
        this.tag = tag;
    }

    public float getIconWidth() {
        return getWidth();
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        // Touch events are dropped when no iconEvent is set.
        if (iconEvent != null) {
            iconEvent.onTouchDown(stickerView, motionEvent);
        }
    }


    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        if (iconEvent != null) {
            iconEvent.onTouchMove(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        if (iconEvent != null) {
            iconEvent.onTouchUp(stickerView, motionEvent);
        }
    }

    /**
     * The circle is drawn in canvas coordinates under the sticker, before the matrix applies. Its
     * radius is 30 unless changed.
     */
    public final void drawWithCircle(Canvas canvas, Paint paint) {
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
        draw(canvas);
    }
}
