package editing;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The photo handed to an effect screen: the picker clears the previous one and its state, then
 * stores the new one before starting the screen.
 */
public final class EditorHelper {
    public static Bitmap bitmap;
    public static Object state;

    public static void resetState(Context context, Object newState) {
        state = newState;
    }

    public static void resetBitmap(Context context, Bitmap newBitmap) {
        bitmap = newBitmap;
    }

    public static void setBitmap(Context context, Bitmap newBitmap) {
        bitmap = newBitmap;
    }
}
