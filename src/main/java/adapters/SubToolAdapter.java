/*
 * Lists five art tools, each with a label, an icon and a code, as rows of item_editor_tool. Each
 * holder wires an EditorClickListener with action 1 and exposes this adapter, so the listener can
 * read items and host starting from the holder. Binding sets only the text and icon by position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;

/**
 * The editor's art strip. code is the global tool id (ordinal + 1) that EditorClickListener
 * (action 1) dispatches on.
 */
public final class SubToolAdapter extends RecyclerView.Adapter<SubToolAdapter.SubToolViewHolder> {
    public interface SubToolHost {
    }

    public SubToolHost host;
    public ArrayList<SubToolItem> items = new ArrayList<>();

    public SubToolAdapter(SubToolHost host) {
        this.host = host;
        // Codes do not follow row order; the third argument is stored as code and travels with the
        // item.
        items.add(new SubToolItem("Art", R.drawable.ic_art, 8));
        items.add(new SubToolItem("B&W", R.drawable.ic_saturation, 9));
        items.add(new SubToolItem("Pop", R.drawable.ic_contrast, 10));
        items.add(new SubToolItem("Vivid", R.drawable.ic_colored, 11));
        items.add(new SubToolItem("Warm", R.drawable.ic_white_balance, 15));
    }

    @Override
    public SubToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(SubToolViewHolder holder, int position) {
        holder.name.setText(items.get(position).label);
        holder.icon.setImageResource(items.get(position).iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SubToolItem {
        public String label;
        public int iconRes;
        public int code;

        public SubToolItem(String label, int iconRes, int code) {
            this.label = label;
            this.iconRes = iconRes;
            this.code = code;
        }
    }

    public final class SubToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * The click listener receives only the holder; this field is its route to items and host.
         */
        public final SubToolAdapter adapter = SubToolAdapter.this;
        public ImageView icon;
        public TextView name;

        public SubToolViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_editor_tool);
            name = view.findViewById(R.id.text_view_editor_tool);
            // Created once per holder, so recycling the holder to another row keeps the same
            // listener object.
            view.setOnClickListener(new EditorClickListener(this, 1));
        }
    }
}
