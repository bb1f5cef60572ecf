/*
 * Works out how far a collage piece must be scaled so that its drawable still covers its cell once
 * rotated. The cell's corner points are turned back by the piece's rotation, boxed, and the box is
 * compared with the drawable's intrinsic size.
 */
package util;

import android.graphics.Matrix;
import android.graphics.RectF;

import collage.CollageGridItem;

/** Geometry helpers for the collage pieces. */
public final class MatrixUtil {
    public static final Matrix tempMatrix = new Matrix();

    /** The smallest scale at which the piece, at its current rotation, still covers its area. */
    public static float getMinScale(CollageGridItem item) {
        float w = item.drawable.getIntrinsicWidth(), h = item.drawable.getIntrinsicHeight();
        Matrix rotate = new Matrix();
        // Rotating the cell by minus the piece's rotation puts it in the drawable's own unrotated
        // frame, where intrinsic width and height compare directly.
        rotate.setRotate(-item.getRotation());
        float[] corners = cornerPoints(item.area.getRect());
        rotate.mapPoints(corners);
        RectF bound = boundingRect(corners);
        // The larger ratio wins so both sides are covered: a 100 by 100 cell at 45 degrees boxes
        // to about 141 by 141, so a 200 by 100 drawable needs max(0.71, 1.41) = 1.41.
        return Math.max(bound.width() / w, bound.height() / h);
    }

    public static float[] cornerPoints(RectF r) {
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    public static RectF boundingRect(float[] pts) {
        RectF r = new RectF(pts[0], pts[1], pts[0], pts[1]);
        // Starts from the first x,y pair and unions each later pair; a trailing odd value is never
        // read.
        for (int i = 2; i + 1 < pts.length; i += 2) {
            r.union(pts[i], pts[i + 1]);
        }
        return r;
    }
}
