package model;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads picker thumbnails (a file path) into image views, centre-cropped.
 */
public class LoadingStyleable {
    public void displayImage(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
