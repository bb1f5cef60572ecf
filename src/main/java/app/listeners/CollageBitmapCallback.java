/*
 * Each instance receives one image load result from Picasso and adds it to a list shared by every
 * callback in the same batch. Failed loads add null, so the list size still counts finished loads.
 * The callback whose addition brings the size to expectedCount places the photos into the collage.
 * Each callback then removes itself from the activity's tempList.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import newyear.photo.frame.editor.activities.CollageActivity;

/**
 * Collects loaded bitmaps until expectedCount loads finish, then fills the collage grid in one pass.
 */
public final class CollageBitmapCallback implements Target {
    public final CollageActivity activity;
    /**
     * Shared with the other callbacks of the batch; its size counts finished loads, whether they
     * succeeded or failed.
     */
    public final ArrayList bitmaps;
    public final int expectedCount;

    public CollageBitmapCallback(CollageActivity collageActivity, ArrayList arrayList, int i) {
        this.activity = collageActivity;
        this.bitmaps = arrayList;
        this.expectedCount = i;
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // A null entry marks a finished load that produced no bitmap.
        this.bitmaps.add(null);
        fillWhenComplete();
        this.activity.tempList.remove(this);
    }

    private void fillWhenComplete() {
        // Only the callback that finishes last gets past this check; earlier ones return without
        // touching the view.
        if (this.bitmaps.size() != this.expectedCount) {
            return;
        }
        ArrayList loaded = new ArrayList();
        for (Object b : this.bitmaps) {
            if (b != null) {
                loaded.add(b);
            }
        }
        // If every load in the batch failed, nothing is added to the collage.
        if (loaded.isEmpty()) {
            return;
        }
        if (this.activity.imagePaths.size() < this.activity.defaultGrid.getAreaCount()) {
            // Fewer photos than grid areas: reuse the loaded photos in turn.
            for (int i = 0; i < this.activity.defaultGrid.getAreaCount(); i++) {
                // With 2 loaded photos and 4 areas, i % 2 picks photos 0, 1, 0, 1.
                this.activity.collageView.addPiece((Bitmap) loaded.get(i % loaded.size()));
            }
        } else {
            // The non-null bitmaps go in the order their loads finished, which can differ from the
            // order of imagePaths.
            this.activity.collageView.addPieces(loaded);
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        // Neither side may pass the screen width.
        float max = Math.max(width / this.activity.screenWidth, height / this.activity.screenWidth);
        if (max > 1.0f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
        }
        this.bitmaps.add(bitmap);
        fillWhenComplete();
        // tempList holds this callback from request until now; it is dropped once the result has
        // been handled.
        this.activity.tempList.remove(this);
    }
}
