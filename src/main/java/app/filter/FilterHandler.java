package app.filter;

/**
 * Marker interface of app.core.ImageFilterAdapter; it declares no members.
 */
public interface FilterHandler {
}
