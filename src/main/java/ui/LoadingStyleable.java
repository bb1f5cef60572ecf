package ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * Small view helpers shared by the editing dialogs.
 */
public final class LoadingStyleable {
    /**
     * Mirrors the image: 1 flips it top to bottom, 2 left to right.
     */
    public static void applyLoadingStyle(ImageView imageView, int direction) {
        if (direction == 1) {
            imageView.setScaleY(-imageView.getScaleY());
        } else if (direction == 2) {
            imageView.setScaleX(-imageView.getScaleX());
        }
    }

    /**
     * Mirrors the crop view's picture itself, so the crop comes out flipped: 1 top to bottom,
     * 2 left to right.
     */
    public static void flip(CropImageView cropImageView, int direction) {
        Bitmap bitmap = cropImageView.getImageBitmap();
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(direction == 2 ? -1 : 1, direction == 1 ? -1 : 1);
        cropImageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }
}
