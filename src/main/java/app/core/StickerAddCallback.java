package app.core;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Callback that adds each received sticker to the activity's sticker list.
 */
public final class StickerAddCallback implements FilterReadyCallback {

    public final PhotoEditorActivity activity;

    public StickerAddCallback(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * Each call appends one sticker, with no null or duplicate check.
     */
    @Override
    public final void onFilterReady(FilterData sticker) {
        this.activity.stickerTasks.add(sticker);
    }
}
