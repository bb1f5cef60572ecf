/*
 * Glide target that shows a layout thumbnail at a fixed square size, taken from the panel.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import newyear.photo.frame.editor.frame.ListLayout;

/**
 * Shows a loaded layout thumbnail as a square of the panel's list height.
 */
public final class LayoutThumbTarget extends CustomTarget<Bitmap> {
    public final ListLayout layout;
    public final ImageView imageView;

    public LayoutThumbTarget(ListLayout layout, ImageView imageView) {
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Width and height both come from the panel's list height, so the thumbnail is square
        // whatever the bitmap's shape.
        imageView.getLayoutParams().width = layout.listHeight;
        imageView.getLayoutParams().height = layout.listHeight;
        imageView.setImageBitmap(bitmap);
    }

    /**
     * No cleanup happens here, because the bitmap is set straight on the view.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
