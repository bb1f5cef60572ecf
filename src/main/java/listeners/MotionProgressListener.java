/*
 * Copies the level seek bar value into motionLevel on MotionLayout, raising negatives to 0, then
 * shows the progress in levelText and calls updateMotion with zeros.
 */
package listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.layout.MotionLayout;

public final class MotionProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final MotionLayout layout;

    public MotionProgressListener(MotionLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        layout.motionLevel = progress;
        if (layout.motionLevel < 0) {
            layout.motionLevel = 0;
        }
        // The label uses progress, not the clamped field, so a negative value would be shown as it
        // is.
        layout.levelText.setText(progress + "");
        layout.updateMotion(0.0f, 0.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
