package app.core;

/**
 * A step to run on the UI thread.
 */
public interface UiTask {
    void run();
}
