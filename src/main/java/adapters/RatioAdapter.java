/*
 * Builds a list of ImageSize ratios and shows each in a square TextView made in code. A tap
 * records the row, refreshes the list and passes that ratio to the listener. selectedIndex links
 * click and bind: it starts at 0 and colours the chosen row blue. The listener is optional and may
 * be set after construction.
 */
package adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageSize;

/**
 * Aspect ratio choices. Without the collage flag the list starts with "Free", given as 10x10
 * (CropFragment reads that as free-form). A click highlights the row and reports its ratio.
 */
public final class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.ViewHolder> {
    public RatioAdapterListener listener;
    public int selectedIndex;
    public final List<ImageSize> ratios = new ArrayList<>();

    public interface RatioAdapterListener {
        void onRatioSelected(ImageSize ratio);
    }

    public RatioAdapter() {
        this(false);
    }

    /**
     * With collage true the list holds the 11 fixed ratios; otherwise it holds 12, with the 10x10
     * entry at index 0, so the initial selectedIndex of 0 picks it.
     */
    public RatioAdapter(boolean collage) {
        if (!collage) {
            ratios.add(new ImageSize(10, 10));
        }
        int[][] sizes = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {2, 3}, {3, 2}, {9, 16}, {16, 9}, {1, 2}, {2, 1}};
        for (int[] size : sizes) {
            ratios.add(new ImageSize(size[0], size[1]));
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ViewHolder(TextView view) {
            super(view);
            label = view;
            view.setOnClickListener(v -> {
                // A negative position means the holder has no current position, so the tap is
                // ignored.
                int position = getAdapterPosition();
                if (position < 0) {
                    return;
                }
                selectedIndex = position;
                // The refresh runs before the callback, so the highlight moves even when no
                // listener is set.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRatioSelected(ratios.get(position));
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 56 dp to pixels: at density 2.0 this gives a 112 px square, and the cast drops
        // any fraction.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageSize ratio = ratios.get(position);
        // Only the 10x10 entry matches this test, since none of the listed pairs is 10x10.
        boolean free = ratio.getWidth() == 10 && ratio.getHeight() == 10;
        holder.label.setText(free ? "Free" : ratio.getWidth() + ":" + ratio.getHeight());
        holder.label.setTextColor(position == selectedIndex ? Color.parseColor("#0078FF") : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
