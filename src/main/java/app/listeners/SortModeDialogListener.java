/*
 * Starts a background image-name sort when the first item in the sort dialog is picked. Any other
 * item is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import newyear.photo.frame.editor.activities.GridPickerActivity;

public final class SortModeDialogListener implements DialogInterface.OnClickListener {
    public final GridPickerActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // Select by Image Name
        if (item == 0) {
            // sortOption is stored only for item 0. The ImageSortTask gets mode 0, its
            // name-comparator branch.
            activity.sortOption = item;
            ImageSortTask adSortTask = new ImageSortTask(activity, item);
            adSortTask.execute(new String[0]);
        }
    }

    public SortModeDialogListener(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }
}
