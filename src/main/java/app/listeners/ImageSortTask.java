package app.listeners;

import android.os.AsyncTask;
import android.view.View;

import adapters.AlbumAdapter2;

import java.util.Collections;

import newyear.photo.frame.editor.activities.GridPickerActivity;

// Sorts images in background (AsyncTask)
public final class ImageSortTask extends AsyncTask<String, Void, Void> {
    /**
     * mode picks the comparator: 0 ImageNameComparator, 1 FolderSizeComparator, 2
     * FileModifiedComparator. Any other value leaves the list in its current order.
     */
    public final int mode;

    public final GridPickerActivity activity;

    @Override
    public final Void doInBackground(String... params) {
        // Runs off the UI thread and sorts activity.folderImages in place, so the grid gets its
        // new adapter only in onPostExecute.
        switch (mode) {
            case 0:
                // Only the name sort swallows exceptions. The adapter is still rebuilt afterwards.
                // Modes 1 and 2 let a failure propagate.
                try {
                    Collections.sort(activity.folderImages,
                            new ImageNameComparator());
                } catch (Exception ignored) {
                }
                break;
            case 1:
                Collections.sort(activity.folderImages,
                        new FolderSizeComparator());
                break;
            case 2:
                Collections.sort(activity.folderImages,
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
