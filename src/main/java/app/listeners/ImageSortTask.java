package app.listeners;

import android.os.AsyncTask;
import android.view.View;

import adapters.AlbumAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import newyear.photo.frame.editor.activities.GridPickerActivity;

// Sorts images in background (AsyncTask)
public final class ImageSortTask extends AsyncTask<String, Void, Void> {
    /**
     * mode picks the comparator: 0 ImageNameComparator, 1 FolderSizeComparator, 2
     * FileModifiedComparator. Any other value leaves the list in its current order.
     */
    public final int mode;

    public final GridPickerActivity activity;

    // Copy of activity.folderImages; only this copy is sorted off the UI thread.
    private List sortedImages;

    @Override
    public final Void doInBackground(String... params) {
        // Runs off the UI thread and sorts a copy of activity.folderImages, which is written back
        // on the UI thread in onPostExecute, so the grid gets its new adapter only there. The copy
        // is taken here: AsyncTasks run one at a time, so a LoadFolderTask still filling the
        // list when the sort was picked has finished by now.
        sortedImages = new ArrayList(activity.folderImages);
        switch (mode) {
            case 0:
                // Only the name sort swallows exceptions. The adapter is still rebuilt afterwards.
                // Modes 1 and 2 let a failure propagate.
                try {
                    Collections.sort(sortedImages,
                            new ImageNameComparator());
                } catch (Exception ignored) {
                }
                break;
            case 1:
                Collections.sort(sortedImages,
                        new FolderSizeComparator());
                break;
            case 2:
                Collections.sort(sortedImages,
                        new FileModifiedComparator());
                break;
        }
        return null;

    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.folderImages.clear();
        activity.folderImages.addAll(sortedImages);

        // A new adapter is built after every sort and stored on the activity so other listeners
        // notify the current one.
        AlbumAdapter2 adapter = new AlbumAdapter2(
                activity,
                activity.folderImages, activity.selectedImages);
        activity.folderAdapter = adapter;
        adapter.pickerListener = activity;

        activity.photoGrid.setAdapter(adapter);
        activity.photoGrid.setVisibility(View.GONE);
        activity.photoGrid.setVisibility(View.VISIBLE);

    }

    public ImageSortTask(GridPickerActivity gridPickerActivity, int i) {
        this.activity = gridPickerActivity;
        this.mode = i;
    }
}
