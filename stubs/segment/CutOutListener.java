/*
 * Stand-in for the person cut-out engine's result callback (the engine is not to be had here; see
 * CutOutTask). Told once per CutOutTask, on the task's background thread.
 */
package segment;

import android.graphics.Bitmap;

public interface CutOutListener {
    /** The cut-out: the photo's size, transparent outside the person; null when there is no photo. */
    void onCutReady(Bitmap cutOut);
}
