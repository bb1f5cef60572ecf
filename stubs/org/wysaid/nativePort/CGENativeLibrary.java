/*
 * Stand-in for the CGE (android-gpuimage-plus) native filter library, which is not served and
 * needs its own GL/native code. Filtering gives the image back as it went in; the asset-image
 * callback is taken and not used, since no filter here loads an image.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    /** Applies a CGE filter config: here the input bitmap itself comes back. */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        return bitmap;
    }
}
