/*
 * Turns the opacity seek bar value into motionAlpha on MotionLayout, shows the raw percentage in
 * alphaText and calls updateMotion with zeros.
 */
package listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.layout.MotionLayout;

public final class MotionOpacityListener implements SeekBar.OnSeekBarChangeListener {

    public final MotionLayout layout;

    public MotionOpacityListener(MotionLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Map the 0..100 percentage to a 0..255 alpha value
        layout.motionAlpha = (progress * 255) / 100;
        // Integer division truncates, so 50 gives 12750 / 100 = 127; a negative progress is
        // clamped to 0 here.
        if (layout.motionAlpha < 0) {
            layout.motionAlpha = 0;
        }
        layout.alphaText.setText(progress + "");
        layout.updateMotion(0.0f, 0.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
