/*
 * Handles the delete choice for the photo on screen in PhotoDetailActivity. When the file is
 * removed, the media scanner is told about the path and the pager drops the current page. The
 * activity closes once no photos remain. If the file cannot be deleted, the activity's
 * deleteFromMediaStore is tried instead.
 */
package newyear.photo.frame.editor.frame;

import android.media.MediaScannerConnection;

import java.io.File;

import app.core.ImageUtils;
import util.AdsHelper;

public final class DeleteImageCallback implements AdsHelper.AdDismissListener {
    public final PhotoDetailActivity activity;
    public final File file;

    public DeleteImageCallback(PhotoDetailActivity cameraCutTripActivity, File file) {
        this.activity = cameraCutTripActivity;
        this.file = file;
    }

    /** The dialog's second button, "Delete" (its first is "Cancel"). */
    @Override
    public void onNegativeClick() {
        if (file.delete()) {
            // Scanning the now-missing path lets the media store drop its entry.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new ImageUtils.ScanCompletedListener());
            activity.pagerAdapter.removePhoto(activity.mPager.getCurrentItem());
            if (activity.pagerAdapter.getCount() == 0) {
                activity.finish();
            }
            // After any deletion the index returns to the first photo.
            activity.currentIndex = 0;
            if (activity.photoFiles.size() == 0) {
                activity.finish();
            }
        } else {
            activity.deleteFromMediaStore(file);
        }
    }

    @Override
    public void onPositiveClick() {

    }
}
