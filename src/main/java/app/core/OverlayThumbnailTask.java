/*
 * Loads the overlay thumbnail for one list position with Glide. When the bitmap arrives, it sizes
 * the thumbnail, the selection view and the cell itself to the overlay list's button width and
 * list height. It also scales the check icon to a quarter of that width and hides it.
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
import newyear.photo.frame.editor.frame.ListOverlay;

/**
 * Loads the overlay thumbnail for one list position, then sizes the cell views to the overlay
 * list's cell size once the bitmap arrives.
 */
public final class OverlayThumbnailTask implements UiTask {
    public final ListOverlay overlay;
    public final RelativeLayout layout;
    public final int position;

    public OverlayThumbnailTask(ListOverlay listOverlay, RelativeLayout relativeLayout, int i) {
        this.overlay = listOverlay;
        this.layout = relativeLayout;
        this.position = i;
    }

    @Override
    public final void run() {
        ImageView imageView = (ImageView) this.layout.findViewById(R.id.image_frame);
        ImageView selectedView = (ImageView) this.layout.findViewById(R.id.image_selected);
        ImageView checkView = (ImageView) this.layout.findViewById(R.id.image_icon_check);
        // Same domain as the overlay download, but a separate thumbnail path format, filled with
        // this position.
        String format = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.overlayThumbPathFormat, Integer.valueOf(this.position));
        try {
            // Integer.MIN_VALUE for both sides is Glide's original-size request, so the bitmap
            // arrives unscaled and is resized below.
            Glide.with(this.overlay.activity).asBitmap().load(format).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The cell is buttonWidth wide and listHeight tall. The image itself is
                    // resized to a listHeight square inside it.
                    int width = overlay.buttonWidth;
                    int height = overlay.listHeight;
                    imageView.getLayoutParams().width = width;
                    imageView.getLayoutParams().height = height;
                    imageView.setImageBitmap(AdHelper.getInstance().resizeBitmap(bitmap, height, height));
                    selectedView.getLayoutParams().width = width;
                    selectedView.getLayoutParams().height = height;
                    layout.getLayoutParams().width = width;
                    layout.getLayoutParams().height = height;
                    // The check icon is 25% of the cell width; for example, a width of 200 gives a
                    // 50 by 50 icon.
                    int check = (int) ((width / 100.0f) * 25.0f);
                    checkView.getLayoutParams().width = check;
                    checkView.getLayoutParams().height = check;
                    // Starts hidden; the selected state is shown elsewhere.
                    checkView.setVisibility(View.GONE);
                }
            });
        } catch (IllegalArgumentException error) {
        }
    }
}
