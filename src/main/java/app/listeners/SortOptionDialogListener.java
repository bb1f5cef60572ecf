/*
 * Applies the folder sort chosen in the dialog to GridPickerActivity.allImages and then dismisses
 * the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import newyear.photo.frame.editor.activities.GridPickerActivity;
import newyear.photo.frame.editor.model.ImageModel;

//User selection from sort options dialog
public final class SortOptionDialogListener implements DialogInterface.OnClickListener {
    public final GridPickerActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayList<ImageModel> arrayListAllImages;
        Comparator comparator;
        // Item 0 sorts by name and item 2 by image count, both on the UI thread, and each resets
        // the album adapter at once. Item 1 sorts by recency in FolderSortTask, which resets the
        // adapter itself once it finishes. Any other item changes nothing.
        if (i != 0) {
            if (i == 1) {
                GridPickerActivity gridPickerActivity = this.activity;
                gridPickerActivity.sortOption = i;
                new FolderSortTask(gridPickerActivity).execute(new String[0]);
            } else if (i == 2) {
                GridPickerActivity gridPickerActivity = this.activity;
                gridPickerActivity.sortOption = i;
                arrayListAllImages = gridPickerActivity.allImages;
                comparator = new SortByDateComparator();
                Collections.sort(arrayListAllImages, comparator);
                this.activity.resetAlbumAdapter();
            }
        } else {
            GridPickerActivity gridPickerActivity = this.activity;
            gridPickerActivity.sortOption = i;
            arrayListAllImages = gridPickerActivity.allImages;
            comparator = new SortByNameComparator();
            Collections.sort(arrayListAllImages, comparator);
            this.activity.resetAlbumAdapter();
        }
        // The dialog is dismissed for every item, even one that matched no sort. For item 1 this
        // can happen before the background sort ends.
        this.activity.sortDialog.dismiss();
    }

    public SortOptionDialogListener(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }
}
