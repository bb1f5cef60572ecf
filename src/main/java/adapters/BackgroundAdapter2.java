/*
 * Shows a list of solid color swatches built from AnalyticsLogger.getColorList, minus its last two
 * entries, and keeps one of them marked as selected. A click on a row stores its position and
 * casts the listener to CollageActivity to paint that color on its collageView. It then rebinds
 * every row so the marker moves. Binding draws each swatch from the item's color field and shows
 * the selected view only at selectedPosition.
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
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;
import analytics.AnalyticsLogger;

public final class BackgroundAdapter2 extends RecyclerView.Adapter {
    public BackgroundListener listener;
    public ArrayList<BackgroundItem> backgroundItems;
    /**
     * Starts at 0, so the first swatch is marked before any click.
     */
    public int selectedPosition;

    public static final class BackgroundItem {
        public int color;
        /**
         * True means color holds an ARGB value; false makes onBindViewHolder treat color as a
         * drawable resource id. The only constructor always sets true.
         */
        public boolean isColor;

        public BackgroundItem(int i) {
            this.color = i;
            this.isColor = true;
        }
    }

    public interface BackgroundListener { }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public View selectedView;

        public BackgroundViewHolder(View archView) {
            super(archView);
            this.squareView = archView.findViewById(R.id.square_view);
            this.selectedView = archView.findViewById(R.id.view_selected);
            ((ImageView) archView.findViewById(R.id.image_view_square)).setVisibility(View.GONE);
            archView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Assigned before the range check, so a click with no adapter position stores -1 and
            // no swatch is marked on the next bind.
            BackgroundAdapter2.this.selectedPosition = getAdapterPosition();
            if (BackgroundAdapter2.this.selectedPosition >= 0) {
                BackgroundListener listener = BackgroundAdapter2.this.listener;
                BackgroundItem item = BackgroundAdapter2.this.backgroundItems.get(BackgroundAdapter2.this.selectedPosition);
                // The listener must be a CollageActivity; any other type throws ClassCastException
                // here.
                CollageActivity activity = (CollageActivity) listener;
                if (item.isColor) {
                    activity.collageView.setBackgroundColor(item.color);
                    activity.collageView.setBackgroundResourceMode(0);
                }
                // Rebinds all rows, not just the old and new ones, because the previous selection
                // is not kept anywhere.
                BackgroundAdapter2.this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(ViewInflater.inflate(parent, R.layout.item_background, parent, false));
    }

    public BackgroundAdapter2(BackgroundListener listener2) {
        this.selectedPosition = 0;
        this.backgroundItems = new ArrayList<>();
        this.listener = listener2;
        List<String> colorList = AnalyticsLogger.getColorList();
        int num = 0;
        // Every color except the last two
        int t = colorList.size() - 3;
        // Example: 10 colors give t = 7, so indexes 0 through 7 become eight swatches. Fewer than
        // three colors leave t negative and the list empty.
        if (t >= 0) {
            while (true) {
                this.backgroundItems.add(new BackgroundItem(Color.parseColor(colorList.get(num))));
                if (num == t) {
                    break;
                }
                num++;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.backgroundItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundViewHolder viewHolder = (BackgroundViewHolder) holder;
        BackgroundItem item = this.backgroundItems.get(position);
        if (item.isColor) {
            viewHolder.squareView.setBackgroundColor(item.color);
        } else {
            viewHolder.squareView.setBackgroundResource(item.color);
        }
        viewHolder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }
}
