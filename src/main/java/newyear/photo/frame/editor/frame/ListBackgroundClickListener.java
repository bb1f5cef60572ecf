/*
 * Handles taps on a background list item. A tag of 0 opens the image picker for a custom
 * background. Any other tag formats the adapter value at this position into a background path and
 * asks the activity to download it.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;

import java.util.Locale;

import app.core.AppConfig;
import app.core.OnItemViewListener;

public final class ListBackgroundClickListener implements OnItemViewListener {
    @Override
    public final void onViewClick(View view) {
        if (adapter != null) {
            int position = ListBackgroundClickListener.this.position;

            // The tag is cast to Integer, so every item bound with this listener must carry an
            // Integer tag.
            if ((Integer) tag == 0) {
                PhotoEditorActivity activity = adapter.listBackground.activity;
                // The flag is set before the picker opens, so the activity can tell that the
                // picked image belongs to the collage.
                activity.collagePickPending = true;
                activity.openImagePicker();
            } else {
                int entry = adapter.values.get(position);

                String url = String.format(Locale.getDefault(), AppConfig.backgroundPath, entry);
                PhotoEditorActivity act = ListBackgroundClickListener.this.adapter.listBackground.activity;

                // The download is skipped while allowBack is false or when the path equals the
                // last one requested, so tapping the same item twice does not download it again.
                if (act.allowBack && !act.lastPath.equals(url)) {
                    act.lastPath = url;
                    act.executeDownload(url, 3);
                }
            }
        }
    }

    public final ListBackground.ListBackgroundAdapter adapter;
    public final Object tag;
    public final int position;

    public ListBackgroundClickListener(ListBackground.ListBackgroundAdapter adapter, int position, Object value) {
        this.adapter = adapter;
        this.position = position;
        this.tag = value;
    }
}
