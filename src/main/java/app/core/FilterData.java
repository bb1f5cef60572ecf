package app.core;

import android.os.AsyncTask;

/**
 * Runs a LoadCallback's two steps as an AsyncTask; cancelling it skips the UI step.
 */
public final class FilterData extends AsyncTask<Void, Void, Void> {
    private final LoadCallback callback;

    public FilterData(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        callback.doInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        callback.onPostExecute();
    }
}
