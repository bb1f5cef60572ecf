/*
 * Blurs a background option's bitmap off the main thread, then sets the result as the collage
 * view's background. doInBackground runs on a worker thread and returns the blurred bitmap.
 * AsyncTask passes that bitmap to onPostExecute on the main thread, which is the only place the
 * view is touched.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import newyear.photo.frame.editor.activities.CollageActivity;
import adapters.BackgroundAdapter;
import newyear.photo.frame.editor.app.image.BitmapUtils;

public final class BackgroundBlurTask extends AsyncTask {
    public final CollageActivity activity;
    public final BackgroundAdapter.BackgroundOption backgroundOption;

    public BackgroundBlurTask(CollageActivity collageActivity, BackgroundAdapter.BackgroundOption backgroundOption) {
        this.activity = collageActivity;
        this.backgroundOption = backgroundOption;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // The cast assumes the option's drawable is a BitmapDrawable. Any other drawable type
        // throws ClassCastException on the worker thread, and the background is never set.
        return BitmapUtils.blur(((BitmapDrawable) this.backgroundOption.drawable).getBitmap(), 5.0f);
    }

    @Override
    public final void onPostExecute(Object obj) {
        this.activity.collageView.setBackground(new BitmapDrawable(this.activity.getResources(), (Bitmap) obj));
    }
}
