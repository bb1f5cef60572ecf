/*
 * Handles a tap on a frame in RecentFrameFragment's first row, whose category the fragment finds
 * under the title "Love Photo Frame". With permission it opens the frame from that category's
 * folder through openFrame; otherwise it requests permissions on the fragment.
 */
package app.editor;

import android.Manifest;
import android.os.Build;

import app.core.FrameClickListener;
import util.PermissionUtil;

public final class NewYearFrameClickListener implements FrameClickListener {
    public final RecentFrameFragment recentFragment;

    public NewYearFrameClickListener(RecentFrameFragment recentFragment) {
        this.recentFragment = recentFragment;
    }


    @Override
    public final void onFrameSelected(int i) {
        if (PermissionUtil.hasPermission(this.recentFragment.activity)) {
            String folder = this.recentFragment.newYearCategory.getFolder();
            RecentFrameFragment.openFrame(this.recentFragment, i, folder);
            return;
        }
        // API 33 and up asks for READ_MEDIA_IMAGES and POST_NOTIFICATIONS, and API 23 to 32 asks
        // for WRITE_EXTERNAL_STORAGE, both under code 1212. On older versions the tap has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.recentFragment.requestPermissions(
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS},
                    1212
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.recentFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1212);
        }
    }
}
