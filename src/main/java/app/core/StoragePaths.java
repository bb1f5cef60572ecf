/*
 * Builds the path of the Stickers folder inside the ".IMG/" folder under the DCIM root, once, when
 * the class loads.
 */
package app.core;

import android.os.Environment;

import adapters.EditorHelpers;
import util.StringUtils;

public final class StoragePaths {
    public static String rootDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/NewYearPhotoFrame/";
    public static final String stickersDirectory = StringUtils.concat(EditorHelpers.appendTwoStrings(new StringBuilder(), rootDirectory, ".IMG/"), "Stickers");
}
