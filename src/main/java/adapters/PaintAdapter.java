/*
 * Lists every color from AnalyticsLogger.getColorList as a tappable swatch for the editor's brush.
 * A tap on a swatch stores its position and casts listener to EditorActivity to reach its
 * paintManager. It sets the brush color when a brush exists, then rebinds all rows so the
 * selection marker follows selectedPosition.
 */
package adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import brush.BrushView;
import views.ViewInflater;
import listeners.PaintColorListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.EditorActivity;
import paint.PaintManager;
import analytics.AnalyticsLogger;

public final class PaintAdapter extends RecyclerView.Adapter {
    public PaintColorListener listener;
    /**
     * Starts at 0, marking the first color before any tap.
     */
    public int selectedPosition;
    /**
     * The list returned by getColorList must be an ArrayList, or this cast throws
     * ClassCastException when the adapter is created.
     */
    public ArrayList<String> colors = (ArrayList<String>) AnalyticsLogger.getColorList();

    public PaintAdapter(PaintColorListener listener2) {
        this.listener = listener2;
    }

    public final class PaintViewHolder extends RecyclerView.ViewHolder {
        public View squareView;
        public ImageView selectedView;

        public PaintViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.square_view);
            this.squareView = findViewById;
            View findViewById2 = itemView.findViewById(R.id.view_selected);
            this.selectedView = (ImageView) findViewById2;
            // Only the square takes clicks, not the whole row.
            this.squareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Uses the layout position, so it matches the swatch the user sees even while
                    // adapter updates are pending.
                    PaintAdapter.this.selectedPosition = PaintViewHolder.this.getLayoutPosition();
                    PaintColorListener colorListener = PaintAdapter.this.listener;
                    String str = PaintAdapter.this.colors.get(PaintAdapter.this.selectedPosition);
                    // The listener must be an EditorActivity; Color.parseColor below throws
                    // IllegalArgumentException for a string it can't parse.
                    PaintManager paintManager = ((EditorActivity) colorListener).paintManager;
                    int parseColor = Color.parseColor(str);
                    BrushView brushView = paintManager.brushView;
                    // Without a brush the color isn't applied, but the selection still moves.
                    if (brushView != null) {
                        brushView.setBrushColor(parseColor);
                    }
                    PaintAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaintAdapter.PaintViewHolder(ViewInflater.inflate(parent, R.layout.item_paint, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaintViewHolder viewHolder = (PaintViewHolder) holder;
        viewHolder.squareView.setBackgroundColor(Color.parseColor(this.colors.get(position)));
        viewHolder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
    }
}
