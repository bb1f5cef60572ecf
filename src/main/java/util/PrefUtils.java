/*
 * Wraps one private SharedPreferences file named after the package, held in a static field. init
 * must run before any get or put, or the field is still null. Puts use apply, so the new value is
 * seen at once by later gets while the disk write happens in the background.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store: typed get/put by key on the SharedPreferences opened by init.
 */
public final class PrefUtils {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Calling init again just reopens the same file by name; earlier values stay.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
