/*
 * Lists eight image adjustments in a RecyclerView and turns their current values into one filter
 * command string. Each adjustment has a label, an icon and a minimum, starting and maximum value.
 * The constructor fixes the item order, and formatValues reads items 0 to 7 by index into
 * placeholders {0} to {7} of formatPattern, so the two orders must match. Binding tints the row at
 * selectedIndex with the main color and every other row white. Clicks on a row go to a
 * MultiActionClickListener built from that row's view holder.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

import callbacks.StickerCallback;
import util.ColorUtils;
import app.listeners.MultiActionClickListener;
import newyear.photo.frame.editor.R;
import views.ViewInflater;

public final class AdjustAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList items;
    /**
     * Position of the highlighted row. It starts at 0, so brightness is highlighted first. Rows
     * repaint only when rebound, so a change needs a notify call before it shows.
     */
    public int selectedIndex = 0;
    public StickerCallback listener;
    public String formatPattern = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @vignette {3} 0.7 @adjust sharpen {4} 1 @adjust whitebalance {5} 1 @adjust hue {6} 1 @adjust exposure {7} 1";

    public AdjustAdapter(Context context, StickerCallback listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList();
        // The arguments after the icon are minimum, starting value and maximum, so brightness runs
        // from -1 to 1 and starts at 0. The order of these adds sets each item's index, and so its
        // placeholder in formatPattern.
        items.add(new AdjustItem(this.context.getString(R.string.brightness), this.context.getDrawable(R.drawable.ic_brightness), -1.0f, 0.0f, 1.0f));
        items.add(new AdjustItem(this.context.getString(R.string.contrast), this.context.getDrawable(R.drawable.ic_contrast), 0.5f, 1.0f, 1.5f));
        items.add(new AdjustItem(this.context.getString(R.string.saturation), this.context.getDrawable(R.drawable.ic_saturation), 0.0f, 1.0f, 2.0f));
        // Vignette's starting value equals its maximum, 0.6.
        items.add(new AdjustItem(this.context.getString(R.string.vignette), this.context.getDrawable(R.drawable.ic_vignette), 0.0f, 0.6f, 0.6f));
        items.add(new AdjustItem(this.context.getString(R.string.sharpen), this.context.getDrawable(R.drawable.ic_sharpen), 0.0f, 0.0f, 10.0f));
        items.add(new AdjustItem(this.context.getString(R.string.whitebalance), this.context.getDrawable(R.drawable.ic_white_balance), -1.0f, 0.0f, 1.0f));
        items.add(new AdjustItem(this.context.getString(R.string.hue), this.context.getDrawable(R.drawable.ic_hue), -2.0f, 0.0f, 2.0f));
        items.add(new AdjustItem(this.context.getString(R.string.exposure), this.context.getDrawable(R.drawable.ic_exposure), -2.0f, 0.0f, 2.0f));
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdjustViewHolder(ViewInflater.inflate(parent, R.layout.item_adjust, parent, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdjustViewHolder adjustViewHolder = (AdjustViewHolder) holder;

        adjustViewHolder.name.setText(((AdjustItem) items.get(position)).label);
        adjustViewHolder.icon.setImageDrawable(((AdjustItem) items.get(position)).iconDrawable);
        // Text and icon take the same tint so that the whole row reads as selected or not. Both
        // branches set a color because a recycled view keeps the tint from its last binding.
        if (this.selectedIndex == position) {
            adjustViewHolder.name.setTextColor(ColorUtils.getColor(this.context, R.color.mainColor));
            adjustViewHolder.icon.setColorFilter(ColorUtils.getColor(this.context, R.color.mainColor));
        } else {
            adjustViewHolder.name.setTextColor(ColorUtils.getColor(this.context, R.color.white));
            adjustViewHolder.icon.setColorFilter(ColorUtils.getColor(this.context, R.color.white));
        }
    }

    // Builds the filter command from the current value of each item.
    public final String formatValues() {
        // All eight values go in as Float.toString text, such as "1.0".
        return MessageFormat.format(this.formatPattern,
                "" + ((AdjustItem) items.get(0)).value,
                "" + ((AdjustItem) items.get(1)).value,
                "" + ((AdjustItem) items.get(2)).value,
                "" + ((AdjustItem) items.get(3)).value,
                "" + ((AdjustItem) items.get(4)).value,
                "" + ((AdjustItem) items.get(5)).value,
                "" + ((AdjustItem) items.get(6)).value,
                "" + ((AdjustItem) items.get(7)).value);
    }

    public final class AdjustViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only the view holder a reference back to the enclosing adapter.
         */
        public final AdjustAdapter adapter = AdjustAdapter.this;
        public ImageView icon;
        public TextView name;

        public AdjustViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.image_view_adjust_icon);
            this.name = itemView.findViewById(R.id.text_view_adjust_name);
            itemView.setOnClickListener(new MultiActionClickListener(this, 2));
        }
    }

    /**
     * One adjustment: a display label and icon plus a float value with its range. The range fields
     * are stored here, but formatValues reads only value.
     */
    public final class AdjustItem {
        public Drawable iconDrawable;
        public String label;
        public float maxValue;
        public float minValue;
        public float value;

        public AdjustItem(String label, Drawable iconDrawable, float minValue, float value, float maxValue) {
            this.label = label;
            this.iconDrawable = iconDrawable;
            this.minValue = minValue;
            this.value = value;
            this.maxValue = maxValue;
        }
    }
}
