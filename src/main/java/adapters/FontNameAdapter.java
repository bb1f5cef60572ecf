/*
 * Lists font names, each drawn in its own face through AnalyticsLogger.applyFont. A tap applies
 * that font to the preview text of the listener, which must be an EditorDialogFactory. It stores
 * the font name and index in the listener's fontState and rebinds rows to move the border
 * highlight. The listener is a public field set from outside; when it is null, only the highlight
 * changes.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.editor.EditorDialogFactory;
import newyear.photo.frame.editor.R;
import analytics.AnalyticsLogger;

public final class FontNameAdapter extends RecyclerView.Adapter {

    /**
     * The interface declares no methods; on click it is cast to EditorDialogFactory, so any other
     * implementation fails there.
     */
    public FontNameListener listener;
    public LayoutInflater inflater;
    public Context context;
    public List<String> fontNames;
    /**
     * Row 0 shows the selected border until the first tap.
     */
    public int selectedPosition = 0;

    // 👇 Inner ViewHolder class
    public final class FontNameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public ConstraintLayout wrapper;

        // 👇 ViewHolder constructor
        public FontNameViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text_view_font_item);
            this.wrapper = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_font_item);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Stored before the -1 check, so a tap during a data change leaves selectedPosition at
            // -1 without a redraw.
            selectedPosition = getAdapterPosition();

            if (selectedPosition != -1) {
                if (listener != null) {
                    // The name comes from AnalyticsLogger.getFontNames(), not this adapter's
                    // fontNames, so both lists must list fonts in the same order.
                    AnalyticsLogger.applyFont(
                            ((EditorDialogFactory) listener).requireContext(), ((EditorDialogFactory) listener).previewText,
                            AnalyticsLogger.getFontNames().get(selectedPosition)
                    );

                    ((EditorDialogFactory) listener).fontState.fontName = AnalyticsLogger.getFontNames().get(selectedPosition);
                    ((EditorDialogFactory) listener).fontState.fontIndex = selectedPosition;
                }

                notifyDataSetChanged();
            }
        }
    }

    // 👇 Constructor to initialize adapter
    public FontNameAdapter(Context context, List<String> fontNames) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public final int getItemCount() {
        return this.fontNames.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never reused
        // across positions.
        return position;
    }

    // 👇 Bind font name to view and apply background highlight
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontNameViewHolder fontHolder = (FontNameViewHolder) holder;

        AnalyticsLogger.applyFont(context, fontHolder.textView, fontNames.get(position));

        // Highlight selected font item
        ConstraintLayout wrapper = fontHolder.wrapper;
        // The selected row gets border_black_view, and all others get border_view.
        int drawableRes = this.selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view;
        wrapper.setBackground(ContextCompat.getDrawable(this.context, drawableRes));
    }

    // 👇 Create ViewHolder for each item
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_font, parent, false);
        return new FontNameViewHolder(view);
    }

    // 👇 Listener interface for callback when a font is selected
    public interface FontNameListener {
    }
}
