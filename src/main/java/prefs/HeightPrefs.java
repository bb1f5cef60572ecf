/*
 * Reads and writes one int in private shared preferences. getHeight returns 0 while nothing is
 * stored, and setHeight uses apply(), so the disk write happens asynchronously.
 */
package prefs;

import android.content.Context;

/** The stored bottom-bar height ("height_of_notch" in the "QUSHOT" preferences). */
public final class HeightPrefs {
    public static final String PREF_NAME = "QUSHOT";
    public static final String KEY = "height_of_notch";

    public static int getHeight(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void setHeight(Context context, int height) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(KEY, height).apply();
    }
}
