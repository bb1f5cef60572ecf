package tools;

import org.wysaid.view.ImageGLSurfaceView;

import brush.BrushView;
import model.MosaicModel;

/**
 * Size, strength and opacity of the current brush tool, plus the GL view the adjust tool drives.
 */
public final class ToolHelper {
    public ImageGLSurfaceView glSurfaceView;
    public BrushView brushView;
    public MosaicModel mosaic;

    public ToolHelper(ImageGLSurfaceView glSurfaceView, BrushView brushView) {
        this.glSurfaceView = glSurfaceView;
        this.brushView = brushView;
        this.mosaic = brushView.mosaicModel;
    }

    public void setSize(int size) {
        brushView.setBrushSize(size);
    }

    public void setStrength(int strength) {
        brushView.setIntensity(strength);
    }

    public void apply() {
        brushView.refresh();
    }
}
