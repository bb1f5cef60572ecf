/*
 * Checks a finished cut-out for the neon layout: Palette scans cutBitmap, a hint appears when no
 * dominant swatch exists, and then the bitmap is shown in the cover view.
 */
package newyear.photo.frame.editor.layout;

import android.widget.Toast;

import androidx.palette.graphics.Palette;

import newyear.photo.frame.editor.R;

public final class NeonHumanCheckRunnable implements Runnable {
    public final NeonLayout.NeonCutCallback owner;

    public NeonHumanCheckRunnable(NeonLayout.NeonCutCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Shows a hint when the cut-out bitmap gives no result
        if (new Palette.Builder(this.owner.neonLayout.cutBitmap).generate().getDominantSwatch() == null) {
            Toast.makeText(this.owner.neonLayout, this.owner.neonLayout.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        // This runs even after the hint, so an empty cut-out still replaces the cover image.
        this.owner.neonLayout.imageViewCover.setImageBitmap(this.owner.neonLayout.cutBitmap);
    }
}
