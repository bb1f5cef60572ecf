/*
 * Stand-in for CGE's ImageGLSurfaceView (android-gpuimage-plus), which renders a bitmap through
 * a native GL filter chain. No GL here: it shows the bitmap as it is and reports the bitmap's size
 * as its render viewport; the filter config and intensity it is given change nothing.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    public static class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    private final Viewport viewport = new Viewport();

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        viewport.width = bitmap == null ? 0 : bitmap.getWidth();
        viewport.height = bitmap == null ? 0 : bitmap.getHeight();
    }

    public void setFilterWithConfig(String config) {
    }

    public void setFilterIntensity(float intensity) {
    }

    public Viewport getRenderViewport() {
        return viewport;
    }
}
