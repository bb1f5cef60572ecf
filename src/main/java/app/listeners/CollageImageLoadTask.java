/*
 * A Runnable with two behaviors chosen by its action code. Code 0 restores full opacity on the
 * collage tools list. Any other code starts loading the activity's chosen photos for the collage
 * grid. It creates one CollageBitmapCallback per photo, all sharing one bitmap list and one
 * expected count, and adds each callback to tempList. The callbacks later fill the grid.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import newyear.photo.frame.editor.activities.CollageActivity;

public final class CollageImageLoadTask implements Runnable {
    public final int action;
    public final CollageActivity activity;

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            this.activity.toolsCollageRecyclerView.setAlpha(1.0f);
        } else {
            CollageActivity collageActivity = this.activity;
            ArrayList bitmaps = new ArrayList<>();
            int count;
            // At most one photo is loaded per grid area. For example, 6 paths with 4 areas loads
            // 4, while 3 paths load all 3, and the callbacks then repeat those across the areas.
            if (collageActivity.imagePaths.size() > collageActivity.defaultGrid.getAreaCount()) {
                count = collageActivity.defaultGrid.getAreaCount();
            } else {
                count = collageActivity.imagePaths.size();
            }
            for (int index = 0; index < count; index++) {
                // Every callback gets the same list and count, so whichever finishes last sees the
                // whole batch.
                CollageBitmapCallback collageBitmapCallback = new CollageBitmapCallback(collageActivity, bitmaps, count);
                // Each photo is requested with the screen width as both bounds, fitted inside
                // them. RGB_565 uses 2 bytes per pixel instead of 4, at the cost of alpha.
                int size = collageActivity.screenWidth;
                Picasso.get().load("file:///" + collageActivity.imagePaths.get(index))
                        .resize(size, size).centerInside()
                        .config(Bitmap.Config.RGB_565).into(collageBitmapCallback);
                collageActivity.tempList.add(collageBitmapCallback);
            }
        }
    }

    public CollageImageLoadTask(CollageActivity collageActivity, int i) {
        this.action = i;
        this.activity = collageActivity;
    }
}
