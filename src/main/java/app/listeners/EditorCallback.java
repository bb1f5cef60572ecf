/*
 * Receives the sticker dialog's result for EditorActivity. On done, it adds a new StickerItem
 * built from the returned model to the activity's canvas. On cancel, it leaves the editor only
 * when the canvas holds no stickers.
 */
package app.listeners;

import app.editor.EditorDialogFactory;
import newyear.photo.frame.editor.activities.EditorActivity;
import sticker.StickerItem;
import sticker.StickerModel;

public final class EditorCallback implements EditorDialogFactory.StickerListener {
    public final EditorActivity activity;

    public EditorCallback(EditorActivity editorActivity) {
        activity = editorActivity;
    }

    @Override
    public final void onCancel() {
        // Cancelling on an empty canvas backs out of the editor, while existing stickers keep the
        // user in it.
        if (this.activity.customView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }

    @Override
    public final void onDone(StickerModel stickerModel) {
        EditorActivity editorActivity = this.activity;
        editorActivity.customView.addSticker(new StickerItem(editorActivity.getApplicationContext(), stickerModel));
    }
}
