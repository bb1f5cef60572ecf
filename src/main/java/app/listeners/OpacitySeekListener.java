/*
 * Turns the opacity seek bar's progress into an alpha value for the drawing view's mosaic model
 * and shows the progress in opacityValueText.
 */
package app.listeners;

import android.widget.SeekBar;

import newyear.photo.frame.editor.activities.EditorActivity;
import model.MosaicModel;

public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public OpacitySeekListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        MosaicModel mosaicModel = this.activity.drawingView.mosaicModel;
        if (mosaicModel != null) {
            // Treats progress as a percentage of 255 and truncates, so 50 gives 127 and 100 gives
            // 255. With no mosaic model, only the label updates.
            mosaicModel.setMagicOpacity((int) ((((double) i) / 100.0d) * 255.0d));
        }
        this.activity.opacityValueText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
