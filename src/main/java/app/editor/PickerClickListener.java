/*
 * Click handler for three tool tiles. Mode 0 sets action to 1 and runs its own Dexter check with
 * PermissionListener, which leads to the multi-image grid picker. Mode 1 stores "Drip" and any
 * other mode stores "Wing"; both set action to 2 and go through pickImages.
 */
package app.editor;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

import app.core.AppConfig;
import listeners.UnselectListener;
import util.PrefUtils;

public final class PickerClickListener implements View.OnClickListener {
    public final ToolFragment owner;
    public final int mode;

    public PickerClickListener(ToolFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ToolFragment owner = this.owner;
                owner.action = 1;
                // READ_MEDIA_IMAGES is requested from TIRAMISU (API 33) onward, and
                // WRITE_EXTERNAL_STORAGE on earlier versions.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // onSameThread runs the listener callbacks on the thread that calls check.
                Dexter.withContext(owner.activity).withPermissions(permission).withListener(new PermissionListener(owner)).withErrorListener(new UnselectListener(owner, 23)).onSameThread().check();
                break;
            }
            case 1: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "Drip");
                owner.pickImages();
                break;
            }
            default: {
                ToolFragment owner = this.owner;
                owner.action = 2;
                PrefUtils.putString(AppConfig.SELECTED_TOOL, "Wing");
                owner.pickImages();
                break;
            }
        }
    }
}
