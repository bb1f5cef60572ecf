package app.core;

/**
 * Marker for the photo editor as host of a collage (the cells cast it back).
 */
public interface EditorHost {
}
