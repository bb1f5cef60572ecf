/*
 * Turns a colour resource id into its packed ARGB value through ContextCompat, using the given
 * context.
 */
package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resource look-up.
 */
public final class ColorUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
