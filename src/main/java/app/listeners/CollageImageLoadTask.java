package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;

import newyear.photo.frame.editor.activities.CollageActivity;

/**
 * Action 0 restores the tool list to full opacity. Any other action starts loading the collage
 * photos.
 */
public final class CollageImageLoadTask implements Runnable {
    public final int action;
    public final CollageActivity activity;

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            this.activity.toolsCollageRecycler.setAlpha(1.0f);
        } else {
            CollageActivity collageActivity = this.activity;
            ArrayList bitmaps = new ArrayList<>();
            int count;
            // Loads at most one photo per grid area. For example, 5 paths and 4 areas give 4
            // loads, while 2 paths and 4 areas give 2.
            if (collageActivity.imagePaths.size() > collageActivity.defaultGrid.getAreaCount()) {
                count = collageActivity.defaultGrid.getAreaCount();
            } else {
                count = collageActivity.imagePaths.size();
            }
            for (int index = 0; index < count; index++) {
                // Every request gets its own callback, but all share one bitmaps list and the same
                // expected count. Whichever load finishes last fills the grid.
                CollageBitmapCallback collageBitmapCallback = new CollageBitmapCallback(collageActivity, bitmaps, count);
                // Lazily create the shared image loader instance.
                if (eb.s_2.o == null) {
                    synchronized (eb.s_2.class) {
                        if (eb.s_2.o == null) {
                            Context context = PicassoProvider.n;
                            if (context == null) {
                                throw new IllegalStateException("context == null");
                            }
                            Context applicationContext = context.getApplicationContext();
                            eb.r downloader = new eb.r(applicationContext);
                            eb.n_2 cache = new eb.n_2(applicationContext);
                            eb.u_2 service = new eb.u_2();
                            eb.s_2.e transformer = eb.s_2.e.a;
                            eb.z_2 stats = new eb.z_2(cache);
                            eb.i dispatcher = new eb.i(applicationContext, service, eb.s_2.n, downloader, cache, stats);
                            eb.s_2.o = new eb.s_2(applicationContext, dispatcher, cache, transformer, stats);
                        }
                    }
                }
                eb.s_2 picasso = eb.s_2.o;
                String path = android.support.v4.media.c_2.b("file:///").append((String) collageActivity.imagePaths.get(index)).toString();
                eb.w_2 creator;
                if (path == null) {
                    creator = new eb.w_2(picasso, null);
                } else {
                    if (path.trim().length() == 0) {
                        throw new IllegalArgumentException("Path must not be empty.");
                    }
                    Uri uri = Uri.parse(path);
                    creator = new eb.w_2(picasso, uri);
                }
                // Each photo is requested with the screen width as both bounds.
                int size = collageActivity.screenWidth;
                creator.b.a(size, size);
                eb.v.a_2 builder = creator.b;
                int hasImage = 1;
                builder.e = true;
                // RGB_565 uses 2 bytes per pixel instead of 4, at the cost of alpha.
                Bitmap.Config config = Bitmap.Config.RGB_565;
                if (config == null) {
                    throw new IllegalArgumentException("config == null");
                }
                builder.f = config;
                long nanoTime = System.nanoTime();
                eb.f0_2.a();
                eb.v.a_2 requestBuilder = creator.b;
                if (requestBuilder.a == null && requestBuilder.b == 0) {
                    hasImage = 0;
                }
                if (hasImage == 0) {
                    eb.s_2 owner = creator.a;
                    owner.a(collageBitmapCallback);
                } else {
                    eb.v request = creator.a(nanoTime);
                    String key = eb.f0_2.b(request);
                    Bitmap bitmap;
                    // A cache hit delivers the bitmap synchronously through b, before this
                    // callback is added to tempList below.
                    if (a4.a_2.a(0) && (bitmap = creator.a.d(key)) != null) {
                        eb.s_2 owner = creator.a;
                        owner.a(collageBitmapCallback);
                        collageBitmapCallback.b(bitmap);
                    } else {
                        eb.c0 targetAction = new eb.c0(creator.a, collageBitmapCallback, request, key);
                        creator.a.c(targetAction);
                    }
                }
                // tempList holds each pending callback; the callback removes itself once its
                // bitmap arrives.
                collageActivity.tempList.add(collageBitmapCallback);
            }
        }
    }

    public CollageImageLoadTask(CollageActivity collageActivity, int i) {
        this.action = i;
        this.activity = collageActivity;
    }
}
