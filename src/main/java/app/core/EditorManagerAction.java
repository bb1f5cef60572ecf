package app.core;

/**
 * Closes the download dialog the editor manager holds (see DownloadProgressAction), so the next
 * download shows a new one.
 */
public final class EditorManagerAction implements UiTask {
    public final AdHelper manager;

    public EditorManagerAction(AdHelper manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.progressDialog != null) {
            manager.progressDialog.dismiss();
            manager.progressDialog = null;
        }
    }
}
