/*
 * Shows color swatches parsed from the strings returned by AnalyticsLogger.getColorList and marks
 * one as selected. A click stores the holder's adapter position in selectedPosition, passes the
 * matching ColorItem to the listener, and rebinds every item so onBindViewHolder moves the mark.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import newyear.photo.frame.editor.R;
import analytics.AnalyticsLogger;
import views.ViewInflater;

/**
 * @ClassName ColorAdapter2
 */
public final class ColorAdapter2 extends RecyclerView.Adapter {

    /**
     * Holds ColorItem entries in the same order as the source strings, so an adapter position
     * indexes it directly.
     */
    public ArrayList colors = new ArrayList<>();
    public OnColorSelectedListener listener;
    // Track the selected item
    public int selectedPosition;

    public ColorAdapter2(OnColorSelectedListener listener) {
        this.listener = listener;
        // The last two entries of the color list are left out
        List list = AnalyticsLogger.getColorList();
        // With 10 strings the loop covers indices 0 to 7 and builds 8 items; with two or fewer
        // strings no items are built. Each string must be a format Color.parseColor accepts, or it
        // throws IllegalArgumentException.
        for (int i = 0; i < list.size() - 2; i++) {
            this.colors.add(new ColorItem(Color.parseColor((String) list.get(i))));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(
                ViewInflater.inflate(
                        parent, R.layout.item_color_drip, parent, false));
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View colorView;
        public ImageView selectedMark;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.square_view);
            this.selectedMark = itemView.findViewById(R.id.view_selected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Update the selected position

            ColorAdapter2.this.selectedPosition = getAdapterPosition();
            ColorAdapter2.this.listener.onColorSelected((ColorItem) ColorAdapter2.this.colors.get(ColorAdapter2.this.selectedPosition));
            // Rebinds every item rather than only the old and new positions, since the previous
            // selection is overwritten without being kept.
            ColorAdapter2.this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(position);
        // The constructor sets isResource to true for every item, so bound items take this branch
        // and get the parsed color int as their background color.
        if (colorItem.isResource) {
            colorViewHolder.colorView.setBackgroundColor(colorItem.value);
        } else {
            colorViewHolder.colorView.setBackgroundResource(colorItem.value);
        }

        // selectedPosition starts at 0, so the first swatch shows the mark until another is
        // clicked.
        int visibility  = selectedPosition == position ? View.VISIBLE : View.GONE;
        colorViewHolder.selectedMark.setVisibility(visibility);
    }

    public int getItemCount() {
        return this.colors.size();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(ColorItem colorItem);
    }

    public final class ColorItem {
        public int value;
        public boolean isResource;

        public ColorItem(int value) {
            this.value = value;
            this.isResource = true;
        }

    }
}
