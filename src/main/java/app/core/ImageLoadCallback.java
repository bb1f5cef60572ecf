/*
 * Hides a sticker cell's loading spinner once its image has loaded.
 */
package app.core;

import android.view.View;

public final class ImageLoadCallback implements OnImageLoadedListener {
   public final StickerAdapter.ViewHolder holder;

   public ImageLoadCallback(StickerAdapter.ViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onImageLoaded() {
      this.holder.progress.setVisibility(View.GONE);
   }
}
