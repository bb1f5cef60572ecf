/*
 * Receives the sticker picker dialog's result for the collage screen. A chosen sticker model is
 * wrapped in a StickerItem and added to the collage view. A cancel leaves the screen through
 * onBackPressed, but only while the collage has no stickers yet.
 */
package app.listeners;

import newyear.photo.frame.editor.activities.CollageActivity;
import app.editor.EditorDialogFactory;
import sticker.StickerItem;
import sticker.StickerModel;

public final class CollageStickerListener implements EditorDialogFactory.StickerListener {
    public final CollageActivity activity;

    public CollageStickerListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onCancel() {
        if (this.activity.collageView.getStickers().isEmpty()) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public final void onDone(StickerModel stickerModel) {
        CollageActivity collageActivity = this.activity;
        collageActivity.collageView.addSticker(new StickerItem(collageActivity.getApplicationContext(), stickerModel));
    }
}
