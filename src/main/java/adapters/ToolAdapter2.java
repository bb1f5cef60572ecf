/*
 * Lists a fixed set of four editing tools, each shown as an icon with a label. The adapter does
 * not handle clicks itself: each holder gives its wrapper layout a MultiActionClickListener built
 * from the holder and the number 3.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import newyear.photo.frame.editor.R;

import app.listeners.MultiActionClickListener;
import views.ViewInflater;

public final class ToolAdapter2 extends RecyclerView.Adapter {
    public ArrayList<ToolItem> items = new ArrayList<>();
    /**
     * OnToolClickListener declares no methods, so this field offers nothing to call without a
     * cast.
     */
    public OnToolClickListener listener;

    public ToolAdapter2(OnToolClickListener onToolClickListener) {
        this.listener = onToolClickListener;
        // The third argument is a tool id stored in ToolItem.toolId, separate from list position:
        // Paint at position 0 has id 2, and Mosaic at position 3 has id 7.
        this.items.add(new ToolItem("Paint", R.drawable.ic_paint, 2));
        this.items.add(new ToolItem("Magic", R.drawable.ic_colored, 19));
        this.items.add(new ToolItem("Neon", R.drawable.ic_neon, 3));
        this.items.add(new ToolItem("Mosaic", R.drawable.ic_mosaic, 7));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
        ToolItem toolItem = this.items.get(position);
        // Binding sets only the label and icon; toolId is not displayed.
        toolViewHolder.labelView.setText(toolItem.label);
        toolViewHolder.iconView.setImageResource(toolItem.iconRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new ToolViewHolder(ViewInflater.inflate(parent, R.layout.item_effet_tool, parent, false));
    }


    public interface OnToolClickListener {
    }

    public final class ToolItem {
        public String label;
        public int iconRes;
        public int toolId;

        public ToolItem(String item, int icon, int toolType) {
            this.label = item;
            this.iconRes = icon;
            this.toolId = toolType;
        }
    }

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * A public reference to the owning adapter, so anything given this holder can reach the
         * tool list.
         */
        public final ToolAdapter2 adapter = ToolAdapter2.this;
        public ImageView iconView;
        public TextView labelView;

        public ToolViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.image_view_adjust_icon);
            // The listener goes on the wrapper layout inside the item rather than on the item
            // root.
            this.labelView = view.findViewById(R.id.text_view_adjust_name);
            ((RelativeLayout) view.findViewById(R.id.linear_layout_wrapper_adjust))
                    .setOnClickListener(new MultiActionClickListener(this, 3));
        }
    }
}
