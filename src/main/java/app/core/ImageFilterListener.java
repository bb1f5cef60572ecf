package app.core;

/**
 * Marker for the owner of a layer download (the editor and the layer type it loads).
 */
public interface ImageFilterListener {
}
