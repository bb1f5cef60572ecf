/*
 * Forwards a tap on a folder row to the adapter's select listener.
 */
package app.core;

import android.view.View;

/**
 * Opens a tapped folder of the picker's folder list.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final ImageFolderUpdate folder;

    public FolderClickListener(FolderAdapter adapter, ImageFolderUpdate folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        // Passes on the folder this listener was built with, so each row reports its own folder.
        adapter.selectListener.onItemClick(folder);
    }
}
