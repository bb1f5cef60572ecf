package app.core;

/**
 * One step applied to a collage cell's picture.
 */
public enum BitmapTransform {
    FLIP_V,
    FLIP_H,
    ROTATE_L,
    ROTATE_R,
    ZOOM_IN,
    ZOOM_OUT
}
