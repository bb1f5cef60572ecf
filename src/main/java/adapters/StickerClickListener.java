/*
 * Turns a tap on a sticker row into a decoded Bitmap for the adapter's callback. The click starts
 * an asynchronous Glide bitmap load of the entry at the position captured at bind time. When the
 * bitmap is ready, onResourceReady passes it to owner.callback. This target displays nothing and
 * keeps no bitmap, so clearing it needs no work.
 */
package adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Click handler: loads the selected sticker bitmap and forwards it to the listener.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int position;
    public final StickerAdapter.StickerViewHolder holder;

    public StickerClickListener(StickerAdapter owner, int position, StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Glide.with(owner.context).asBitmap().load(owner.items.get(position))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The callback is read from the adapter when the load finishes, not at the
                        // moment of the click.
                        StickerAdapter.OnStickerPickListener callback = owner.callback;
                        holder.getAdapterPosition();
                        callback.onBitmapLoaded(resource);
                    }
                });
    }
}
