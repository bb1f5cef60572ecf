/*
 * Dexter listener for the collage tile's storage or media permission request. When every
 * permission is granted, it shows an interstitial whose PickerCallback, built on owner, opens the
 * picker chosen by owner.action. A permanent denial opens the settings dialog instead.
 */
package app.editor;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.ads.AdManager;
import app.core.AppConfig;
import app.permission.PermissionSettingsHelper;
import util.PrefUtils;

public final class PermissionListener implements MultiplePermissionsListener {
    public PermissionListener(ToolFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Resumes the request without an explanation screen, so the system prompt appears straight
        // away.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            AdManager.showInterstitial(owner.activity,
                    AppConfig.adNetwork,
                    PrefUtils.getBoolean("showLoaderInAds", false),
                    PrefUtils.getInt("adsLoaderTime", 1500),
                    PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                    owner.new PickerCallback());
        }

        // A denial that is not permanent does nothing here, so the user can tap the tile again.
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionSettingsHelper.showPermissionDialog(owner.activity);
        }
    }

    public final ToolFragment owner;
}
