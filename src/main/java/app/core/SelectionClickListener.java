/*
 * Toggles one image in the adapter's selection on a tap. The select listener is asked first, with
 * the holder's current position and the selected flag captured at bind time. Deselection goes
 * ahead whatever it returns, while selection goes ahead only if it returns true.
 */
package app.core;

import android.view.View;

import java.util.Iterator;

public final class SelectionClickListener implements View.OnClickListener {
	public final boolean selected;
	public final PickerImage item;
	public final int position;
	public final ImageAdapter.ViewHolder viewHolder;
	public final ImageAdapter holder;

	public SelectionClickListener(ImageAdapter adapter, ImageAdapter.ViewHolder viewHolder, boolean selected, PickerImage item, int position) {
		this.holder = adapter;
		this.viewHolder = viewHolder;
		this.selected = selected;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		boolean canSelect = holder.selectListener.onImageClick(this.viewHolder.getAdapterPosition(),
				this.selected);

		if (this.selected) {
			// Remove from list
			Iterator<PickerImage> iterator = holder.selectedImages.iterator();
			while (iterator.hasNext()) {
				PickerImage media = iterator.next();
				// Images are matched by id, and only the first match is removed.
				if (media.id == this.item.id) {
					iterator.remove();
					break;
				}
			}
			// Uses the position captured at construction, while the listener call above uses the
			// holder's current position.
			holder.notifyItemChanged(this.position);
			holder.notifySelectionChanged();
		} else {
			if (canSelect) {
				// Add to list
				holder.selectedImages.add(this.item);
				holder.notifyItemChanged(this.position);
				holder.notifySelectionChanged();
			}
		}
	}
}
