/*
 * Loads the MINI_KIND thumbnail for a MediaStore image id and turns it upright by 90, 180 or 270
 * degrees. It returns null when no thumbnail is found or loading throws.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

public final class ThumbnailLoader {

    public static Bitmap getRotatedThumbnail(Context context, long id, int orientation) {
        Bitmap thumb = null;
        try {
            thumb = MediaStore.Images.Thumbnails.getThumbnail(
                    context.getContentResolver(), id,
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (thumb == null) return null;

        Matrix matrix = new Matrix();
        if (orientation == 90) {
            matrix.postRotate(90.0f);
        } else if (orientation == 180) {
            matrix.postRotate(180.0f);
        } else if (orientation == 270) {
            matrix.postRotate(270.0f);
        }

        // An orientation of 0 skips the copy and returns the thumbnail as it is. Other values
        // build a new bitmap, and values other than 90, 180 or 270 use an unrotated matrix.
        Bitmap rotated = (orientation != 0) ? Bitmap.createBitmap(
                thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix, true) : null;
        if (rotated == null) return thumb;
        // createBitmap may return its source, so the thumbnail is recycled only when a separate
        // bitmap came back.
        if (rotated != thumb) thumb.recycle();
        return rotated;
    }
}
