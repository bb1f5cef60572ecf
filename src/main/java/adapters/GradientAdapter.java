/*
 * Shows a fixed grid of gradient swatches and applies the tapped one as the editor's background.
 * The constructor fills gradients with gradient_0 to gradient_65 in order, so position n shows
 * gradient_n. Each holder draws its swatch into square_view and shows view_selected only at
 * selectedPosition. A tap updates selectedPosition, sets that gradient on the activity's
 * backgroundView and rebinds every row so the highlight moves.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.editor.FrameEditorActivity;
import newyear.photo.frame.editor.R;
import views.ViewInflater;

public final class GradientAdapter extends RecyclerView.Adapter {
    public ArrayList gradients;
    /**
     * Starts at 0 as an int field default, so the first swatch is highlighted before any tap.
     */
    public int selectedPosition;
    /**
     * Must be a FrameEditorActivity when a click arrives, because the click handler casts it to
     * that type.
     */
    public SelectionListener listener;

    public GradientAdapter(SelectionListener listener) {
        this.gradients = new ArrayList();
        this.listener = listener;
        // Adds 66 items, gradient_0 to gradient_65, in this order, so the list index is the
        // swatch's position in the grid.
        EditorHelpers.addGradientItem(R.drawable.gradient_0, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_1, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_2, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_3, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_4, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_5, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_6, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_7, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_8, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_9, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_10, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_11, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_12, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_13, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_14, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_15, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_16, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_17, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_18, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_19, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_20, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_21, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_22, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_23, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_24, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_25, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_26, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_27, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_28, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_29, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_30, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_31, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_32, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_33, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_34, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_35, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_36, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_37, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_38, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_39, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_40, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_41, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_42, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_43, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_44, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_45, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_46, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_47, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_48, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_49, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_50, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_51, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_52, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_53, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_54, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_55, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_56, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_57, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_58, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_59, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_60, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_61, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_62, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_63, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_64, this.gradients);
        EditorHelpers.addGradientItem(R.drawable.gradient_65, this.gradients);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_frame layout. The holder needs that layout's square_view and
        // view_selected children.
        return new GradientViewHolder(ViewInflater.inflate(parent, R.layout.item_frame, parent, false));
    }

    public final int getItemCount() {
        return this.gradients.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradientViewHolder gradientViewHolder = (GradientViewHolder) holder;

        GradientItem gradientItem = (GradientItem) gradients.get(position);
        // A null element stops binding here with a NullPointerException.
        Objects.requireNonNull(gradientItem);
        gradientViewHolder.squareView.setBackgroundResource(gradientItem.resId);
        // Visibility is set on every bind because a recycled holder keeps the state of its last
        // row. GONE also takes the marker out of the layout.
        gradientViewHolder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    /**
     * Declares no methods. The click handler casts the listener to FrameEditorActivity to reach
     * backgroundView.
     */
    public interface SelectionListener {
    }

    public final class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View selectedView;
        public View squareView;

        public GradientViewHolder(View itemView) {
            super(itemView);
            this.squareView = itemView.findViewById(R.id.square_view);
            this.selectedView = itemView.findViewById(R.id.view_selected);
            itemView.setOnClickListener(this);
        }

        public void onClick(View view) {
            GradientAdapter gradientAdapter = GradientAdapter.this;
            // getAdapterPosition follows the row's current place even after items shift. It
            // returns NO_POSITION (-1) while the row is being removed or is not yet laid out, and
            // using -1 as a list index would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Stored before the item is looked up, because the lookup reads selectedPosition.
            gradientAdapter.selectedPosition = position;

            SelectionListener selectionListener = gradientAdapter.listener;
            GradientItem item = (GradientItem) gradientAdapter.gradients.get(gradientAdapter.selectedPosition);

            // Throws a ClassCastException if the listener is another type; requireNonNull throws
            // if it is null.
            FrameEditorActivity activity = (FrameEditorActivity) selectionListener;
            Objects.requireNonNull(activity);
            Objects.requireNonNull(item);
            // invalidate asks the background view to redraw with the new drawable.
            activity.backgroundView.setBackgroundResource(item.resId);
            activity.backgroundView.invalidate();
            // Rebinds every row, because both the previously selected row and the new one must
            // change. A single-item notify would need the old position, which was overwritten
            // above.
            GradientAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Static so that EditorHelpers can create items without an adapter instance. It holds only a
     * drawable resource id.
     */
    public static final class GradientItem {
        public int resId;

        public GradientItem(int resId) {
            this.resId = resId;
        }
    }
}
