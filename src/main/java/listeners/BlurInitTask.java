/*
 * Builds both bitmaps for BlurLayout and then resets its blur view. The source is loaded at the
 * container's measured size and blurred with the view's radius. The canvas, zoom and redraw steps
 * run only after both fields are set.
 */
package listeners;

import java.io.IOException;

import media.BitmapUtils;

import newyear.photo.frame.editor.layout.BlurLayout;

public final class BlurInitTask implements Runnable {

    public final BlurLayout layout;

    public BlurInitTask(BlurLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void run() {
        try {
            layout.originalBitmap = BitmapUtils.loadBitmap(this.layout, layout.imageSource, layout.containerView.getMeasuredWidth(), layout.containerView.getMeasuredHeight());
            layout.blurredBitmap = BlurLayout.blurBitmap(layout.getApplicationContext(), layout.originalBitmap, layout.blurView.blurRadius);
            layout.blurView.initCanvas();
            layout.blurView.zoomScale = 1.0f;
            layout.blurView.applyScale();
            layout.blurView.updateBlur();
            layout.blurView.refresh();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
