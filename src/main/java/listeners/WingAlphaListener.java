/*
 * Maps the seek bar value to the wings view's alpha by multiplying by 0.01, so 50 gives 0.5 and
 * 100 gives 1.0.
 */
package listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.layout.WingLayout;

public final class WingAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final WingLayout layout;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Skipped while wingsView is still null.
        if (layout.wingsView != null) {
            layout.wingsView.setAlpha(((float) i) * 0.01f);
        }
    }

    public WingAlphaListener(WingLayout _this) {
        this.layout = _this;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
