package startup;

import android.app.Activity;
import android.app.Application;

/**
 * Start-up hooks of the Application and the splash screen. Nothing here needs preparing: the
 * preference store, ads and logging are set up by their own calls.
 */
public final class AppInitializer {
    public static void init(Application application) {
    }

    public static void initializeAll(Activity activity) {
    }
}
