package app.core;

/**
 * Outcome callback for a load: onLoaded on success, onFailed otherwise.
 */
public interface LoadCallback
{
    void onLoaded();

    void onFailed();
}
