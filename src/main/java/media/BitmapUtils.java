package media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Bitmap loading for the blur screen.
 */
public final class BitmapUtils {
    /**
     * The source scaled to fit inside maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap loadBitmap(Context context, Bitmap source, int maxWidth, int maxHeight) throws IOException {
        if (source == null) {
            throw new IOException("No picture to load");
        }
        if (maxWidth <= 0 || maxHeight <= 0) {
            return source;
        }
        float scale = Math.min(maxWidth / (float) source.getWidth(), maxHeight / (float) source.getHeight());
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
