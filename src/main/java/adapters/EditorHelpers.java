/*
 * Stateless static helpers that act only on their arguments. They map small integer codes to
 * rotation angles or order names, and build a closed polygon Path while passing a point list to a
 * collage view. They also append values to StringBuilders or to gradient lists that the caller
 * owns. Codes outside the handled cases throw instead of falling back to a default.
 */
package adapters;

import android.graphics.Path;

/**
 * Small static helpers for string building, list filling and mapping numeric codes to names.
 */
public final class EditorHelpers {

    /**
     * Codes 1 to 3 give 90, 180 and 270, and codes 4 to 6 give the same angles negated; for
     * example, 5 gives -180. Any other code, including 0, reaches throw null, which raises a
     * NullPointerException.
     */
    public static int rotationDegrees(int rotation) {
        switch (rotation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            case 4:
                return -90;
            case 5:
                return -180;
            case 6:
                return -270;
            default:
                throw null;
        }
    }

    /**
     * Maps 1, 2 and 3 to FIRST, SECOND and THIRD. Any other value raises a NullPointerException
     * through throw null.
     */
    public static String orderName(int order) {
        switch (order) {
            case 1:
                return "FIRST";
            case 2:
                return "SECOND";
            case 3:
                return "THIRD";
            default:
                throw null;
        }
    }

    /**
     * Uses two separate lists: pathPoints is copied into an array for the collage, and only points
     * defines the shape that is returned.
     */
    public static Path applyPathPoints(java.util.ArrayList pathPoints,
                                       newyear.photo.frame.editor.frame.ImageViewCollage collage,
                                       java.util.ArrayList points) {
        collage.setListPointOfPath((android.graphics.PointF[]) pathPoints.toArray(new android.graphics.PointF[0]));
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            android.graphics.PointF point = (android.graphics.PointF) points.get(i);
            // The first point starts the outline and each later point adds a straight edge.
            // close() then joins the last point back to the first, so three points give a
            // triangle. An empty list gives an empty path.
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        path.close();
        return path;
    }

    /**
     * Returns the builder's whole content, not just the appended parts: a builder holding "a",
     * given 3 and "b", returns "a3b".
     */
    public static String appendIntAndString(java.lang.StringBuilder stringBuilder, int number, String text) {
        stringBuilder.append(number);
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    /**
     * Also returns all the accumulated text, and leaves the builder extended for later appends.
     */
    public static String appendTwoStrings(java.lang.StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static void addGradientItem(int resId, java.util.ArrayList gradients) {
        gradients.add(new GradientAdapter.GradientItem(resId));
    }

    /**
     * Returns nothing; the caller reads the result from the builder it passed in.
     */
    public static void appendThreeToBuilder(StringBuilder builder, String number, String type, String size) {
        builder.append(number);
        builder.append(type);
        builder.append(size);
    }
}

