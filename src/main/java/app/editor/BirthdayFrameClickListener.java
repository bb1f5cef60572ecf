/*
 * Handles a tap on a frame in RecentFrameFragment's birthday row. When PermissionUtil reports
 * access, it opens the frame through RecentFrameFragment.openFrame using the birthday category's
 * folder; otherwise it asks the fragment to request permissions.
 */
package app.editor;

import android.Manifest;
import android.os.Build;

import app.core.FrameClickListener;
import util.PermissionUtil;

public final class BirthdayFrameClickListener implements FrameClickListener {
    public final RecentFrameFragment recentFragment;

    public BirthdayFrameClickListener(RecentFrameFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onFrameSelected(int i) {
        if (PermissionUtil.hasPermission(this.recentFragment.activity)) {
            String folder = this.recentFragment.birthdayCategory.getFolder();
            RecentFrameFragment.openFrame(this.recentFragment, i, folder);
            return;
        }
        // Requests go through the fragment with code 1212, so its onRequestPermissionsResult
        // handles the answer. A grant does not reopen the frame. Below API 23 nothing is requested
        // and the tap does nothing.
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
