package core;

/**
 * Marker the photo editor implements; nothing calls through it.
 */
public interface ZoomListener {
}
