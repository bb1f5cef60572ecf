/*
 * Fills a list with one row per album ImageModel, showing the album name and a Glide thumbnail
 * loaded from its file path. Each row gets a FolderClickListener that carries the row index. The
 * context must be an Activity, because both the constructor and getView cast it to one.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import callbacks.AlbumSelectListener;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.model.ImageModel;

public final class AlbumAdapter extends ArrayAdapter<ImageModel> {

    public Context context;
    public ArrayList<ImageModel> ds_album;
    public int layoutID = R.layout.item_album;

    @Override
    public final View getView(int i, View convertView, ViewGroup view) {
        View v;
        AlbumViewHolder holder;

        // The two child views are inflated and cached in a holder tag only for a new row; recycled
        // rows reuse that tag. The text, image load and click listener below run on both paths, so
        // a reused row never keeps the previous album's content or index.
        if (convertView == null) {
            v = ((Activity) context).getLayoutInflater().inflate(layoutID, view, false);

            holder = new AlbumViewHolder();
            holder.albumName = v.findViewById(R.id.text_view_name_album);
            holder.albumImage = (ImageView) v.findViewById(R.id.image_view_album);

            v.setTag(holder);
        } else {
            v = convertView;
            holder = (AlbumViewHolder) v.getTag();
        }

        ImageModel model = ds_album.get(i);
        holder.albumName.setText(model.getName());

        // The placeholder color shows until the file decodes, and also stays if the load fails.
        Glide.with(context)
                .load(new File(model.getPathFile()))
                .placeholder(R.color.dialog_color)
                .into(holder.albumImage);

        v.setOnClickListener(new FolderClickListener(this, i));
        return v;
    }

    public AlbumAdapter(Context context, ArrayList<ImageModel> arrayList) {
        super(context, R.layout.item_album, arrayList);

        this.context = context;
        this.ds_album = arrayList;

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public AlbumSelectListener listener;

    public static final class AlbumViewHolder {
        public ImageView albumImage;
        public TextView albumName;
    }
}
