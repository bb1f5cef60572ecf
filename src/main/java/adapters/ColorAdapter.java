/*
 * Turns color strings into swatch items, shows each one as a square, and marks the chosen swatch
 * with an icon. A tap updates selectedPosition, passes the item to the ColorSelectListener and
 * rebinds every row.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;
import analytics.AnalyticsLogger;
import newyear.photo.frame.editor.R;

/**
 * Solid color swatches built from AnalyticsLogger.getColorList(). selectedPosition starts at 0,
 * so the first swatch is checked at first.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
    public ArrayList colors = new ArrayList();
    public int selectedPosition;
    public ColorSelectListener listener;

    public ColorAdapter(ColorSelectListener colorSelectListener) {
        this.listener = colorSelectListener;

        List<String> colorStrings = AnalyticsLogger.getColorList();

        // the last two entries are left out
        for (int i = 0; i < colorStrings.size() - 2; i++) {
            // With ten strings, i runs from 0 to 7 and eight swatches are made; with two or fewer
            // strings the loop never runs. Color.parseColor throws IllegalArgumentException on a
            // string it cannot parse.
            this.colors.add(new ColorItem(Color.parseColor(colorStrings.get(i))));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_drip, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        ColorItem colorItem = (ColorItem) this.colors.get(i);
        // The only constructor sets isColor to true, so items built here take the first branch;
        // the else branch treats color as a drawable resource id.
        if (colorItem.isColor) {
            colorViewHolder.squareView.setBackgroundColor(colorItem.color);
        } else {
            colorViewHolder.squareView.setBackgroundResource(colorItem.color);
        }
        int visibility = this.selectedPosition == i ? View.VISIBLE : View.GONE;
        colorViewHolder.selectedIcon.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    public interface ColorSelectListener {
        void onArtColorSelected(ColorItem colorItem);
    }

    /**
     * ColorItem is an inner class, so each instance needs an enclosing ColorAdapter.
     */
    public final class ColorItem {
        public int color;
        public boolean isColor;

        public ColorItem(int i) {
            this.color = i;
            this.isColor = true;
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ImageView selectedIcon;

        public ColorViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectedIcon = view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is called before notifyDataSetChanged rebinds all rows and moves the
            // icon to the new swatch. The listener must not be null.
            selectedPosition = position;
            listener.onArtColorSelected((ColorItem) colors.get(selectedPosition));
            notifyDataSetChanged();
        }
    }
}
