/*
 * Callback given the ImageFolderUpdate of a clicked folder item.
 */
package app.core;

public interface ItemClickCallback {
    void onItemClick(ImageFolderUpdate imageFolderUpdate);
}
