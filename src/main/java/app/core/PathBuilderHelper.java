/*
 * Groups small static helpers for building shape paths, recording collage points and computing a
 * ratio, plus a stateless download-progress listener.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

import downloader.ProgressListener;
import newyear.photo.frame.editor.frame.CollageItemContainer;
import newyear.photo.frame.editor.frame.ImageViewCollage;

public final class PathBuilderHelper implements ProgressListener {
    /**
     * A shared instance with no state, for the download progress role.
     */
    public static final PathBuilderHelper progressInstance = new PathBuilderHelper();

    @Override
    public final void onProgress(long progress, long total) {
    }

    /**
     * Adds the parsed SVG data to path, stores nextPath in paths and returns a fresh empty Path.
     */
    public static Path appendPath(String str, Path path, ArrayList paths, Path nextPath) {
        path.addPath(SvgPathParser.parsePath(str));
        paths.add(nextPath);
        return new Path();
    }

    /**
     * Records the point before returning the container's collage image view.
     */
    public static ImageViewCollage toImagePoint(float f, float f2, ArrayList points, CollageItemContainer container) {
        points.add(new PointF(f, f2));
        return container.getImageViewCollage();
    }

    /**
     * Inputs of (1, 2, 1, 0.5, 10) give ((1 - 0.5) / 0.5) * 10 = 10.
     */
    public static float computeRatio(float f, float f2, float f3, float f4, float f5) {
        return ((f3 - (f / f2)) / f4) * f5;
    }
}
