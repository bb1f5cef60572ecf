package app.listeners;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import newyear.photo.frame.editor.activities.GridPickerActivity;

//Sorts all folders by last modified date in background (AsyncTask)
public final class FolderSortTask extends AsyncTask<String, Void, Void> {
    /**
     * Sorts the activity's whole image list newest folder first, then refreshes the album adapter.
     */
    public final GridPickerActivity activity;

    // Copy of activity.allImages; only this copy is sorted off the UI thread.
    private ArrayList sortedImages;

    @Override
    public final Void doInBackground(String... params) {
        // This sorts a copy of allImages off the UI thread, written back in onPostExecute. Each
        // comparison reads the folder's lastModified from disk.
        sortedImages = new ArrayList(activity.allImages);
        Collections.sort(sortedImages, new FileModifiedComparator2());
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.allImages.clear();
        activity.allImages.addAll(sortedImages);
        // The adapter is reset only after the sort has finished, on the UI thread.
        activity.resetAlbumAdapter();
    }

    public FolderSortTask(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }
}
