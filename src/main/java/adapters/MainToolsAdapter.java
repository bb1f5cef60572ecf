/*
 * Shows the collage screen's seven tools as rows of item_collage_second_tool and routes each tap
 * through a MultiActionClickListener built with mode 4. Items are fixed in the constructor with a
 * label, an icon and a toolType, and holders read them by position at bind time. Each holder keeps
 * a reference to this adapter so the click listener can look up items and listener from the holder
 * alone.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.MultiActionClickListener;
import newyear.photo.frame.editor.R;

/**
 * The collage screen's main tool bar. toolType is the panel id a click stores in editMode (see
 * MultiActionClickListener mode 4).
 */
public final class MainToolsAdapter extends RecyclerView.Adapter<MainToolsAdapter.ViewHolder> {
    public MainToolsListener listener;
    public List<MainToolItem> items = new ArrayList<>();

    public interface MainToolsListener {
    }

    public static final class MainToolItem {
        public final String label;
        public final int iconRes;
        public final int toolType;

        public MainToolItem(String label, int iconRes, int toolType) {
            this.label = label;
            this.iconRes = iconRes;
            this.toolType = toolType;
        }
    }

    public MainToolsAdapter(MainToolsListener listener) {
        this.listener = listener;
        // Display order follows insertion order; toolType travels with the item and is not tied to
        // its index.
        items.add(new MainToolItem("Layout", R.drawable.ic_collage_layout, 28));
        items.add(new MainToolItem("Border", R.drawable.ic_collage_border, 35));
        items.add(new MainToolItem("Ratio", R.drawable.ic_collage_ratio, 36));
        items.add(new MainToolItem("Filter", R.drawable.ic_collage_filter, 17));
        items.add(new MainToolItem("Text", R.drawable.ic_collage_text, 16));
        items.add(new MainToolItem("Sticker", R.drawable.ic_collage_sticker, 21));
        items.add(new MainToolItem("Background", R.drawable.ic_collage_background, 34));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives the click listener, which receives only the holder, its path back to items and
         * listener.
         */
        public final MainToolsAdapter adapter = MainToolsAdapter.this;
        public final ImageView icon;
        public final TextView label;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_tool_icon);
            label = view.findViewById(R.id.text_view_tool_name);
            // Created once per holder, so it keeps working as the holder is rebound to other
            // positions.
            view.setOnClickListener(new MultiActionClickListener(this, 4));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_second_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Label and icon are both replaced on each bind, so a recycled holder shows no stale tool.
        MainToolItem item = items.get(position);
        holder.label.setText(item.label);
        holder.icon.setImageResource(item.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
