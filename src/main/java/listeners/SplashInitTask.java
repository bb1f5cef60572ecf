/*
 * Prepares SplashLayout's shared static state. A grayscale copy of the original bitmap becomes
 * editedBitmap, and the drawing view rebuilds its canvas at zoom 1 and redraws. The recorded
 * strokes are cleared so that none from earlier edits remain.
 */
package listeners;

import newyear.photo.frame.editor.layout.SplashLayout;

public final class SplashInitTask implements Runnable {

    public final SplashLayout layout;

    public SplashInitTask(SplashLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void run() {
        SplashLayout.editedBitmap = layout.toGrayscale(SplashLayout.originalBitmap);
        SplashLayout.drawingView.initCanvas();
        SplashLayout.drawingView.zoomScale = 1.0f;
        SplashLayout.drawingView.applyScale();
        SplashLayout.drawingView.updateSplash();
        SplashLayout.drawingView.refresh();
        SplashLayout.strokeList.clear();
    }

}
