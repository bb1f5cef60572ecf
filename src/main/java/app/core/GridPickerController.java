/*
 * Sets up a grid RecyclerView for a picker. It handles spans, spacing decoration, the folder
 * adapter and scroll restore. It also enforces the selection limit against PickerOptions. adapter
 * and selectionAdapter are not set here and must be assigned before setItems or checkLimit.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.LoadingStyleable;

public final class GridPickerController {

    public RecyclerView recyclerView;
    public Context context;
    public PickerOptions options;

    public FolderAdapter adapter;
    public ImageAdapter selectionAdapter;

    public LoadingStyleable selectedItems = new LoadingStyleable();

    public GridLayoutManager layoutManager;
    public GridSpacingDecoration decoration;

    public int spanCount;
    public int itemSpan;
    public Parcelable savedState;
    public boolean preserveScroll;
    public String title;

    public GridPickerController(RecyclerView rv, PickerOptions opts, int mode) {
        this.recyclerView = rv;
        this.options = opts;
        this.context = rv.getContext();
        // This runs before preserveScroll is copied from folderMode. While constructing,
        // preserveScroll is still false, so the first span is always itemSpan.
        configureLayout(mode);
        this.preserveScroll = opts.folderMode;
    }

    public final void configureLayout(int mode) {
        int s1;
        // Mode 1 gives 3 for both spans. Any other mode gives itemSpan 5 and spanCount 4.
        if (mode == 1) {
            s1 = 3;
        } else {
            s1 = 5;
        }
        this.itemSpan = s1;

        int s2 = (mode == 1) ? 3 : 4;
        this.spanCount = s2;

        int spanR = preserveScroll ? s2 : s1;
        layoutManager = new GridLayoutManager(context, spanR);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        updateSpanCount(spanR);
    }

    /**
     * Only the newest decoration is kept in the field. The previous one is removed before it
     * is replaced.
     */
    public final void updateSpanCount(int span) {
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        decoration = new GridSpacingDecoration(span);
        recyclerView.addItemDecoration(decoration);
        layoutManager.setSpanCount(span);
    }

    /**
     * A null list keeps the current folders but still refreshes. After this, preserveScroll is
     * true, so a later configureLayout uses spanCount.
     */
    public final void setItems(List<ImageFolderUpdate> items) {
        if (items != null) {
            adapter.folders.clear();
            adapter.folders.addAll(items);
        }
        adapter.notifyDataSetChanged();
        updateSpanCount(spanCount);
        recyclerView.setAdapter(adapter);
        preserveScroll = true;
        Parcelable state = savedState;
        // savedState is filled by ScrollRestoreListener on a folder click. Restoring it here
        // brings the grid back to the scroll position it had before.
        if (state != null) {
            layoutManager.setSpanCount(spanCount);
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    /**
     * Returns false only in multiple mode when the limit is reached. Example: maxSize 5 with 5
     * selected formats limitMessage with 5 and returns false. silent suppresses only the toast.
     */
    public final boolean checkLimit(boolean silent) {
        PickerOptions opts = options;
        if (opts.multipleMode) {
            int count = selectionAdapter.selectedImages.size();
            int max = opts.maxSize;
            if (count >= max) {
                String msg = String.format(opts.limitMessage, max);
                if (!silent) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else if (selectionAdapter.getItemCount() > 0 && selectionAdapter.options.multipleMode) {
            selectionAdapter.selectedImages.clear();
            selectionAdapter.notifyDataSetChanged();
            selectionAdapter.notifySelectionChanged();
        }
        return true;
    }
}
