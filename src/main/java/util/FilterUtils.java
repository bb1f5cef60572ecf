package util;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGEImageHandler;

import app.cge.CgeEngine;

/**
 * Runs one CGE filter config over a bitmap and returns the filtered copy.
 */
public final class FilterUtils {
    public static Bitmap applyFilter(CgeEngine engine, Bitmap bitmap, String config) {
        engine.init();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(bitmap);
        handler.setFilterWithConfig(config);
        handler.processFilters();
        Bitmap result = handler.getResultBitmap();
        handler.release();
        engine.release();
        return result;
    }
}
