package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cge.CgeEngine;
import app.core.AppConstants;
import collage.CollageCell;
import collage.CollageCellFactory;
import newyear.photo.frame.editor.MyApplication;
import util.FilterUtils;

/**
 * Shared editor utilities that the build had merged into one class: ad analytics events, the
 * colour and font lists, filters, blur and asset bitmaps.
 */
public final class AnalyticsLogger {
    public static void logAdImpression(Context context, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params);
    }

    public static void logAdRevenue(Context context, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent("ad_revenue", params);
    }

    /** The palette of AppConstants.colors as "#RRGGBB" strings (its "header" entry left out). */
    public static List<String> getColorList() {
        List<String> colors = new ArrayList<>();
        for (int i = 1; i < AppConstants.colors.length; i++) {
            colors.add("#" + AppConstants.colors[i]);
        }
        return colors;
    }

    /** File names of the fonts bundled under assets/fonts. */
    public static List<String> getFontNames() {
        try {
            return Arrays.asList(MyApplication.getAppContext().getAssets().list("fonts"));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
    }

    /** Runs a CGE filter config over the bitmap. */
    public static Bitmap applyFilter(Bitmap bitmap, String config) {
        return FilterUtils.applyFilter(CgeEngine.getInstance(), bitmap, config);
    }

    /** A soft copy: scaled down to an eighth and back up with filtering. */
    public static Bitmap createBlurredBitmap(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** A separate copy of the capture, so the caller may recycle the original. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Null when the asset is missing or unreadable. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** Glide may not load into a finishing or destroyed activity. */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /** The collage layouts for a number of photos (2 to 9), each a fresh CollageCell. */
    public static List<CollageCell> getCollageLayouts(int photoCount) {
        return CollageCellFactory.layouts(photoCount);
    }

    /** Glide sources of the bundled sticker images of one page, assets/stickers/p<page>/. */
    public static List<String> getStickersPage(int page) {
        List<String> stickers = new ArrayList<>();
        try {
            for (String name : MyApplication.getAppContext().getAssets().list("stickers/p" + page)) {
                stickers.add("file:///android_asset/stickers/p" + page + "/" + name);
            }
        } catch (IOException e) {
            // A missing page folder gives an empty page.
        }
        return stickers;
    }

    public static List<String> getStickersPage0() {
        return getStickersPage(0);
    }

    public static List<String> getStickersPage1() {
        return getStickersPage(1);
    }

    public static List<String> getStickersPage2() {
        return getStickersPage(2);
    }

    public static List<String> getStickersPage3() {
        return getStickersPage(3);
    }

    public static List<String> getStickersPage4() {
        return getStickersPage(4);
    }

    public static List<String> getStickersPage5() {
        return getStickersPage(5);
    }

    public static List<String> getStickersPage6() {
        return getStickersPage(6);
    }

    public static List<String> getStickersPage7() {
        return getStickersPage(7);
    }

    public static List<String> getStickersPage8() {
        return getStickersPage(8);
    }

    public static List<String> getStickersPage9() {
        return getStickersPage(9);
    }

    public static List<String> getStickersPage10() {
        return getStickersPage(10);
    }

    public static List<String> getStickersPage11() {
        return getStickersPage(11);
    }

    public static List<String> getStickersPage12() {
        return getStickersPage(12);
    }

    public static List<String> getStickersPage13() {
        return getStickersPage(13);
    }

    public static List<String> getStickersPage14() {
        return getStickersPage(14);
    }
}
