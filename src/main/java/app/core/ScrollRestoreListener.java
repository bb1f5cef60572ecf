/*
 * Wraps an ItemClickCallback. Each click first saves the grid layout manager's state into the
 * controller's savedState, which setItems later restores, and then forwards the item.
 */
package app.core;

public final class ScrollRestoreListener implements ItemClickCallback {
    public final GridPickerController picker;
    public final ItemClickCallback callback;

    public ScrollRestoreListener(GridPickerController picker, ItemClickCallback callback) {
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public void onItemClick(ImageFolderUpdate imageFolderUpdate) {
        picker.savedState = picker.recyclerView.getLayoutManager().onSaveInstanceState();
        callback.onItemClick(imageFolderUpdate);
    }
}
