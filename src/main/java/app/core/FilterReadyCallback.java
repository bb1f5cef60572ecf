package app.core;

/**
 * Receives the started load task, so its owner can cancel it later.
 */
public interface FilterReadyCallback
{
    void onFilterReady(FilterData task);
}
