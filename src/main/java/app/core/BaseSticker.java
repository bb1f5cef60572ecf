package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Base for stickers placed by a matrix; the float arrays are scratch buffers reused across calls.
 */
public abstract class BaseSticker {
    public final RectF bounds = new RectF();
    public final float[] corners = new float[8];
    public boolean flipped;
    public final float[] mappedCorners = new float[8];
    public final Matrix matrix = new Matrix();
    public final float[] point = new float[2];
    public final float[] mappedPoints = new float[8];
    public final float[] scratchValues = new float[9];

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract BaseSticker withAlpha(int i);

    public final BaseSticker setMatrix(Matrix source) {
        this.matrix.set(source);
        return this;
    }

    /**
     * Center in the sticker's own unmapped space, e.g. 200x100 gives (100, 50).
     */
    public final void getCenter(PointF center) {
        center.set((((float) getWidth()) * 1.0f) / 2.0f, (((float) getHeight()) * 1.0f) / 2.0f);
    }

    /**
     * Writes into both arrays, so each needs at least 2 floats.
     */
    public final void mapCenter(PointF center, float[] dst, float[] src) {
        getCenter(center);
        src[0] = center.x;
        src[1] = center.y;
        mapPoints(dst, src);
        center.set(dst[0], dst[1]);
    }

    /**
     * Fills 8 floats as x,y pairs: top-left, top-right, bottom-left, bottom-right. When flipped,
     * left and right swap.
     */
    public final void getCorners(float[] points) {
        if (this.flipped) {
            points[0] = (float) getWidth();
            points[1] = 0.0f;
            points[2] = 0.0f;
            points[3] = 0.0f;
            points[4] = (float) getWidth();
            points[5] = (float) getHeight();
            points[6] = 0.0f;
            points[7] = (float) getHeight();
            return;
        }
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = (float) getWidth();
        points[3] = 0.0f;
        points[4] = 0.0f;
        points[5] = (float) getHeight();
        points[6] = (float) getWidth();
        points[7] = (float) getHeight();
    }

    public final void mapPoints(float[] dst, float[] src) {
        this.matrix.mapPoints(dst, src);
    }

    public void release() {
    }

    /**
     * Reads the given matrix, not this sticker's. Length of the x column (MSCALE_X, MSKEW_Y)
     * ignores rotation, e.g. scale 2 rotated 90° gives 0 and 2, so 2.
     */
    public final float getScale(Matrix source) {
        source.getValues(this.scratchValues);
        float[] values = this.scratchValues;
        return (float) Math.sqrt(Math.pow((double) values[0], 2.0d) + Math.pow((double) values[3], 2.0d));
    }
}
