/*
 * RecyclerView adapter that shows the selected picker images as thumbnails. Each bound row loads
 * its image path with Glide and gets a RemoveItemClickListener, so tapping a thumbnail removes
 * that image from the picker's selection.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import newyear.photo.frame.editor.R;

import app.core.PickerImage;

public final class SelectedImageAdapter extends RecyclerView.Adapter {
    public SelectedImageAdapter.ItemRemoveListener listener;
    /**
     * The list is stored as passed in, so outside changes show up after the adapter is notified.
     */
    public List<PickerImage> items;
    public Context context;

    /**
     * Has no methods. RemoveItemClickListener casts it to
     * ImagePickerActivity.SelectedImageListener, so that is the type that works here.
     */
    public interface ItemRemoveListener {
    }

    public SelectedImageAdapter(Context context, List<PickerImage> items, ItemRemoveListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new SelectedImageAdapter.SelectedImageViewHolder(inflater.inflate(R.layout.image_picker_item_image_selected, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectedImageViewHolder holder = (SelectedImageViewHolder) viewHolder;
        PickerImage image = items.get(position);
        Glide.with(context).load(image.path).into(holder.image);
        // A new listener is set on each bind so a recycled holder removes the image it now shows,
        // not the one it showed before.
        holder.image.setOnClickListener(new RemoveItemClickListener(this, image));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        public SelectedImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
        }

        public ImageView image;
    }
}
