/*
 * Receives each ready filter item and appends it to the photo editor's stickerTasks list, in the
 * order the items arrive.
 */
package app.core;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class EditorFrameCallback implements FilterReadyCallback {
    public final PhotoEditorActivity activity;

    @Override
    public final void onFilterReady(FilterData sticker) {
        activity.stickerTasks.add(sticker);
    }

    public EditorFrameCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

}
