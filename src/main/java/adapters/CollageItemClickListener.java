/*
 * Handles a tap on a collage layout preview. It builds a fresh cell of the same type, copies the
 * current corner radius and padding from the activity's collage view, and applies the cell. It
 * then moves the adapter's selection and rebinds every row.
 */
package adapters;

import android.view.View;

import collage.CollageCell;
import collage.CollageCellFactory;
import newyear.photo.frame.editor.activities.CollageActivity;

public final class CollageItemClickListener implements View.OnClickListener {
    public final CollageAdapter adapter;
    public final CollageCell item;
    public final int position;

    @Override
    public void onClick(View view) {
        CollageAdapter.CollageListener listener = adapter.listener;
        if (listener != null) {
            CollageActivity activity = (CollageActivity) listener;
            CollageCell newImageItem = CollageCellFactory.create(item.getType());
            newImageItem.setRadian(activity.collageView.getCollageRadian());
            newImageItem.setPadding(activity.collageView.getCollagePadding());
            activity.collageView.updateLayout(newImageItem);
        }
        // This runs even when there is no listener, so the highlight still moves.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    public CollageItemClickListener(CollageAdapter collageAdapter, CollageCell collageCell, int position) {
        this.adapter = collageAdapter;
        this.item = collageCell;
        this.position = position;
    }
}
