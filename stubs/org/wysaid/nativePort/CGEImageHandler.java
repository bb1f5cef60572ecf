/*
 * Stand-in for CGE's CGEImageHandler (android-gpuimage-plus), which runs a filter config over a
 * bitmap with native GL code. No GL here: the result is the input bitmap as it is.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap bitmap;

    public boolean initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return bitmap;
    }

    public void release() {
        bitmap = null;
    }
}
