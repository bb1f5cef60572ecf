/*
 * Lists shadow styles, each row's sample text drawn with that style's shadow. A tap requires a
 * listener that is an EditorDialogFactory. It writes the index to the static
 * EditorDialogFactory.selectedShadowIndex and applies the shadow to the dialog's preview text. It
 * then records the style in fontState and rebinds rows to move the border highlight. With no
 * listener, only the highlight moves.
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
import sticker.StickerModel;

// 👇 Custom adapter for shadow font style options
public final class FontStyleAdapter extends RecyclerView.Adapter {

    /**
     * Cast to EditorDialogFactory on click; the interface has no methods of its own.
     */
    public FontStyleListener listener;
    public LayoutInflater inflater;
    public Context context;
    public List<StickerModel.ShadowStyle> fonts;
    public int selectedPosition = 0;
    // 👇 ViewHolder for each shadow style item
    public final class FontStyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public ConstraintLayout wrapper;

        // Constructor
        public FontStyleViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.text_view_font_item);
            this.wrapper = view.findViewById(R.id.constraint_layout_wrapper_font_item);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is being removed or the data is changing, so the tap is
            // ignored entirely.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Apply the selected shadow style to the listener's preview
            FontStyleListener currentListener = FontStyleAdapter.this.listener;
            if (currentListener != null) {
                int adapterPosition = getAdapterPosition();
                EditorDialogFactory dialog = (EditorDialogFactory) currentListener;
                // The field is static, so the chosen index is shared by every EditorDialogFactory
                // instance, not just this dialog.
                EditorDialogFactory.selectedShadowIndex = adapterPosition;
                // The style is taken from StickerModel.getShadowStyles(), not this adapter's fonts
                // list, so both must share the same order.
                StickerModel.ShadowStyle style = (StickerModel.ShadowStyle) StickerModel.getShadowStyles().get(adapterPosition);
                dialog.previewText.setShadowLayer(style.radius, style.dx, style.dy, style.color);
                // Redraws the preview so the new shadow layer shows at once.
                dialog.previewText.invalidate();
                dialog.fontState.shadowStyle = style;
            }
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }
    }

    // 👇 Constructor
    public FontStyleAdapter(Context context, List<StickerModel.ShadowStyle> fonts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // One view type per position, so holders are never recycled between rows.
        return position;
    }

    // 👇 Bind data to view
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontStyleViewHolder styleHolder = (FontStyleViewHolder) holder;
        StickerModel.ShadowStyle style = this.fonts.get(position);

        // Only the shadow is set here; the sample text itself comes from the item_font layout.
        styleHolder.textView.setShadowLayer(style.radius, style.dx, style.dy, style.color);

        // Highlight selected item
        ConstraintLayout wrapper = styleHolder.wrapper;
        int drawableRes = this.selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view;
        wrapper.setBackground(ContextCompat.getDrawable(this.context, drawableRes));
    }

    // 👇 Create new ViewHolder
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontStyleViewHolder(inflater.inflate(R.layout.item_font, parent, false));
    }

    // 👇 Listener interface for shadow style selection
    public interface FontStyleListener {
    }
}
