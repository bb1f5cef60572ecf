/*
 * Shows filter thumbnails in a RecyclerView, with bitmaps and filterItems read in parallel by
 * position. The row count comes from bitmaps, so filterItems must be at least as long. A tap
 * records the position, passes that item's filter to the callback, and rebinds every row so the
 * highlight moves.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

import callbacks.FilterCallback;
import filters.FilterProvider;
import newyear.photo.frame.editor.R;
import views.ViewInflater;

public final class FilterAdapter2 extends RecyclerView.Adapter {
    public FilterCallback callback;
    /**
     * Drives getItemCount; each index must also exist in filterItems.
     */
    public List<Bitmap> bitmaps;
    /**
     * Starts at 0, so the first filter is highlighted before any tap.
     */
    public int selectedPosition;
    public Context context;
    public List<FilterProvider.FilterItem> filterItems;

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public TextView nameView;
        public View selectedView;

        final FilterAdapter2 adapter() {
            return FilterAdapter2.this;
        }

        // 👇 Constructor for the ViewHolder class
        public FilterViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.round_image_view_filter_item);
            this.nameView = view.findViewById(R.id.text_view_filter_name);
            this.selectedView = view.findViewById(R.id.view_selected);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilterViewHolder holder = FilterViewHolder.this;
                    // The layout position becomes the new selection before the callback runs, so
                    // the callback sees the updated state.
                    holder.adapter().selectedPosition = holder.getLayoutPosition();

                    FilterAdapter2 adapter = FilterAdapter2.this;
                    FilterCallback callback = adapter.callback;
                    int selected = adapter.selectedPosition;

                    // The callback is used without a null check, so it must be set before any row
                    // is tapped.
                    callback.onFilterSelected(adapter.filterItems.get(selected).filter);
                    // A full rebind is needed because the previously selected row, wherever it is,
                    // must drop its highlight.
                    FilterAdapter2.this.notifyDataSetChanged();
                }
            });
        }
    }


    // 👇 Constructor
    public FilterAdapter2(List<Bitmap> bitmaps, FilterCallback listener, Context context, List<FilterProvider.FilterItem> filterItems) {
        this.selectedPosition = 0;
        this.callback = listener;
        this.bitmaps = bitmaps;
        this.context = context;
        this.filterItems = filterItems;
    }

    @Override
    public final int getItemCount() {
        return this.bitmaps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.nameView.setText(this.filterItems.get(position).name);
        filterViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        filterViewHolder.image.setImageBitmap(this.bitmaps.get(position));
        // Both branches set background and indicator visibility, because recycled holders keep
        // whatever a former row left. Text is white either way; only the background colour and the
        // indicator differ.
        if (this.selectedPosition == position) {
            filterViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            filterViewHolder.nameView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.mainColor));
            filterViewHolder.selectedView.setVisibility(View.VISIBLE);
            return;
        }
        filterViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        filterViewHolder.nameView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.black));
        filterViewHolder.selectedView.setVisibility(View.GONE);
    }

    // 👇 Create ViewHolder object
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(ViewInflater.inflate(parent, R.layout.item_filter, parent, false));
    }


}
