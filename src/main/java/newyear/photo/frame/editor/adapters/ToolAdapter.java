/*
 * Builds a fixed list of eight editor tools when the adapter is constructed and shows each one as
 * a labelled icon in a RecyclerView row. Each row holder inflates the tool layout, keeps its image
 * and text views, and hands its clicks to an EditorClickListener built from the holder itself.
 * Binding reads the label and icon by position from items, so list order is display order.
 */
package newyear.photo.frame.editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.EditorClickListener;
import newyear.photo.frame.editor.R;

/**
 * The editor's effect strip. code is the global tool id (ordinal + 1) that EditorClickListener
 * dispatches on.
 */
public final class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    public interface ToolHost {
    }

    public ToolHost host;
    public ArrayList<ToolItem> items = new ArrayList<>();

    public ToolAdapter(ToolHost host) {
        this.host = host;
        // The order of these calls sets the on-screen order. Codes are not sequential (Neon is 3,
        // Styles is 23), so a row's position and its code must not be confused.
        items.add(new ToolItem("Splash", R.drawable.ic_splash, 31));
        items.add(new ToolItem("Ratio", R.drawable.ic_ratio, 39));
        items.add(new ToolItem("Square", R.drawable.ic_square, 40));
        items.add(new ToolItem("Wing", R.drawable.ic_wing, 41));
        items.add(new ToolItem("Pix-Lab", R.drawable.ic_pixlab, 42));
        items.add(new ToolItem("Drip", R.drawable.ic_drip, 43));
        items.add(new ToolItem("Neon", R.drawable.ic_neon, 3));
        items.add(new ToolItem("Styles", R.drawable.ic_filter, 23));
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        // Only the label and icon are bound; code is never displayed.
        holder.name.setText(items.get(position).label);
        holder.icon.setImageResource(items.get(position).iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ToolItem {
        public String label;
        public int iconRes;
        public int code;

        public ToolItem(String label, int iconRes, int code) {
            this.label = label;
            this.iconRes = iconRes;
            this.code = code;
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only this holder a reference to the owning adapter and its items.
         */
        public final ToolAdapter adapter = ToolAdapter.this;
        public ImageView icon;
        public TextView name;

        public ToolViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_editor_tool);
            name = view.findViewById(R.id.text_view_editor_tool);
            // The listener is created once per holder, not on each bind, so it is handed the
            // holder rather than a fixed position.
            view.setOnClickListener(new EditorClickListener(this, 0));
        }
    }
}
