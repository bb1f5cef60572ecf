package core;

import android.app.Activity;
import android.widget.ImageView;

/**
 * A detached image view for the image loader to load url into; the loaded bitmap goes on through
 * the loading listener, not through the view.
 */
public final class ImageViewProvider {
    private ImageViewProvider() {
    }

    public static ImageView obtain(Activity activity, String url) {
        ImageView view = new ImageView(activity);
        view.setTag(url);
        return view;
    }
}
