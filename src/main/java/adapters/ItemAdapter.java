/*
 * Builds a fixed list of thirteen editor tools, each with a label, an icon and a tool id, and
 * shows them as rows of item_editor_tool. Each holder installs an ActionClickListener2 with action
 * 1 and exposes this adapter, so the click listener can reach items and listener from the holder
 * alone. Binding only sets text and icon by position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ActionClickListener2;
import newyear.photo.frame.editor.R;

/**
 * The editor's main tool strip. toolId is the global tool id (ordinal + 1) that
 * ActionClickListener2 dispatches on.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    public interface OnItemSelected {
    }

    public OnItemSelected listener;
    public ArrayList<Item> items = new ArrayList<>();

    public ItemAdapter(OnItemSelected listener) {
        this.listener = listener;
        // Insertion order is display order; the third argument is stored as toolId and does not
        // depend on the row index, so reordering rows keeps each tool's id.
        items.add(new Item("Brush", R.drawable.ic_paint, 26));
        items.add(new Item("Effects", R.drawable.ic_effect, 22));
        items.add(new Item("Art", R.drawable.ic_art, 24));
        items.add(new Item("Adjust", R.drawable.ic_brightness, 27));
        items.add(new Item("Filter", R.drawable.ic_filter, 28));
        items.add(new Item("Overlay", R.drawable.ic_overlay, 29));
        items.add(new Item("Crop", R.drawable.ic_crop, 20));
        items.add(new Item("HSL", R.drawable.ic_hue, 6));
        items.add(new Item("Text", R.drawable.ic_text, 16));
        items.add(new Item("Sticker", R.drawable.ic_sticker, 21));
        items.add(new Item("Blur", R.drawable.ic_blur, 44));
        items.add(new Item("Mirror", R.drawable.ic_mirror, 5));
        items.add(new Item("Mosaic", R.drawable.ic_mosaic, 17));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Text and icon are overwritten on every bind, so a recycled holder shows no stale tool.
        holder.name.setText(items.get(position).label);
        holder.icon.setImageResource(items.get(position).iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Item {
        public String label;
        public int iconRes;
        public int toolId;

        public Item(String label, int iconRes, int toolId) {
            this.label = label;
            this.iconRes = iconRes;
            this.toolId = toolId;
        }
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Captures the enclosing adapter so code holding only the holder can reach items and
         * listener.
         */
        public final ItemAdapter adapter = ItemAdapter.this;
        public ImageView icon;
        public TextView name;

        public ItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_editor_tool);
            name = view.findViewById(R.id.text_view_editor_tool);
            // The holder itself, not a position, is handed to the listener along with the code 1;
            // one listener object serves the holder for all rows it is rebound to.
            view.setOnClickListener(new ActionClickListener2(this, 1));
        }
    }
}
