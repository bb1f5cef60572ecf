package model;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Brush state shared by the editor's brush tools: the paint whose alpha the opacity sliders set,
 * and the stroke record (PathItem) that the mosaic view keeps for undo and redo.
 */
public final class MosaicModel {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int opacity = 255;

    public void setPaintOpacity(int alpha) {
        opacity = alpha;
        paint.setAlpha(alpha);
    }

    public void setMagicOpacity(int alpha) {
        setPaintOpacity(alpha);
    }

    /**
     * One drawn stroke with the paint it was drawn with.
     */
    public static final class PathItem {
        public Path path;
        public Paint paint;

        public PathItem(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
