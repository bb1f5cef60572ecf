package paint;

import brush.BrushView;

/**
 * Holds the brush the colour swatches paint with.
 */
public final class PaintManager {
    public BrushView brushView;

    public PaintManager(BrushView brushView) {
        this.brushView = brushView;
    }
}
