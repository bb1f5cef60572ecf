package app.core;

import newyear.photo.frame.editor.frame.ImagePickerActivity;

/**
 * Adds no behaviour of its own. It only keeps a reference to the picker activity.
 */
public final class ImagePickerCallback implements PickerListener {
    public final ImagePickerActivity activity;

    public ImagePickerCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }
}
