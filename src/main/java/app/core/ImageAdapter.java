/*
 * Shows the picker's images in a grid and tracks which are selected. Selection is kept as its own
 * list, seeded from the preselected images. Each bind draws the tick from that list and gives the
 * row a SelectionClickListener carrying its current state. notifySelectionChanged reports the
 * whole list to the optional selection listener.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.LoadingStyleable;
import newyear.photo.frame.editor.R;

/**
 * The picker's image grid with its selection; a tap toggles an image (SelectionClickListener)
 * and the selection listener hears every change.
 */
public final class ImageAdapter extends BaseListAdapter<ImageAdapter.ViewHolder> {
    public final List<PickerImage> images = new ArrayList<>();
    /**
     * Holds copies of the preselected references in a list of its own, so later changes to the
     * caller's list do not alter it; this list itself is what the selection listener receives.
     */
    public final ArrayList<PickerImage> selectedImages = new ArrayList<>();
    public final ItemSelectListener selectListener;
    public final PickerOptions options;
    public PickerListener selectionListener;

    public ImageAdapter(Context context, LoadingStyleable loader, List<PickerImage> preselected, ItemSelectListener selectListener,
                        PickerOptions options) {
        super(context, loader);
        this.selectListener = selectListener;
        this.options = options;
        if (preselected != null) {
            selectedImages.addAll(preselected);
        }
    }

    /**
     * Does nothing while no selection listener is set; otherwise passes the live list, not a
     * snapshot.
     */
    public final void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedImages);
        }
    }

    /**
     * Matches on both id and path rather than on the object, so a preselected image still counts
     * as selected when the grid holds a different instance of it. This is a linear scan, run once
     * per bind.
     */
    public final boolean isSelected(PickerImage image) {
        for (PickerImage selected : selectedImages) {
            if (selected.id == image.id && selected.path.equals(image.path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.imagepicker_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PickerImage image = images.get(position);
        // The selected state is read once here and handed to the click listener, so it reflects
        // the selection at bind time.
        boolean selected = isSelected(image);
        styleable.displayImage(image.path, holder.image);
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new SelectionClickListener(this, holder, selected, image, position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View selectedMark;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_thumbnail);
            selectedMark = view.findViewById(R.id.view_selected);
        }
    }
}
