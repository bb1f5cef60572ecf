package holders;

import android.graphics.Bitmap;

/**
 * The bitmap handed from one screen to the next (picked photo in, edited result out).
 */
public final class BitmapHolder {
    public static Bitmap bitmap;
}
