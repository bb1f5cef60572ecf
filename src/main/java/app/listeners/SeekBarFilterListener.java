/*
 * Connects a seek bar to EditorActivity's CustomView, setting the filter intensity from the bar's
 * progress on every change. Start and stop of tracking are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.editor.CustomView;

public final class SeekBarFilterListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public SeekBarFilterListener(EditorActivity editorActivity) {
        activity = editorActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Progress is divided by 100, so 75 gives 0.75. The fromUser flag is not checked, so
        // changes made in code also update the filter.
        float FilterIntensity = ((float) progress) / 100.0f;
        CustomView customView = activity.customView;
        customView.setFilterIntensity(FilterIntensity);
    }
}
