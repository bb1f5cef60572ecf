/*
 * Prepares the camera's output file and later reports it back as a picked image.
 * createCaptureIntent makes a timestamped temp JPEG in the configured folder, exposes it through
 * the app's FileProvider, grants matching camera apps access and records the absolute path in
 * filePath. scanMedia must come after that call: it scans filePath and hands the result to the
 * callback through MediaScanCallback.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger2;

/**
 * Creates camera capture intents and scans the captured photo into the media store.
 */
public final class ImageCapture implements Serializable {
    /**
     * This is set only when a capture file was created; while it is null, scanMedia reports null.
     */
    public String filePath;

    public final Intent createCaptureIntent(Context context, PickerOptions pickerOptions) {
        StringBuilder sb;
        String prefix;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File imageFile = null;
        MediaSource source = pickerOptions.savePath;
        String folderName = source.label;
        // An external source's label is used as a full folder path; otherwise the label names a
        // subfolder of the public DCIM directory.
        File folder = source.external ? new File(folderName) : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);
        if (folder.exists() || folder.mkdirs()) {
            // createTempFile adds a random part after this timestamp, so two captures in the same
            // second still get different names.
            String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            try {
                imageFile = File.createTempFile(fileName, ".jpg", folder);
            } catch (IOException unused) {
                sb = new StringBuilder();
                prefix = "Oops! Failed create ";
                sb.append(prefix);
                sb.append(fileName);
                sb.append(" file");
                Logger2.log("ImageHelper", sb.toString());
            }
        } else {
            sb = new StringBuilder();
            prefix = "Oops! Failed create ";
            sb.append(prefix);
            sb.append(folderName);
            Logger2.log("ImageHelper", sb.toString());
        }
        // Returns null when the folder or the file could not be made, so callers must check before
        // starting the intent.
        if (imageFile == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        // The authority is the package name plus ".provider", and it has to match the FileProvider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(applicationContext, String.format(Locale.ENGLISH, "%s%s", applicationContext.getPackageName(), ".provider"), imageFile);
        this.filePath = imageFile.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Every matching camera app gets read and write (3) access to the file.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
        }
        return intent;
    }

    public final void scanMedia(final Context context, ScanResultCallback callback) {
        if (this.filePath == null) {
            // With no capture, the callback receives null instead of a list.
            callback.onItemsReady(null);
            return;
        }
        // Parsing a plain file path gives a URI whose getPath returns that path for scanFile.
        Uri uri = Uri.parse(new File(this.filePath).toString());
        if (uri != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{uri.getPath()}, null, new MediaScanCallback(this, callback, context, uri));
        }
    }
}
