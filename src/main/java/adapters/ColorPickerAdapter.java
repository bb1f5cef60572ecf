/*
 * Shows a palette of color swatches for a text-background editor and applies the tapped color
 * straight to that editor. The palette is built once from AnalyticsLogger.getColorList.
 * selectedPosition is shared by two parts: binding, which shows the check indicator only on that
 * row, and the click handler, which updates it and rebinds the list. The listener must be an
 * EditorDialogFactory, since clicks cast it to one.
 */
package adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.EditorDialogFactory;
import analytics.AnalyticsLogger;
import premium.PremiumChecker;
import newyear.photo.frame.editor.R;
import views.ViewInflater;

public final class ColorPickerAdapter extends RecyclerView.Adapter {

    public int selectedPosition;
    public ArrayList<ColorItem> items = new ArrayList();
    public ColorSelectListener listener;

    public interface ColorSelectListener {
    }

    public final int getItemCount() {
        return items.size();
    }

    public ColorPickerAdapter(ColorSelectListener colorSelectListener) {

        this.listener = colorSelectListener;

        List colorList = AnalyticsLogger.getColorList();
        // Leaves out the last two entries of the list, so a list of two or fewer entries gives an
        // empty palette. Each kept entry must be a string that Color.parseColor accepts, or the
        // constructor throws IllegalArgumentException.
        for (int i = 0; i < colorList.size() - 2; i++) {

            items.add(new ColorItem(Color.parseColor((String) colorList.get(i))));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;

        ColorItem colorItem = items.get(position);

        // xử lý nền hoặc màu
        if (colorItem.isColor) {
            holder.squareView.setBackgroundColor(colorItem.color);
        } else {
            holder.squareView.setBackgroundResource(colorItem.color);
        }

        int selectedPosition = this.selectedPosition;

        // The indicator is set both ways because recycled holders would otherwise keep a stale
        // check mark.
        if(selectedPosition == position) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_color_text, viewGroup, false));
    }

    public final class ColorItem {
        public int color;
        public boolean isColor;

        public ColorItem(int color) {
            this.color = color;
            this.isColor = true;
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ImageView selectedIndicator;

        public ColorViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            selectedIndicator = view.findViewById(R.id.view_selected);


            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A holder can have no adapter position while a layout is pending or after its row is
            // removed. The tap is then ignored instead of indexing items with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            selectedPosition = getAdapterPosition();
            ColorItem colorItem = items.get(selectedPosition);
            EditorDialogFactory dialog = (EditorDialogFactory) listener;
            dialog.previewView.setBackgroundColor(colorItem.color);
            dialog.textBackground.color = colorItem.color;
            dialog.backgroundOptions.setEnabled(true);
            dialog.textBackground.enabled = true;
            // Turning on the background switch keeps the switch consistent with
            // textBackground.enabled, which was just set.
            if (!dialog.backgroundSwitch.isChecked()) {
                dialog.backgroundSwitch.setChecked(true);
            }

            // rounded preview background in the chosen color with the current alpha
            int red = Color.red(dialog.textBackground.color);
            int green = Color.green(dialog.textBackground.color);
            int blue = Color.blue(dialog.textBackground.color);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.argb(dialog.textBackground.alpha, red, green, blue));
            drawable.setCornerRadius(PremiumChecker.dpToPx(dialog.requireContext(), dialog.textBackground.radius));
            dialog.previewView.setBackground(drawable);
            // Rebinds every row so the indicator moves to the new selection.
            notifyDataSetChanged();
        }
    }
}
