/*
 * Shows a list of sticker images whose entries are string models for Glide, such as paths or URLs,
 * and reports a picked sticker as a Bitmap. Binding loads each entry into the row's ImageView and
 * attaches a StickerClickListener holding the adapter, the bound position and the holder. On a
 * tap, that listener decodes the same entry again as a bitmap and passes it to
 * OnStickerPickListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import newyear.photo.frame.editor.R;

public final class StickerAdapter extends RecyclerView.Adapter {
    public Context context = null;
    /**
     * Assigned from the raw List given to the constructor, so an element is checked as a String
     * only when it is read.
     */
    public List<String> items = null;
    public OnStickerPickListener callback = null;

    public StickerAdapter(Context context, List items, StickerAdapter.OnStickerPickListener listener) {
        this.context = context;
        this.items = items;
        this.callback = listener;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_sticker, parent, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;

        // Glide loads asynchronously and cancels any earlier request on this ImageView when the
        // view is reused.
        Glide.with(this.context).load(this.items.get(position)).into(stickerHolder.imageView);
        // Each bind creates a new listener that captures this position, and it replaces the
        // listener left from the row's previous binding.
        holder.itemView.setOnClickListener(new StickerClickListener(this, position, stickerHolder));
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_view_item_sticker);
        }
    }

    public interface OnStickerPickListener {
        /**
         * Receives the fully decoded bitmap of the tapped sticker.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

}
