/*
 * Turns byte progress reported by the image loader into a 0..100 value on the shared progress
 * dialog, posted to the activity's UI thread.
 */
package core;

import android.app.ProgressDialog;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import app.core.AdHelper;
import app.core.ImageFilterCallback;

/**
 * Shows a layer download's progress, in percent, on the editor's download dialog.
 */
public final class DownloadProgressListener implements ImageLoadingProgressListener {
    public final ImageFilterCallback callback;

    public DownloadProgressListener(ImageFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, final int current, final int total) {
        // Read on every update; if no dialog exists, the update is dropped.
        final ProgressDialog dialog = AdHelper.getInstance().progressDialog;
        // total > 0 avoids dividing by zero when the size is unknown.
        if (dialog != null && total > 0) {
            callback.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Long arithmetic keeps current * 100 from overflowing int. Example: 512 of
                    // 2048 gives 25.
                    dialog.setProgress((int) (current * 100L / total));
                }
            });
        }
    }
}
