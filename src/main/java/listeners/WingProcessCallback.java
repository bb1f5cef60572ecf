package listeners;

import android.graphics.Bitmap;

import newyear.photo.frame.editor.layout.WingLayout;

import segment.CutOutListener;

/**
 * Puts the person cut out of the photo over the wings, at the size of the photo shown behind.
 */
public final class WingProcessCallback implements CutOutListener {
    public final WingLayout layout;

    public WingProcessCallback(WingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCutReady(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bitmap cut = Bitmap.createScaledBitmap(bitmap, layout.baseBitmap.getWidth(), layout.baseBitmap.getHeight(), true);
        layout.runOnUiThread(() -> {
            layout.selectedBitmap = cut;
            layout.coverView.setImageBitmap(cut);
        });
    }
}
