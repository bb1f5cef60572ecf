package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a Drawable through the sticker matrix, at the drawable's intrinsic size.
 */
public class DrawableSticker extends Sticker {

    public Drawable drawable;
    public Rect bounds2;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // getWidth and getHeight read the drawable, so drawable must be assigned before this line.
        this.bounds2 = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds2);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Sticker setAlpha(int i) {
        this.drawable.setAlpha(i);
        return this;
    }

    @Override
    public int getAlpha() {
        return this.drawable.getAlpha();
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
}
