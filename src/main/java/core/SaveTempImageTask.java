package core;

import app.core.ImageUtils;
import util.ViewUtils;
import android.content.Intent;
import android.graphics.Bitmap;

import app.core.AdHelper;
import app.core.AppConstants;
import app.core.LoadCallback;
import newyear.photo.frame.editor.frame.FilterEffectsActivity;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Writes the photo (with its layers, when any show) to imageDirectory/fileName for another screen.
 * Command 2 then opens the effects screen on it (result 112); command 1 only writes it.
 */
public final class SaveTempImageTask implements LoadCallback {
    public final PhotoEditorActivity activity;
    public final String fileName;
    public final int command;
    public String path;
    public boolean saved;

    public SaveTempImageTask(PhotoEditorActivity activity, String fileName, int command) {
        this.activity = activity;
        this.fileName = fileName;
        this.command = command;
    }

    @Override
    public void doInBackground() {
        ImageUtils.ensureDir(AppConstants.imageDirectory);
        path = AppConstants.imageDirectory + fileName;
        // The views are read and drawn on the UI thread, after the layout still pending there.
        Bitmap bitmap = ViewUtils.callOnUiThread(activity, () -> SaveImageTask.hasLayers(activity) ? ViewUtils.captureView(activity.layoutZoom) : activity.editorBitmap);
        saved = bitmap != null && ImageUtils.saveBitmap(bitmap, path);
    }

    @Override
    public void onPostExecute() {
        AdHelper.getInstance().hideProgress();
        if (saved && command == 2) {
            Intent intent = new Intent(activity, FilterEffectsActivity.class);
            intent.putExtra("PHOTO_APPLY_FILTER_PATH", path);
            activity.startActivityForResult(intent, 112);
        }
    }
}
