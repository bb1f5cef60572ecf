/*
 * Draws an indeterminate spinner as a quarter arc whose start angle comes from the uptime clock on
 * each draw. While started, every draw requests the next one, so the arc keeps turning until
 * stop() clears the flag.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate progress drawable: a quarter arc turning once a second.
 */
public final class LoadingDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(0xFF0078FF);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // Insets by the full stroke width so that no part of the 6-pixel stroke is cut off at the
        // edges of the bounds.
        bounds.inset(6f, 6f);
        // Maps the millisecond within the current second onto 0–360 degrees (1000 × 0.36 = 360).
        // For example, uptime 12250 gives 250 × 0.36 = 90 degrees.
        float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        canvas.drawArc(bounds, start, 90f, false, paint);
        // Invalidating from inside draw schedules the next frame; after stop() the frame already
        // drawn is the last one.
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
