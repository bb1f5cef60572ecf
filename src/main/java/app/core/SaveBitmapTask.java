/*
 * Restarts the editor's collage manager with the shared canvas size, picked paths, grid style and
 * image index. It then shows the given bitmap in the editor without scaling.
 */
package app.core;

import android.graphics.Bitmap;

import premium.PremiumChecker;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class SaveBitmapTask implements UiTask {
    public final PhotoEditorActivity activity;
    public final Bitmap bitmap;

    public SaveBitmapTask(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The collage restarts first; setEditorBitmap follows it.
        activity.managerCollage.init(activity,
                PremiumChecker.canvasSize,
                activity.pickedImagePaths,
                activity.gridStyle,
                activity.imageIndex, 2, activity);
        activity.setEditorBitmap(bitmap);
    }
}
