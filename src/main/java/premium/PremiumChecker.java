package premium;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.core.AppConfig;
import app.core.ImageUtils;
import util.PrefUtils;

/**
 * The premium gate and the screen sizes the editor lays itself out by. Premium is only the app's
 * own stored flag (AppConfig.premiumUserKey); there is no purchase flow, so it stays off.
 */
public final class PremiumChecker {
    public static int screenWidth;
    public static int screenHeight;
    /** The shorter screen side, in pixels. */
    public static int unitSize;
    /** Side of the saved collage canvas, in pixels (the screen width). */
    public static int canvasSize;

    public static boolean isPremium() {
        return PrefUtils.getBoolean(AppConfig.premiumUserKey, false);
    }

    public static boolean isPurchased() {
        return isPremium();
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        unitSize = Math.min(screenWidth, screenHeight);
        canvasSize = screenWidth;
    }

    /** Run by every BaseActivity, so screens opened without the splash know the sizes too. */
    public static void check(Activity activity) {
        init(activity);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Turns the bitmap upright by its EXIF orientation code (ExifInterface.ORIENTATION_*). */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        return ImageUtils.rotateByOrientation(bitmap, orientation);
    }
}
