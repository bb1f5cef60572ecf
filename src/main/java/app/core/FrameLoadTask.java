/*
 * Loads one filmy overlay thumbnail into a list cell and sizes the cell's views to the filmy
 * list's width and height. The URL is built from the cell position, and Glide fetches the image at
 * original size. When the bitmap arrives, it is resized with height for both sides. The image
 * view, selection overlay and cell layout become width by height. The check icon is sized to a
 * quarter of the width and hidden.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ListFilmy;

public final class FrameLoadTask implements UiTask {
    public final ListFilmy filmy;
    public final RelativeLayout layout;
    public final int position;

    @Override
    public final void run() {
        ImageView imageView = (ImageView) this.layout.findViewById(R.id.image_frame);
        ImageView selectedView = (ImageView) this.layout.findViewById(R.id.image_selected);
        ImageView checkView = (ImageView) this.layout.findViewById(R.id.image_icon_check);
        String format = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filmyOverlayThumbPathFormat, Integer.valueOf(this.position));
        try {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the full image reaches resizeBitmap.
            Glide.with(this.filmy.activity).asBitmap().load(format).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {

                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // height is passed for both sides, giving a height-by-height request.
                    Bitmap d = AdHelper.getInstance().resizeBitmap(bitmap, FrameLoadTask.this.filmy.height, FrameLoadTask.this.filmy.height);
                    imageView.getLayoutParams().width = FrameLoadTask.this.filmy.width;
                    imageView.getLayoutParams().height = FrameLoadTask.this.filmy.height;
                    imageView.setImageBitmap(d);
                    selectedView.getLayoutParams().width = FrameLoadTask.this.filmy.width;
                    selectedView.getLayoutParams().height = FrameLoadTask.this.filmy.height;
                    FrameLoadTask.this.layout.getLayoutParams().width = FrameLoadTask.this.filmy.width;
                    FrameLoadTask.this.layout.getLayoutParams().height = FrameLoadTask.this.filmy.height;
                    // The check side is 25% of the width, truncated: a width of 300 gives 75.
                    int i = (int) ((((float) FrameLoadTask.this.filmy.width) / 100.0f) * 25.0f);
                    checkView.getLayoutParams().width = i;
                    checkView.getLayoutParams().height = i;
                    checkView.setVisibility(View.GONE);
                }
            });
        } catch (IllegalArgumentException unused) {
        }
    }

    public FrameLoadTask(ListFilmy listFilmy, RelativeLayout relativeLayout, int i) {
        this.filmy = listFilmy;
        this.layout = relativeLayout;
        this.position = i;
    }
}
