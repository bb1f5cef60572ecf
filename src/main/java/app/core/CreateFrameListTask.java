package app.core;

import newyear.photo.frame.editor.frame.ListFrame;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Creates the frame list for the photo editor.
 */
public final class CreateFrameListTask implements Runnable {

    public final PhotoEditorActivity activity;

    public CreateFrameListTask(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads mainView and the frame's folder and number at run time, so they must be set before
        // this runs; any previous listFrame is replaced.
        activity.listFrame = new ListFrame(activity, activity.mainView, activity.folderName, activity.frameNumber);
    }
}
