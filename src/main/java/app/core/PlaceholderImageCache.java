/*
 * Lazily creates one zero-sized ImageView on the application context and returns that same
 * instance to every later caller. Its tag comes from the first call's message only; messages
 * passed on later calls are ignored.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class PlaceholderImageCache {

    public static ImageView sView = null;

    public static ImageView getPlaceholderView(Activity activity, String message) {
        if (sView == null) {
            sView = new ImageView(activity.getApplicationContext());
            sView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            sView.setTag(message);
        }
        return sView;
    }
}
