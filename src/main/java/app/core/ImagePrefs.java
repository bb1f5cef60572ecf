/*
 * Keeps boolean flags in the private "ImagePicker" preferences file, where a key never written
 * reads as true and clearing writes false.
 */
package app.core;

import android.content.Context;

public final class ImagePrefs {
    private static final String PREF_NAME = "ImagePicker";

    public static boolean isFlagEnabled(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, true);
    }

    /**
     * apply() updates memory at once, so an immediate isFlagEnabled already sees false.
     */
    public static void clearFlag(Context context, String key) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, false)
                .apply();
    }
}
