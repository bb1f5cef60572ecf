package app.core;

import java.util.List;

/**
 * Adds a photo just taken with the camera to the picker's selection.
 */
public final class ImageCaptureCallback implements ScanResultCallback {
    public final AsyncHost host;
    public final PickerOptions options;

    public ImageCaptureCallback(AsyncHost host, PickerOptions options) {
        this.host = host;
        this.options = options;
    }

    @Override
    public void onItemsReady(List<PickerImage> images) {
        if (images != null && host.isViewAttached()) {
            ((ImageListView) host.view).onLoaded(images);
        }
    }
}
