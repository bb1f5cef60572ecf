/*
 * Turns a finished media scan into a one-item picked-image list for the scan callback, then
 * revokes the capture URI's access. When the scanner gives no path, the capture's filePath is used
 * instead. The item name is the part after the last separator, or the whole path if there is none.
 * Read and write access (3) on the stored URI is revoked after the callback runs.
 */
package app.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
   public final ScanResultCallback callback;
   public final Context context;
   public final ImageCapture owner;
   public final Uri uri;

   public MediaScanCallback(ImageCapture owner, ScanResultCallback callback, Context context, Uri uri) {
      this.owner = owner;
      this.callback = callback;
      this.context = context;
      this.uri = uri;
   }

   @Override
   public final void onScanCompleted(String path, Uri scannedUri) {
      if (path == null) {
         path = this.owner.filePath;
      }

      ScanResultCallback resultCallback = this.callback;
      ArrayList<PickerImage> images = new ArrayList<>();
      String separator = File.separator;
      String name = path.contains(separator) ? path.substring(path.lastIndexOf(separator) + 1) : path;
      // The item gets id 0; no media-store id is read from scannedUri.
      images.add(new PickerImage(0L, name, path));
      resultCallback.onItemsReady(images);
      this.context.revokeUriPermission(this.uri, 3);
   }
}
