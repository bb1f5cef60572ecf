package core;

import app.core.ImageUtils;
import util.ViewUtils;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import app.core.AdHelper;
import app.core.LoadCallback;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Saves the photo editor's result to path and opens the share page. The plain photo is saved at
 * full size unless a layer or a sticker is on it; then the shown picture is captured instead.
 */
public final class SaveImageTask implements LoadCallback {
    public final PhotoEditorActivity activity;
    public final String path;

    public SaveImageTask(PhotoEditorActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void doInBackground() {
        // The views are read and drawn on the UI thread, after the layout still pending there.
        Bitmap result = ViewUtils.callOnUiThread(activity, this::capture);
        if (result != null && ImageUtils.saveBitmap(result, path)) {
            activity.openSharePage(path);
        } else {
            activity.runOnUiThread(() -> Toast.makeText(activity, "Could not save the photo", Toast.LENGTH_SHORT).show());
        }
    }

    public Bitmap capture() {
        Bitmap result = activity.editorBitmap;
        if (hasLayers(activity)) {
            activity.hideStickerIcons(false);
            result = ViewUtils.captureView(activity.layoutZoom);
        }
        return result;
    }

    @Override
    public void onPostExecute() {
        AdHelper.getInstance().hideProgress();
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new ImageUtils.ScanCompletedListener());
    }

    /** True when a filter, overlay, scratch or filmy layer, a sticker or a text shows. */
    public static boolean hasLayers(PhotoEditorActivity a) {
        return a.photoFilter.getVisibility() == View.VISIBLE || a.photoOverlay.getVisibility() == View.VISIBLE
                || a.photoScratch.getVisibility() == View.VISIBLE || a.photoFilmy.getVisibility() == View.VISIBLE
                || !a.stickerView.stickers.isEmpty() || a.relativeStickerContainer.getChildCount() > 0;
    }
}
