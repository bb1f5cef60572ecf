/*
 * Feeds a list-style view with one row per album: a cover thumbnail loaded through Glide, the
 * album name and the album's photo count. getView reuses recycled rows by keeping an
 * AlbumViewHolder in each row's tag, so the findViewById lookups run only when a row is first
 * inflated, and binding is handed to the holder.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import newyear.photo.frame.editor.R;

import models.PhotoPickerItem;
import views.ViewInflater;

public final class AlbumAdapter3 extends BaseAdapter {
    public List<PhotoPickerItem> albums;
    public RequestManager requestManager;

    public AlbumAdapter3(RequestManager requestManager2, List<PhotoPickerItem> list) {
        this.albums = list;
        this.requestManager = requestManager2;
    }

    @Override
    public int getCount() {
        return this.albums.size();
    }

    @Override
    public Object getItem(int arg2) {
        return this.albums.get(arg2);
    }

    @Override
    public long getItemId(int arg3) {
        // The id comes from the item's hashCode rather than its position, so two equal items
        // report the same id.
        return ((long) this.albums.get(arg3).hashCode());
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        AlbumViewHolder albumViewHolder;
        // A null view means there is nothing to recycle, so a row is inflated and its holder is
        // created and stored in the tag; otherwise the holder stored there earlier is read back.
        if (view == null) {
            view = ViewInflater.inflate(viewGroup, R.layout.item_directory, viewGroup, false);
            albumViewHolder = new AlbumViewHolder(view);
            view.setTag(albumViewHolder);
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        PhotoPickerItem album = this.albums.get(position);
        albumViewHolder.eachItemDetails(album);
        return view;
    }

    public final class AlbumViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;

        public AlbumViewHolder(View view) {
            this.coverView = (ImageView) view.findViewById(R.id.image_view_cover_album);
            this.nameView = (TextView) view.findViewById(R.id.text_view_name);
            this.countView = (TextView) view.findViewById(R.id.text_view_count);
        }

        @SuppressLint("SetTextI18n")
        void eachItemDetails(PhotoPickerItem album) {
            RequestOptions requestOptions = new RequestOptions();
            // Turns off animation and transformations and fixes the requested size at 800 by 800
            // pixels.
            requestOptions.dontAnimate().dontTransform().override(800, 800);
            // These options become the shared request manager's defaults before the load, and
            // thumbnail(0.1f) shows a tenth-size copy until the full cover arrives.
            requestManager.setDefaultRequestOptions(requestOptions).load(album.coverPath).thumbnail(0.1f).into(this.coverView);
            this.nameView.setText(album.albumName);
            // Concatenating with an empty string turns the count into text; for example, an album
            // with 12 photos shows "12".
            this.countView.setText("" + album.photos.size());
        }
    }
}
