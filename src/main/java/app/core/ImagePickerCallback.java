package app.core;

import java.util.List;

import newyear.photo.frame.editor.frame.ImagePickerActivity;

/**
 * Follows the picker's selection: refreshes the toolbar and, in multiple mode, the strip of
 * selected images with its count; in single mode the first pick finishes the picker with it.
 */
public final class ImagePickerCallback implements PickerListener {
    public final ImagePickerActivity activity;

    public ImagePickerCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(List<PickerImage> selected) {
        activity.updateToolbar();
        if (activity.extras.multipleMode) {
            activity.selectedImages.clear();
            activity.selectedImages.addAll(selected);
            activity.imageAdapter.notifyDataSetChanged();
            activity.textSelected.setText(selected.size() + "/" + activity.extras.maxSize);
        } else if (!selected.isEmpty()) {
            activity.submitSelection();
        }
    }
}
