/*
 * Holds shared static values: a color palette, file extensions, background colors and storage
 * paths. The fonts and image directories are built from photoDirectory in the static initializer,
 * so they keep the value photoDirectory had when the class loaded, even if that field is
 * reassigned later.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import adapters.EditorHelpers;

import java.util.Objects;

public final class AppConstants {
    /**
     * The first entry is the word "header", not a color; every other entry is a hex RGB string
     * without a leading '#'.
     */
    public static final String[] colors = new String[]{"header", "FFFFFF", "F5F5F5", "E0E0E0", "9E9E9E", "616161", "212121", "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17", "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00", "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C", "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717", "DCEDC8", "AED581", "8BC34A", "689F38", "33691E", "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20", "B2DFDB", "4DB6AC", "009688", "00796B", "004D40", "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064", "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1", "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E", "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92", "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C", "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"};
    public static String photoDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/NewYearPhotoFrame/";
    public static final String fontsDirectory;
    public static final String assetFontsPath;
    public static final String imageDirectory;
    public static String[] imageExtensions;
    public static String[] backgroundColors;

    /**
     * The returned path ends with a slash, so callers can append a file name directly, and it sits
     * inside the app's own cache directory.
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/New Year Photo Frame/";
    }

    static {
        Objects.toString(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        fontsDirectory = EditorHelpers.appendTwoStrings(new StringBuilder(), photoDirectory, ".Fonts");
        assetFontsPath = EditorHelpers.appendTwoStrings(new StringBuilder(), AppConfig.domainUrl, "/fonts/");
        imageDirectory = EditorHelpers.appendTwoStrings(new StringBuilder(), photoDirectory, ".IMG/");
        imageExtensions = new String[]{"jpg", "png", "gif", "jpeg", "mp4"};
        backgroundColors = new String[]{"#f5f5f5", "#e7e7e7"};
    }
}
