package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for CGE's ImageGLSurfaceView (android-gpuimage-plus), which renders a bitmap through
 * a native GL filter chain. No GL here: it shows the bitmap as it is, remembers the filter config
 * and intensity it was given, and reports the bitmap's size as its render viewport.
 */
public class ImageGLSurfaceView extends ImageView {
    public static class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    private final Viewport viewport = new Viewport();
    public String filterConfig = "";
    public float filterIntensity = 1.0f;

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
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public Viewport getRenderViewport() {
        return viewport;
    }
}
