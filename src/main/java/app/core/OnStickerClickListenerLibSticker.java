package app.core;

import newyear.photo.frame.editor.frame.ListSticker;

/**
 * Host of StickerLibFragment: told which image (0-based position) of which group was tapped.
 */
public interface OnStickerClickListenerLibSticker {
    void onStickerClick(ListSticker sticker, int position);
}
