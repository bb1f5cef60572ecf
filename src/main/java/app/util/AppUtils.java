/*
 * Logs image-picker messages under the "ImagePicker" tag, holds static fields shared across
 * callers, and applies a fixed hue-adjust rule to a bitmap through the CgeEngine singleton.
 */
package app.util;

import android.graphics.Bitmap;
import android.util.Log;

import app.cge.CgeEngine;
import newyear.photo.frame.editor.frame.ManagerCollage;
import util.FilterUtils;

public class AppUtils {
    /** The image picker's logger, made on first use. */
    public static AppUtils instance;
    /**
     * Static, so a single collage touch controller is shared by every caller.
     */
    public static ManagerCollage.CollageTouchController collageCallback;
    public static int refCount = 1;

    public void logImagePickerDebug(String message) {
        Log.d("ImagePicker", message);
    }

    public void logImagePickerError(String message) {
        Log.e("ImagePicker", message);
    }

    public static Bitmap adjustHue(Bitmap bitmap) {
        return FilterUtils.applyFilter(CgeEngine.getInstance(), bitmap, "@adjust hue 2.0");
    }
}
