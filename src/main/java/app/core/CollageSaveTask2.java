/*
 * Restarts the editor's collage manager with the shared canvas size, picked paths, grid style and
 * image index, then shows the given bitmap.
 */
package app.core;

import android.graphics.Bitmap;

import premium.PremiumChecker;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class CollageSaveTask2 implements UiTask {

    public final PhotoEditorActivity activity;
    public final Bitmap bitmap;

    public CollageSaveTask2(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.managerCollage.init(activity,
                PremiumChecker.canvasSize,
                activity.pickedImagePaths,
                activity.gridStyle,
                activity.imageIndex, 2, activity);

        // Unlike AspectSaveTask, the bitmap is passed on without scaling.
        activity.setEditorBitmap(bitmap);
    }
}
