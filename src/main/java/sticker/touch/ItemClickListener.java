package sticker.touch;

import android.view.View;

import models.PhotoItem;

/**
 * Callbacks of the photo picker grid and its album list.
 */
public interface ItemClickListener {
    void onItemCheck(PhotoItem photo, int totalSelectedPhotos);

    void onAlbumClick(View view, int albumPosition);
}
