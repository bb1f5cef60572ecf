/*
 * Once WingLayout's static source bitmap exists, scales it to fit the background view, resizes the
 * root layout to the scaled size and shows the result. It then starts a CutOutTask that reports to
 * WingProcessCallback and uses the crop progress bar. With no source bitmap nothing happens.
 */
package listeners;

import android.widget.LinearLayout;

import newyear.photo.frame.editor.layout.WingLayout;

import segment.CutOutTask;

import util.BitmapScaler;

public final class WingBitmapTask implements Runnable {

    public final WingLayout layout;

    public WingBitmapTask(WingLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void run() {
        if (WingLayout.sourceBitmap != null) {
            // The fit target is backgroundView's current width and height.
            layout.baseBitmap = BitmapScaler.scaleToFit(WingLayout.sourceBitmap, layout.backgroundView.getWidth(), layout.backgroundView.getHeight());
            layout.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(layout.baseBitmap.getWidth(), layout.baseBitmap.getHeight()));
            if (!(layout.baseBitmap == null || layout.backgroundView == null)) {
                layout.backgroundView.setImageBitmap(layout.baseBitmap);
            }
            new CutOutTask(new WingProcessCallback(layout), layout, layout.cropProgressBar).execute(new Void[0]);

        }
    }

}
