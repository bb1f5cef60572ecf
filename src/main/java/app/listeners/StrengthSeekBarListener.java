/*
 * Applies seek bar progress as the editor tool's strength, reapplies the tool, and shows the value
 * in the strength label.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class StrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorActivity activity;

    public StrengthSeekBarListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Strength is set before apply so the apply call uses the value just chosen. Unlike the
        // size listeners, no offset is added, so progress 0 gives strength 0.
        this.activity.toolHelper.setStrength(i);
        this.activity.toolHelper.apply();
        this.activity.strengthText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
