/*
 * Drives the drawing view's intensity from the strength seek bar. Each progress change sets the
 * intensity, redraws the view, and writes the number to strengthValueText.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class EditorStrengthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public EditorStrengthSeekListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Uses the same setIntensity call as the filter seek listener, so the two controls write
        // one shared setting.
        this.activity.drawingView.setIntensity(i);
        this.activity.drawingView.refresh();
        this.activity.strengthValueText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
