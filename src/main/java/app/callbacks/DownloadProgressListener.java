package app.callbacks;

import java.util.Locale;

import downloader.ProgressListener;
import newyear.photo.frame.editor.frame.DownloadFrameActivity;

/**
 * Download progress of DownloadFrameActivity, shown as a percentage in its progress text. mode is
 * the branch of the original listener group; only 12 (this screen) is used.
 */
public final class DownloadProgressListener implements ProgressListener {
    public final DownloadFrameActivity activity;
    public final int mode;

    public DownloadProgressListener(DownloadFrameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        if (totalBytes > 0) {
            activity.progressText.setText(String.format(Locale.getDefault(), "%d%%", currentBytes * 100 / totalBytes));
        }
    }
}
