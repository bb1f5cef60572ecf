package app.listeners;

import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.app.editor.StickerPickerFragment;
import newyear.photo.frame.editor.app.sticker.StickerItem;
import newyear.photo.frame.editor.app.sticker.StickerModel;

public final class CollageStickerListener implements StickerPickerFragment.StickerListener {
    public final CollageActivity activity;

    public CollageStickerListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onDismiss() {
        // Closing the picker leaves the sticker screen only when no sticker was placed.
        if (this.activity.collageView.getStickers().isEmpty()) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public final void onStickerSelected(StickerModel stickerModel) {
        CollageActivity collageActivity = this.activity;
        // Each selection adds a new sticker built with the application context.
        collageActivity.collageView.addSticker(new StickerItem(collageActivity.getApplicationContext(), stickerModel));
    }
}
