/*
 * Feeds a seek bar's progress to the editor's tool size, adding an offset of 5, while the brush
 * label shows the raw progress.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorActivity activity;

    public BrushSizeSeekBarListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 0 still gives size 5, and progress 20 gives 25, while the label on the next
        // line shows 20.
        this.activity.toolHelper.setSize(i + 5);
        this.activity.brushSizeText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
