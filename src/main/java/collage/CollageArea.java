/*
 * Maps a convex polygon, given as fraction pairs, onto a bounds rectangle, shrinks it inwards by
 * the padding and builds a rounded outline from the shrunk corners. layout() must run before the
 * rectangles, the path or contains() mean anything; until then the corner arrays and rects hold
 * zeros. outer, inner, both rects and the path are reused, so each layout overwrites them in
 * place.
 */
package collage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One cell of a collage layout: a convex polygon given in fractions (0..1) of the layout bounds.
 * layout() maps it onto the bounds; the drawn outline is inset by the padding and its corners are
 * rounded by the radian.
 */
public class CollageArea {
    /**
     * x,y pairs in the order the corners are walked, so its length must be even; it sets the size
     * of outer and inner.
     */
    public final float[] fractions;
    /**
     * Corners in pixels after mapping onto the bounds, before padding.
     */
    public final float[] outer;
    /**
     * Corners after the padding inset; both drawing and contains() use these.
     */
    public final float[] inner;
    public final RectF outerRect = new RectF();
    public final RectF rect = new RectF();
    public final Path path = new Path();

    public CollageArea(float... fractions) {
        this.fractions = fractions;
        this.outer = new float[fractions.length];
        this.inner = new float[fractions.length];
    }

    public void layout(RectF bounds, float padding, float radian) {
        // Example: fraction 0.5 on bounds with left 100 and width 400 gives x = 100 + 0.5 * 400 =
        // 300.
        for (int i = 0; i < fractions.length; i += 2) {
            outer[i] = bounds.left + fractions[i] * bounds.width();
            outer[i + 1] = bounds.top + fractions[i + 1] * bounds.height();
        }
        // Order matters: inset reads outer, and buildPath reads inner.
        inset(padding);
        boundsOf(outer, outerRect);
        boundsOf(inner, rect);
        buildPath(radian);
    }

    /** Moves every edge inwards by d and takes the crossings of neighbouring edges as the corners. */
    private void inset(float d) {
        // The average of the corners lies inside a convex polygon; it only picks which way each
        // edge normal points.
        int n = outer.length / 2;
        float cx = 0, cy = 0;
        for (int i = 0; i < n; i++) {
            cx += outer[2 * i] / n;
            cy += outer[2 * i + 1] / n;
        }
        float[][] lines = new float[n][];
        for (int i = 0; i < n; i++) {
            float x1 = outer[2 * i], y1 = outer[2 * i + 1];
            float x2 = outer[2 * ((i + 1) % n)], y2 = outer[2 * ((i + 1) % n) + 1];
            // (y1 - y2, x2 - x1) is perpendicular to the edge direction (x2 - x1, y2 - y1).
            float nx = y1 - y2, ny = x2 - x1;
            float len = (float) Math.hypot(nx, ny);
            nx /= len;
            ny /= len;
            // The normal must point at the centre.
            if (nx * (cx - x1) + ny * (cy - y1) < 0) {
                nx = -nx;
                ny = -ny;
            }
            // Each line is a point shifted d along the inward normal plus the unnormalised edge
            // direction.
            lines[i] = new float[]{x1 + nx * d, y1 + ny * d, x2 - x1, y2 - y1};
        }
        for (int i = 0; i < n; i++) {
            // Corner i is where the edge ending at i (line i - 1) meets the edge starting at i.
            float[] a = lines[(i + n - 1) % n];
            float[] b = lines[i];
            float cross = a[2] * b[3] - a[3] * b[2];
            // Parallel neighbours have no single crossing, so the shifted start of b stands in as
            // the corner.
            if (Math.abs(cross) < 1e-6f) {
                inner[2 * i] = b[0];
                inner[2 * i + 1] = b[1];
            } else {
                // Solves a.point + t * a.dir = b.point + s * b.dir for t with 2D cross products.
                // Example: a 0..100 square with d = 10 gives cross 10000 and t 0.9 at corner 0, so
                // the corner is (10, 10).
                float t = ((b[0] - a[0]) * b[3] - (b[1] - a[1]) * b[2]) / cross;
                inner[2 * i] = a[0] + t * a[2];
                inner[2 * i + 1] = a[1] + t * a[3];
            }
        }
    }

    private void buildPath(float radian) {
        path.reset();
        int n = inner.length / 2;
        for (int i = 0; i < n; i++) {
            float px = inner[2 * ((i + n - 1) % n)], py = inner[2 * ((i + n - 1) % n) + 1];
            float x = inner[2 * i], y = inner[2 * i + 1];
            float qx = inner[2 * ((i + 1) % n)], qy = inner[2 * ((i + 1) % n) + 1];
            // The radius is capped at half of each adjacent edge so neighbouring corner curves
            // never overlap. Example: radian 30 on an edge 40 long gives 20.
            float r1 = Math.min(radian, (float) Math.hypot(px - x, py - y) / 2);
            float r2 = Math.min(radian, (float) Math.hypot(qx - x, qy - y) / 2);
            // a lies on the edge towards the previous corner and b on the edge towards the next.
            // The lineTo to a draws the straight part of the edge, and quadTo with the corner as
            // control point rounds it.
            PointF a = along(x, y, px, py, r1);
            PointF b = along(x, y, qx, qy, r2);
            if (i == 0) {
                path.moveTo(a.x, a.y);
            } else {
                path.lineTo(a.x, a.y);
            }
            path.quadTo(x, y, b.x, b.y);
        }
        // Closing adds the last straight edge, from the final b back to the first a.
        path.close();
    }

    private static PointF along(float x, float y, float tx, float ty, float dist) {
        float len = (float) Math.hypot(tx - x, ty - y);
        // Coincident points have no direction, and this avoids a division by zero.
        if (len == 0) {
            return new PointF(x, y);
        }
        return new PointF(x + (tx - x) * dist / len, y + (ty - y) * dist / len);
    }

    private static void boundsOf(float[] pts, RectF out) {
        // The rect is seeded with the first point so union grows from a real corner rather than
        // from an empty rect.
        out.set(pts[0], pts[1], pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            out.union(pts[i], pts[i + 1]);
        }
    }

    /** True when (x, y) lies inside the padded polygon. */
    public boolean contains(float x, float y) {
        int n = inner.length / 2;
        boolean inside = false;
        // Even-odd ray casting: each edge crossed by a ray going right from (x, y) toggles inside.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = inner[2 * i], yi = inner[2 * i + 1], xj = inner[2 * j], yj = inner[2 * j + 1];
            // The (yi > y) != (yj > y) test skips horizontal edges, so yj - yi is never zero in
            // the division.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Centre of the padded bounding box, which is not the polygon's centroid.
     */
    public float centerX() {
        return rect.centerX();
    }

    public float centerY() {
        return rect.centerY();
    }

    /**
     * These are live objects that the next layout() overwrites.
     */
    public RectF getRect() {
        return rect;
    }

    public Path getPath() {
        return path;
    }
}
