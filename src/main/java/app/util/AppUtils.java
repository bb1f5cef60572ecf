package app.util;

import android.util.Log;

import newyear.photo.frame.editor.frame.ManagerCollage;

public class AppUtils {
    /** The image picker's logger, made on first use. */
    public static AppUtils instance;
    public static ManagerCollage.CollageTouchController collageCallback;
    public static int refCount = 1;

    public void logImagePickerDebug(String message) {
        Log.d("ImagePicker", message);
    }

    public void logImagePickerError(String message) {
        Log.e("ImagePicker", message);
    }
}
