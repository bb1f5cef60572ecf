/*
 * Produces a soft blur cheaply. blur() shrinks the bitmap by the rounded radius, runs boxBlur
 * three times over the small pixel array, and scales the result back up to the source size.
 * boxBlur averages each pixel with its in-bounds 3x3 neighbours per channel, so each extra pass
 * spreads the colour one more pixel.
 */
package newyear.photo.frame.editor.app.image;

import android.graphics.Bitmap;

/** Bitmap helpers for the collage background. */
public final class BitmapUtils {
    /**
     * A blurred copy: the bitmap is shrunk by the radius, box-blurred three times and scaled back
     * to its size.
     */
    public static Bitmap blur(Bitmap source, float radius) {
        // A radius under 0.5 rounds to 0, so the factor is clamped to at least 1. For example,
        // radius 8 on a 400x300 bitmap gives a 50x37 working size, because integer division
        // truncates.
        int factor = Math.max(1, Math.round(radius));
        // Each side is clamped to 1, so a bitmap smaller than the factor still gets a valid size.
        int w = Math.max(1, source.getWidth() / factor), h = Math.max(1, source.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(pixels, w, h);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }

    private static int[] boxBlur(int[] in, int w, int h) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx >= 0 && yy >= 0 && xx < w && yy < h) {
                            int c = in[yy * w + xx];
                            // The unsigned shift keeps alpha in 0..255 rather than sign-extending
                            // it.
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                }
                // n is at least 1 because the centre pixel is always in bounds. Corner pixels
                // average 4 samples and edge pixels average 6, rather than reading outside the
                // array.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
