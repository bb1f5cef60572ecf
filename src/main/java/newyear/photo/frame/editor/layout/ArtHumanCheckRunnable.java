/*
 * Checks a finished cut-out for the art layout: Palette scans cutBitmap, a hint appears when no
 * dominant swatch exists, and then the bitmap is shown.
 */
package newyear.photo.frame.editor.layout;

import android.widget.Toast;

import androidx.palette.graphics.Palette;

import newyear.photo.frame.editor.R;

public final class ArtHumanCheckRunnable implements Runnable {
    public final ArtLayout.ArtCutCallback owner;

    public ArtHumanCheckRunnable(ArtLayout.ArtCutCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Shows a hint when the cut-out bitmap gives no result
        if (new Palette.Builder(this.owner.artLayout.cutBitmap).generate().getDominantSwatch() == null) {
            Toast.makeText(this.owner.artLayout, this.owner.artLayout.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
        }
        // This runs even after the hint, so an empty cut-out still replaces the image on screen.
        this.owner.artLayout.dripViewImage.setImageBitmap(this.owner.artLayout.cutBitmap);
    }
}
