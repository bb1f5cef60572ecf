package app.core;

/**
 * Told when an image load into a view has finished.
 */
public interface OnImageLoadedListener {
    void onImageLoaded();
}
