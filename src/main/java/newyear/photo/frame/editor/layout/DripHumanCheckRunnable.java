/*
 * Checks a finished cut-out for the drip layout: Palette scans cutBitmap, a hint appears when no
 * dominant swatch exists, and then the bitmap is shown.
 */
package newyear.photo.frame.editor.layout;

import android.widget.Toast;

import androidx.palette.graphics.Palette;

import newyear.photo.frame.editor.R;

public final class DripHumanCheckRunnable implements Runnable {
    public final DripLayout.DripCutCallback owner;

    public DripHumanCheckRunnable(DripLayout.DripCutCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Shows a hint when the cut-out bitmap gives no result
        if (new Palette.Builder(this.owner.dripLayout.cutBitmap).generate().getDominantSwatch() == null) {
            Toast.makeText(this.owner.dripLayout, this.owner.dripLayout.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        // This runs even after the hint, so an empty cut-out still replaces the image on screen.
        this.owner.dripLayout.dripViewImage.setImageBitmap(this.owner.dripLayout.cutBitmap);
    }
}
