/*
 * Binds a list of saved files to item cards in a RecyclerView. onCreateViewHolder inflates one
 * card layout into an ItemHolder. onBindViewHolder sets the two icon overlays from the file path,
 * attaches a click listener holding the position, and loads the file through Glide into a
 * BitmapAspectTarget that receives both the adapter and the holder. getItemCount and every bind
 * read the same shared files list, so changes to it must be followed by adapter notifications.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import newyear.photo.frame.editor.R;
import views.ViewInflater;

/**
 * RecyclerView adapter for displaying saved creations in the My Creations gallery.
 */
public final class MyCreationAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<File> files;

    public MyCreationAdapter(Activity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
        files.size();
        LayoutInflater.from(this.activity);
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        // A path counts as video if ".mp4" appears anywhere in it. Both icons are set in each
        // branch because recycled holders keep the visibility from their previous position.
        if (files.get(i).getAbsolutePath().contains(".mp4")) {
            itemHolder.videoIcon.setVisibility(View.VISIBLE);
            itemHolder.transIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.videoIcon.setVisibility(View.GONE);
            itemHolder.transIcon.setVisibility(View.GONE);
        }
        // Each bind makes a new listener for the current position i and replaces the one left by
        // an earlier bind.
        itemHolder.itemView.setOnClickListener(new ItemClickListener(this, i));
        // The file is loaded by absolute path as a bitmap, and the target gets the holder so it
        // can place the result.
        Glide.with(activity)
                .asBitmap()
                .load(files.get(i).getAbsolutePath())
                .into(new BitmapAspectTarget(this, itemHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every item uses this one layout.
        return new ItemHolder(ViewInflater.inflate(viewGroup, R.layout.pf_item_sticker_photo_my_creation, viewGroup, false));
    }

    /**
     * Looks up its four child views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView image;
        public ImageView videoIcon;
        public ImageView transIcon;

        public ItemHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_sticker);
            videoIcon = view.findViewById(R.id.imgVideo);
            transIcon = view.findViewById(R.id.imgtrans);
            cardView = view.findViewById(R.id.card_view);
        }
    }
}
