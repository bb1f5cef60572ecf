/*
 * Removes a tapped thumbnail's image from the picker's selection. It reaches the image picker
 * activity through the adapter's listener, deletes the first selected image whose id matches, and
 * refreshes the selection adapter.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;

import java.util.Iterator;

import app.core.ImageAdapter;
import app.core.PickerImage;

public final class RemoveItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SelectedImageAdapter.ItemRemoveListener listener = adapter.listener;

        if (listener != null) {
            PickerImage item = RemoveItemClickListener.this.item;

            // The listener is cast to ImagePickerActivity.SelectedImageListener, so the adapter
            // must be built with that type.
            ImageAdapter imageAdapter = ((ImagePickerActivity.SelectedImageListener) listener).activity.pickerManager.selectionAdapter;

            int position = 0;
            // Images are matched by id, not by reference, and only the first match is removed.
            // position counts the entries before it, so a match at the third entry gives 2.
            for (Iterator it = imageAdapter.selectedImages.iterator(); it.hasNext();) {
                if (((PickerImage) it.next()).id == item.id) {
                    it.remove();
                    break;
                }
                position++;
            }

            // The changed item is notified, then the whole list, then the selection listeners.
            imageAdapter.notifyItemChanged(position);
            imageAdapter.notifyDataSetChanged();
            imageAdapter.notifySelectionChanged();
        }
    }

    public final SelectedImageAdapter adapter;
    public final PickerImage item;

    public RemoveItemClickListener(SelectedImageAdapter adapter, PickerImage item) {
        this.adapter = adapter;
        this.item = item;
    }
}
