/*
 * Base of stickers placed on a view by a matrix. Subclasses supply the size, drawing and alpha;
 * this class maps the unmoved rectangle (0,0)-(width,height) through the matrix to get the on-view
 * center, corners, scale and rotation, and hit-tests touches by mapping back through the inverse.
 * The arrays are reused scratch buffers, so a result such as getMappedCorners is overwritten by
 * the next call.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    public final RectF bounds = new RectF();
    public final float[] corners = new float[8];
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    /** A hidden sticker is neither drawn nor hit by touches. */
    public boolean visible = true;
    public final float[] mappedCorners = new float[8];
    public final Matrix matrix = new Matrix();
    public final float[] point = new float[2];
    public final float[] mappedPoints = new float[8];
    public final float[] scratchValues = new float[9];

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract Sticker setAlpha(int i);

    public abstract int getAlpha();

    public final Sticker setMatrix(Matrix source) {
        this.matrix.set(source);
        return this;
    }

    public final void getCenter(PointF center) {
        // The center in the sticker's own coordinates, e.g. a 200x100 sticker gives (100, 50).
        center.set((((float) getWidth()) * 1.0f) / 2.0f, (((float) getHeight()) * 1.0f) / 2.0f);
    }

    /**
     * dst and src are the caller's two-float buffers; center ends up holding the mapped point.
     */
    public final void mapCenter(PointF center, float[] dst, float[] src) {
        getCenter(center);
        src[0] = center.x;
        src[1] = center.y;
        mapPoints(dst, src);
        center.set(dst[0], dst[1]);
    }

    public final void getCorners(float[] points) {
        // Points go in pairs: top-left, top-right, bottom-left, bottom-right. A horizontal flip
        // swaps left and right within each row, so the corner order matches what is seen after the
        // flip.
        if (this.flippedHorizontally) {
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

    public final float getScale(Matrix source) {
        // values[0] is MSCALE_X and values[3] is MSKEW_Y, so a uniform scale s with any rotation
        // gives s, e.g. scale 2 turned 90 degrees gives sqrt(0 + 4) = 2.
        source.getValues(this.scratchValues);
        float[] values = this.scratchValues;
        return (float) Math.sqrt(Math.pow((double) values[0], 2.0d) + Math.pow((double) values[3], 2.0d));
    }

    /** The center mapped through the matrix, i.e. where it shows on the view. */
    public final void getMappedCenterPoint(PointF center) {
        mapCenter(center, new float[2], new float[2]);
    }

    public final float getCurrentScale() {
        return getScale(this.matrix);
    }

    /** Rotation of the matrix in degrees, e.g. 90 after postRotate(90). */
    public final float getRotation() {
        this.matrix.getValues(this.scratchValues);
        // MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so atan2 yields -θ and the minus sign
        // restores θ.
        return (float) -Math.toDegrees(Math.atan2(this.scratchValues[Matrix.MSKEW_X], this.scratchValues[Matrix.MSCALE_X]));
    }

    /** The 4 corners mapped through the matrix, in getCorners order. */
    public final float[] getMappedCorners() {
        getCorners(this.corners);
        mapPoints(this.mappedCorners, this.corners);
        return this.mappedCorners;
    }

    /** Whether the view point (x, y) falls inside the sticker's own rectangle. */
    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a sticker is never hit.
        if (!this.matrix.invert(inverse)) {
            return false;
        }
        this.point[0] = x;
        this.point[1] = y;
        inverse.mapPoints(this.point);
        // Points on the edges count as inside.
        return this.point[0] >= 0 && this.point[1] >= 0 && this.point[0] <= getWidth() && this.point[1] <= getHeight();
    }
}
