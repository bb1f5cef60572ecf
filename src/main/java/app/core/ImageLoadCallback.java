package app.core;

public final class ImageLoadCallback implements OnImageLoadedListener {
   public final StickerAdapter.ViewHolder holder;

   public ImageLoadCallback(StickerAdapter.ViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onImageLoaded() {
      // 8 is View.GONE; the spinner hides once the image loads.
      this.holder.progress.setVisibility(8);
   }
}
