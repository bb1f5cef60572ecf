/*
 * Applies the opacity seek bar's progress to whichever sticker the editor view currently holds, on
 * every change; touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;
import sticker.Sticker;

public final class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public StickerOpacityListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = activity.editorView.getCurrentSticker();
        // With no current sticker the change is dropped. Progress is passed unscaled as the alpha
        // value.
        if (sticker != null) {
            sticker.setAlpha(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
