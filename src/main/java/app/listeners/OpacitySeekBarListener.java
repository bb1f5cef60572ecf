/*
 * Maps seek bar progress to the mosaic paint's opacity and shows the progress in the opacity
 * label.
 */
package app.listeners;

import android.widget.SeekBar;

import model.MosaicModel;

import newyear.photo.frame.editor.activities.EditorActivity;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final EditorActivity activity;

    public OpacitySeekBarListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        MosaicModel mosaicModel = this.activity.toolHelper.mosaic;
        // The mosaic model may be null; then only the label updates.
        if (mosaicModel != null) {
            // Progress is scaled by 255/100 and truncated; for example, 50 gives 127.5, which is
            // cast to 127.
            mosaicModel.setPaintOpacity((int) (((double) i) / 100.0d * 255.0d));
        }
        this.activity.opacityText.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
