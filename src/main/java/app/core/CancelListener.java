package app.core;

/**
 * Told when the user backs out of the loading dialog.
 */
public interface CancelListener {
    void onCancel();
}
