package app.core;

/**
 * Marker for the background panel that the colour list reports to; the colour click listener casts
 * it back to the panel.
 */
public interface PanelController
{
}
