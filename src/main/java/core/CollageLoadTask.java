/*
 * Loads a picked photo as a LoadCallback pair. doInBackground decodes the file through the collage
 * manager, and onPostExecute hides the progress and shows the bitmap.
 */
package core;

import android.graphics.Bitmap;

import app.core.AdHelper;
import app.core.LoadCallback;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Loads a picked photo into the selected collage cell: decoded in the background, shown after.
 */
public final class CollageLoadTask implements LoadCallback {
    public final PhotoEditorActivity activity;
    public final String path;
    public Bitmap bitmap;

    public CollageLoadTask(PhotoEditorActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void doInBackground() {
        // Written here and read in onPostExecute; it stays null when decoding fails.
        bitmap = activity.managerCollage.decodeScaledBitmap(path);
    }

    @Override
    public void onPostExecute() {
        AdHelper.getInstance().hideProgress();
        // Nothing is shown if decoding failed or no cell is selected, but the progress is hidden
        // either way.
        if (bitmap != null && activity.managerCollage.selectedImageView != null) {
            activity.managerCollage.selectedImageView.setImageBitmap(bitmap);
        }
    }
}
