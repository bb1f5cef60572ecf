package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import newyear.photo.frame.editor.frame.StickerView;

/**
 * Draws a Drawable through the base matrix and forwards touches to an optional delegate.
 */
public final class DrawableSticker extends BaseSticker implements StickerTouchListener2 {

    public Drawable drawable;
    public Rect bounds2;

    public float centerX;
    public float centerY;
    public int alpha;
    public float radius;

    public StickerTouchListener2 delegate;

    public DrawableSticker(Drawable drawable, int i2) {
        this.drawable = drawable;
        // getWidth and getHeight read the drawable, so drawable must be assigned before this line.
        // The bounds are fixed here and do not follow later changes. A drawable with no intrinsic
        // size gives -1.
        this.bounds2 = new Rect(0, 0, getWidth(), getHeight());
        this.radius = 30.0f;
        // alpha is only stored. withAlpha sets the drawable's alpha directly and leaves this field
        // unchanged.
        this.alpha = i2;
    }


    @Override

    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override

    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    @Override

    public BaseSticker withAlpha(int i) {
        this.drawable.setAlpha(i);
        return this;
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    /**
     * After release, draw, getWidth and getHeight throw NullPointerException because drawable is
     * null.
     */
    @Override
    public void release() {
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    /**
     * save and restore wrap the concat, so the sticker's matrix does not carry over to later
     * drawing on the same canvas.
     */
    private void drawContent(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds2);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        // Touch events are dropped when no delegate is set.
        StickerTouchListener2 sticker2TouchEvent = delegate;
        if (sticker2TouchEvent != null) {
            sticker2TouchEvent.onTouchDown(stickerView, motionEvent);
        }
    }


    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener2 sticker2TouchEvent = this.delegate;
        if (sticker2TouchEvent != null) {
            sticker2TouchEvent.onTouchMove(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener2 sticker2TouchEvent = this.delegate;
        if (sticker2TouchEvent != null) {
            sticker2TouchEvent.onTouchUp(stickerView, motionEvent);
        }
    }

    /**
     * The circle is drawn in canvas coordinates under the sticker, before the matrix applies. Its
     * radius is 30 unless changed.
     */
    public final void drawWithCircle(Canvas canvas, Paint paint) {
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
        drawContent(canvas);
    }
}
