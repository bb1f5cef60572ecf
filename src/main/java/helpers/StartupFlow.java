package helpers;

import android.os.Handler;
import android.os.Looper;

import app.listeners.SplashLoader;
import newyear.photo.frame.editor.activities.SplashActivity;

/**
 * Last step of the splash: gives the ads started by loadAdsAndStartFlow time to load, then lets
 * SplashLoader (mode 1) open the main screen or show the start button. If the splash is in the
 * background when the wait ends, the step is left for its next onResume.
 */
public final class StartupFlow {
    /** The splash ad's load timeout in AdManager. */
    public static final long WAIT_MS = 5000L;
    public static boolean restartRequested = false;

    public final void start(SplashActivity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (activity.paused) {
                activity.paused = false;
                restartRequested = true;
                return;
            }
            new SplashLoader(activity, 1).run();
        }, WAIT_MS);
    }
}
