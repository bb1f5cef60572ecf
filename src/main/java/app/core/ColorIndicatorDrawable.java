/*
 * Paints a checkerboard over its bounds, white at the top-left square and alternating with light
 * grey, each square squareSize pixels on a side.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Checkerboard of light and dark squares that shows through translucent colour swatches.
 */
public final class ColorIndicatorDrawable extends Drawable {
    public final int squareSize;
    public final Paint lightPaint = new Paint();
    public final Paint darkPaint = new Paint();

    public ColorIndicatorDrawable(int squareSize) {
        // Clamped to at least 1, because a size of 0 or less would keep both loops in draw from
        // ever advancing.
        this.squareSize = Math.max(1, squareSize);
        this.lightPaint.setColor(Color.WHITE);
        this.darkPaint.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        for (int top = b.top, row = 0; top < b.bottom; top += this.squareSize, row++) {
            for (int left = b.left, col = 0; left < b.right; left += this.squareSize, col++) {
                // Squares are cut at the bounds: with squareSize 10 and bounds 25 wide, columns
                // start at 0, 10 and 20, and the last one is only 5 wide.
                canvas.drawRect(left, top, Math.min(left + this.squareSize, b.right), Math.min(top + this.squareSize, b.bottom),
                        (row + col) % 2 == 0 ? this.lightPaint : this.darkPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Both paints have full alpha and together cover every pixel of the bounds.
        return PixelFormat.OPAQUE;
    }
}
