package logging;

import android.util.Log;

/**
 * Tagged logcat output.
 */
public final class Logger2 {
    /** android.util.Log needs no setting up; kept for the Application's start-up call. */
    public static void init() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
