package app.core;

import android.graphics.Bitmap;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Makes the photo with its stickers drawn in the editor's photo: shows it, drops the sticker
 * layer's stickers, and brings the top tools back.
 */
public final class StickerBitmapRunnable implements Runnable {
    public final PhotoEditorActivity editor;
    public final Bitmap bitmap;

    public StickerBitmapRunnable(PhotoEditorActivity editor, Bitmap bitmap) {
        this.editor = editor;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        editor.setPhotoBitmap(bitmap);
        editor.clearStickerSelection();
        editor.setBottomToolsVisible(true);
    }
}
