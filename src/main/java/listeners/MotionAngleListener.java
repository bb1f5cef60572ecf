/*
 * Feeds the angle seek bar into MotionLayout: the label shows the raw degrees, angleRadians gets
 * the converted value, and updateMotion is called with zeros.
 */
package listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.layout.MotionLayout;

public final class MotionAngleListener implements SeekBar.OnSeekBarChangeListener {

    public final MotionLayout layout;

    public MotionAngleListener(MotionLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        layout.angleText.setText(progress + "");
        // For example, progress 90 gives about 1.5708.
        layout.angleRadians = Math.toRadians(progress);
        layout.updateMotion(0.0f, 0.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
