/*
 * Shows a palette of color swatches with a check indicator on the selected row. Each tapped color
 * is reported to a ColorSwatchListener, and this adapter changes no other view itself. The click
 * handler writes selectedPosition and binding reads it, and every click rebinds all rows so the
 * indicator follows the tap.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsLogger;
import newyear.photo.frame.editor.R;
import views.ViewInflater;

public final class ColorSwatchAdapter extends RecyclerView.Adapter {

    public int selectedPosition;
    public ArrayList<ColorSwatchAdapter.ColorItem> items = new ArrayList();
    public ColorSwatchAdapter.ColorSwatchListener listener;

    public final class ColorItem {
        public int color;
        public boolean isColor;

        public ColorItem(int color) {
            this.color = color;
            this.isColor = true;
        }
    }

    public interface ColorSwatchListener {
        void onColorSelected(ColorItem colorItem);
    }

    public final int getItemCount() {
        return items.size();
    }

    public ColorSwatchAdapter(ColorSwatchAdapter.ColorSwatchListener listener) {

        this.listener = listener;
        List colorList = AnalyticsLogger.getColorList();
        // Skips the last two entries of the color list. Each kept entry must parse with
        // Color.parseColor, or the constructor throws IllegalArgumentException.
        for (int i = 0; i < colorList.size() - 2; i++) {

            items.add(new ColorItem(Color.parseColor((String) colorList.get(i))));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorSwatchAdapter.SwatchViewHolder holder = (ColorSwatchAdapter.SwatchViewHolder) viewHolder;

        ColorSwatchAdapter.ColorItem colorItem = items.get(position);

        if (colorItem.isColor) {
            holder.squareView.setBackgroundColor(colorItem.color);
        } else {
            holder.squareView.setBackgroundResource(colorItem.color);
        }

        int selectedPosition = this.selectedPosition;

        // Both branches are needed because recycled holders would otherwise keep another row's
        // indicator.
        if(selectedPosition == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorSwatchAdapter.SwatchViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_text, viewGroup, false));
    }

    public final class SwatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ImageView selectedIndicator;

        public SwatchViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            selectedIndicator =  view.findViewById(R.id.view_selected);


            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ignores taps on a holder with no adapter position, such as during a pending layout,
            // so items is never indexed with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            selectedPosition = getAdapterPosition();
            // The listener receives the chosen item before the list is rebound to show the new
            // selection.
            listener.onColorSelected(items.get(selectedPosition));
            notifyDataSetChanged();
        }
    }
}
