package android.support.media;

import java.io.IOException;

/**
 * Stand-in for the old support-library ExifInterface (com.android.support:exifinterface, not on
 * Maven Central) that Picasso 2.71828 reads a file photo's orientation with. It hands the call to
 * the served androidx ExifInterface.
 */
public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
