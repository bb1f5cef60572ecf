/*
 * Shows STYLE_COUNT rows, each previewed by a frame image decoded from assets. A tap loads the
 * matching mask and frame and passes them to the listener as a MaskFramePair. Row position p maps
 * to file number p + 1, so row 0 uses image_frame_1 and image_mask_1.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.MaskFramePair;
import newyear.photo.frame.editor.R;
import analytics.AnalyticsLogger;

/**
 * Splash-square styles, one per mask/frame pair in assets/frame.
 */
public final class SplashSquareAdapter extends RecyclerView.Adapter<SplashSquareAdapter.StyleHolder> {
    public interface OnSplashSelectedListener {
        void applySplash(MaskFramePair pair);
    }

    /**
     * getItemCount returns this value, so each extra style needs the count raised and a numbered
     * mask and frame pair in assets/frame.
     */
    public static final int STYLE_COUNT = 1;
    public final Context context;
    public final OnSplashSelectedListener listener;
    public int selectedIndex;

    public SplashSquareAdapter(Context context, OnSplashSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        // The bitmap is decoded on every bind; loadAssetBitmap returns null for a missing or
        // unreadable file, which leaves the icon empty.
        holder.icon.setImageBitmap(AnalyticsLogger.loadAssetBitmap(context, "frame/image_frame_" + (position + 1) + ".webp"));
        holder.name.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return STYLE_COUNT;
    }

    public final class StyleHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public StyleHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_editor_tool);
            name = view.findViewById(R.id.text_view_editor_tool);
            view.setOnClickListener(v -> {
                // With the single row, position 0 gives n = 1, the number used in both file names.
                selectedIndex = getLayoutPosition();
                int n = selectedIndex + 1;
                Bitmap mask = AnalyticsLogger.loadAssetBitmap(context, "frame/image_mask_" + n + ".webp");
                Bitmap frame = AnalyticsLogger.loadAssetBitmap(context, "frame/image_frame_" + n + ".webp");
                // Both bitmaps are decoded fresh on each tap and handed over; either may be null
                // if its asset cannot be read.
                listener.applySplash(new MaskFramePair(mask, frame));
            });
        }
    }
}
