/*
 * Maps the size seek bar onto the drawing view's brush size and shows the progress in
 * sizeValueText.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class EditorSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public EditorSizeSeekListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The brush size is progress plus 5, so progress 0 gives 5 and 20 gives 25, while the
        // label shows the unshifted progress.
        this.activity.drawingView.setBrushSize(i + 5);
        this.activity.sizeValueText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
