/*
 * Removes one picked image from the picker's selection when its thumbnail's delete control is
 * clicked, then refreshes the count and the folder grid.
 */
package app.listeners;

import android.view.View;

import newyear.photo.frame.editor.activities.GridPickerActivity;
import newyear.photo.frame.editor.model.ImageModel;

public final class DeleteImageListener implements View.OnClickListener {
    public final GridPickerActivity activity;
    public final View view;
    public final ImageModel model;

    public DeleteImageListener(GridPickerActivity gridPickerActivity, View view, ImageModel model) {
        this.activity = gridPickerActivity;
        this.view = view;
        this.model = model;

    }

    @Override
    public void onClick(View v) {
        // The steps run in this order: drop the thumbnail view from the selected strip, remove the
        // model from the selection list, and only then recount. Clearing the model's select flag
        // before notifyDataSetChanged lets the grid redraw that image as unselected.
        this.activity.selectedContainer.removeView(this.view);
        this.activity.selectedImages.remove(this.model);
        this.activity.updateSelectedCount();
        this.model.setIsselect(false);
        this.activity.folderAdapter.notifyDataSetChanged();
    }
}
