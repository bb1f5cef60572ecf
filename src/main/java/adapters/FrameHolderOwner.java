package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.MirrorFragment;
import newyear.photo.frame.editor.R;

/**
 * The mirror dialog's 3D layouts; a tap shows that layout and hides the others.
 */
public final class FrameHolderOwner extends RecyclerView.Adapter<FrameHolderOwner.LayoutHolder> {
    public interface Listener {
    }

    public static final int[] LAYOUTS = {R.id.squareLayout3d_1, R.id.squareLayout3d_3};

    public final MirrorFragment fragment;
    public int selectedIndex = 0;

    public FrameHolderOwner(MirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LayoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayoutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(LayoutHolder holder, int position) {
        holder.name.setText("3D-" + (position + 1));
        holder.icon.setImageResource(R.drawable.ic_mirror);
        holder.itemView.setSelected(position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return LAYOUTS.length;
    }

    public final class LayoutHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public LayoutHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_editor_tool);
            name = view.findViewById(R.id.text_view_editor_tool);
            view.setOnClickListener(v -> {
                selectedIndex = getLayoutPosition();
                TwoDAdapter.showOnly(fragment, LAYOUTS[selectedIndex]);
                notifyDataSetChanged();
            });
        }
    }
}
