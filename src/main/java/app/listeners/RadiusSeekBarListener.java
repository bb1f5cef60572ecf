/*
 * Sets the editor tool's size to progress plus 5 and shows the raw progress in the radius label,
 * the same way BrushSizeSeekBarListener does for its label.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorActivity activity;

    public RadiusSeekBarListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 0 gives size 5, and progress 30 gives 35.
        this.activity.toolHelper.setSize(i + 5);
        this.activity.radiusText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
