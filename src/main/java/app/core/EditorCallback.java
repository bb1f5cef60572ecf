package app.core;

/**
 * Marker for the photo editor as the border panel's listener (the panel casts it back).
 */
public interface EditorCallback {
}
