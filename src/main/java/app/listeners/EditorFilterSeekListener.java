/*
 * Links the filter seek bar to the editor's drawing view. Each progress change sets the view's
 * intensity, redraws it, and shows the raw progress number in filterValueText.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class EditorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public EditorFilterSeekListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Runs for user drags and programmatic changes alike, because the fromUser flag is
        // ignored.
        this.activity.drawingView.setIntensity(i);
        this.activity.drawingView.refresh();
        this.activity.filterValueText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
