package app.core;

/**
 * A load in two steps: doInBackground off the UI thread, then onPostExecute on it.
 */
public interface LoadCallback
{
    void doInBackground();

    void onPostExecute();
}
