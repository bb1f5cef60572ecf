/*
 * Shows a two-button dialog explaining that a permission is needed. The positive button raises
 * AppOpenManagerTopOn.skipNextStart and opens this app's page in the system settings through
 * startActivityForResult with request code 101, while the negative button does nothing.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import util.AdsHelper;
import newyear.photo.frame.editor.ads.AppOpenManagerTopOn;

public final class PermissionSettingsHelper {

    public static void showPermissionDialog(final Activity host) {
        AdsHelper.showDialog(host, "GO SETTINGS", "Cancel", "This app needs permission to use this feature. You can grant them in app settings.", "Need Permissions", true,
                new AdsHelper.AdDismissListener() {
                    @Override
                    public void onPositiveClick() {
                        AppOpenManagerTopOn.skipNextStart = true;
                        // Open this app's details page in the system settings
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package name is a fixed string here rather than read from the
                        // activity, so it has to stay equal to the application id or the settings
                        // page of another package, or none, is opened.
                        intent.setData(Uri.fromParts("package", "newyear.photo.frame.editor", null));
                        // The outcome comes back through the host activity's onActivityResult with
                        // request code 101.
                        host.startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }
}
