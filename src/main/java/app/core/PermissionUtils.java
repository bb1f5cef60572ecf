/*
 * Static helpers for runtime permissions that all hinge on isRuntimePermissionRequired. Below API
 * 23, hasPermission reports every permission as held and requestPermissions does nothing. From API
 * 23 on, both go through the platform checks.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionUtils {
  /**
   * An empty results array counts as all granted, because the loop never finds a refusal.
   */
  public static boolean allGranted(int[] grantResults) {
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static boolean hasPermission(Context context, String permission) {
    return !isRuntimePermissionRequired()
        || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /** Requests multiple permissions on {@link Activity}. */
  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    if (isRuntimePermissionRequired()) {
      // A null activity throws only from API 23 up; on older versions it is ignored.
      if (activity == null) {
        throw new IllegalArgumentException("Given activity is null.");
      }
      activity.requestPermissions(permissions, requestCode);
    }
  }

  /** Returns {@code true} if the Android system version is Marshmallow or later. */
  public static boolean isRuntimePermissionRequired() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }
}
