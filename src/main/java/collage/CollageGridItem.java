/*
 * Holds one photo drawable, the matrix that places it over a CollageArea, and its corners before
 * and after that matrix. setDrawable resets the bounds and corners to the intrinsic size. fill
 * fits the photo to cover the area, and postScale and translate add gesture changes onto the
 * matrix. Each method that changes the matrix calls refresh so mappedPoints stays in step. draw
 * clips to the area's outline and then applies the matrix.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * One photo of the collage: its drawable, placed in its area by matrix. points are the drawable's
 * corners, mappedPoints the same corners after matrix (refreshed by refresh()).
 */
public class CollageGridItem {
    public Drawable drawable;
    /**
     * Filled only for a BitmapDrawable; draw uses it only while drawable is still one.
     */
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public CollageArea area;
    public float[] points = new float[8];
    public final float[] mappedPoints = new float[8];
    /**
     * Scratch buffer for getValues, reused by getScale and getRotation.
     */
    private final float[] values = new float[9];

    public CollageGridItem(Drawable drawable, CollageArea area) {
        this.area = area;
        setDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        // Bounds at intrinsic size keep the drawable's coordinates equal to points, so the matrix
        // works in the photo's own pixels.
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        points = new float[]{0, 0, w, 0, w, h, 0, h};
        refresh();
    }

    /** Scales and centres the drawable so it just covers the area's outer rectangle. */
    public void fill() {
        RectF target = area.outerRect;
        float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // The larger ratio makes both sides reach the target and crops the overflow. Example: a
        // 1000x500 photo in a 300x300 rect gives ratios 0.3 and 0.6, so it is scaled to 600x300
        // and sits 150 px past each side.
        float scale = Math.max(target.width() / w, target.height() / h);
        // Reset discards any earlier gestures before fitting.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(target.centerX() - w * scale / 2, target.centerY() - h * scale / 2);
        refresh();
    }

    public void refresh() {
        matrix.mapPoints(mappedPoints, points);
    }

    public float getScale() {
        matrix.getValues(values);
        // Length of the transformed x axis, so the scale stays correct when the matrix also
        // rotates.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getRotation() {
        matrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public PointF getCenter() {
        // The drawable's own centre, mapped through the matrix into view coordinates.
        float[] c = {drawable.getIntrinsicWidth() / 2f, drawable.getIntrinsicHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    public void postScale(float sx, float sy, PointF center) {
        matrix.postScale(sx, sy, center.x, center.y);
        refresh();
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        refresh();
    }

    /**
     * Hits are tested against the area's padded polygon, not the photo's drawn bounds.
     */
    public boolean contains(float x, float y) {
        return area.contains(x, y);
    }

    /** Draws the drawable clipped to the area's rounded outline. */
    public void draw(Canvas canvas, Paint paint) {
        canvas.save();
        // Clip before concat so the outline stays in view coordinates instead of following the
        // matrix.
        canvas.clipPath(area.getPath());
        canvas.concat(matrix);
        // The bitmap is drawn directly so the paint applies; other drawables draw themselves.
        if (bitmap != null && drawable instanceof BitmapDrawable) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            drawable.draw(canvas);
        }
        canvas.restore();
    }
}
