/*
 * Shows one row per image folder in a RecyclerView: the folder's first image as the thumbnail, its
 * name and its image count. folders is filled from outside and read by position. A click goes to
 * FolderClickListener, which is given this adapter and the folder's data.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.LoadingStyleable;
import newyear.photo.frame.editor.R;

public final class FolderAdapter extends BaseListAdapter {
    /**
     * Holds ImageFolderUpdate items. getItemCount and onBindViewHolder read it directly, so after
     * any change the adapter must be notified before the list redraws.
     */
    public ArrayList folders = new ArrayList();
    public ItemClickCallback selectListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder host, int pos) {
        FolderViewHolder holder = (FolderViewHolder) host;
        ImageFolderUpdate folderData = (ImageFolderUpdate) folders.get(pos);
        // Each folder needs at least one image, because get(0) throws on an empty list.
        styleable.displayImage(folderData.images.get(0).path, holder.thumbnail);
        holder.folderName.setText(folderData.name);
        int folderSize = folderData.images.size();
        TextView textView = holder.photoCount;
        // Joining the count with an empty string turns it into text, so setText does not take the
        // int as a resource id.
        textView.setText("" + folderSize);
        holder.itemView.setOnClickListener(new FolderClickListener(this, folderData));
    }

    public FolderAdapter(Context context, LoadingStyleable listener, ItemClickCallback folderListener) {
        super(context, listener);
        selectListener = folderListener;
    }

    @Override
    public final int getItemCount() {
        return folders.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FolderViewHolder(inflater.inflate(R.layout.imagepicker_item_folder, parent, false));
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView folderName;
        public TextView photoCount;

        public FolderViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_folder_thumbnail);
            folderName = view.findViewById(R.id.text_folder_name);
            photoCount = view.findViewById(R.id.text_photo_count);
        }
    }
}
