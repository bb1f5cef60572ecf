/*
 * Lists mirror layout choices for a MirrorFragment and, on tap, makes that layout's view visible
 * while hiding every other 2D and 3D layout view in the fragment. Rows map one to one to ids in
 * layouts, and a row's label is label plus its 1-based index, so row 2 of the 2D list reads
 * "2D-3". A tap sets selectedIndex, runs showOnly, then refreshes all rows so only that one is
 * marked selected. Subclasses pass their own id array, prefix and starting selection through the
 * protected constructor.
 */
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
 * The mirror dialog's 2D layouts (FrameHolderOwner lists the 3D ones the same way); a tap shows
 * that layout and hides the others.
 */
public class TwoDAdapter extends RecyclerView.Adapter<TwoDAdapter.LayoutHolder> {
    public interface Listener {
    }

    public static final int[] LAYOUTS = {R.id.squareLayout2d_1, R.id.squareLayout2d_3, R.id.squareLayout2d_5,
            R.id.squareLayout2d_7, R.id.squareLayout2d_9, R.id.squareLayout2d_11};

    public final MirrorFragment fragment;
    public final int[] layouts;
    public final String label;
    public int selectedIndex;

    public TwoDAdapter(MirrorFragment fragment) {
        // -1 matches no position, so no 2D row starts selected.
        this(fragment, LAYOUTS, "2D-", -1);
    }

    protected TwoDAdapter(MirrorFragment fragment, int[] layouts, String label, int selectedIndex) {
        this.fragment = fragment;
        this.layouts = layouts;
        this.label = label;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Shows only the layout with id shown among the mirror dialog's 2D and 3D layouts.
     */
    public static void showOnly(MirrorFragment fragment, int shown) {
        // getView is null before the fragment's view exists or after it is destroyed; then nothing
        // changes.
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        // Both arrays are walked whichever list the tap came from, so a 2D pick also hides any
        // visible 3D layout and the reverse.
        for (int id : LAYOUTS) {
            root.findViewById(id).setVisibility(id == shown ? View.VISIBLE : View.GONE);
        }
        for (int id : FrameHolderOwner.LAYOUTS) {
            root.findViewById(id).setVisibility(id == shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public LayoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayoutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(LayoutHolder holder, int position) {
        holder.name.setText(label + (position + 1));
        holder.icon.setImageResource(R.drawable.ic_mirror);
        // Each bind sets the selected state true or false, so recycled rows drop an old selection.
        holder.itemView.setSelected(position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return layouts.length;
    }

    public final class LayoutHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public LayoutHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_editor_tool);
            name = view.findViewById(R.id.text_view_editor_tool);
            view.setOnClickListener(v -> {
                // The position indexes this adapter's own layouts array, which for a subclass is
                // not LAYOUTS.
                selectedIndex = getLayoutPosition();
                showOnly(fragment, layouts[selectedIndex]);
                notifyDataSetChanged();
            });
        }
    }
}
