package screen;

import android.content.Context;

import prefs.HeightPrefs;

/** Starts a screen's keyboard-height bookkeeping from the given bottom-bar height. */
public final class ScreenHelper {
    public static void setup(Context context, int height) {
        HeightPrefs.setHeight(context, height);
    }
}
