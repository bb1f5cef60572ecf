/*
 * Receives the images found by a media scan. The list is null when no capture file exists.
 */
package app.core;

import java.util.List;

public interface ScanResultCallback {
   void onItemsReady(List<PickerImage> images);
}
