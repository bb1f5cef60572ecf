/*
 * Binds the four views of one frame-list item by id into the fields of
 * FrameListAdapter.ViewHolder, throwing when a view is absent or has the wrong type.
 */
package newyear.photo.frame.editor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class FrameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FrameListAdapter$ViewHolder_ViewBinding(FrameListAdapter.ViewHolder holder, View view) {
        // Each lookup passes the field name, so the exception raised by Utils names the field
        // whose view is missing or miscast.
        holder.imgPhotoFrame = (ImageView)Utils.castView(Utils.findRequiredView(view, R.id.image_sticker, "field 'imgPhotoFrame'"), R.id.image_sticker, "field 'imgPhotoFrame'", ImageView.class);
        holder.img_download_frame = (RelativeLayout)Utils.castView(Utils.findRequiredView(view, R.id.img_download_frame, "field 'img_download_frame'"), R.id.img_download_frame, "field 'img_download_frame'", RelativeLayout.class);
        holder.header = (CardView)Utils.castView(Utils.findRequiredView(view, R.id.header, "field 'header'"), R.id.header, "field 'header'", CardView.class);
        holder.progressbar = (ProgressBar)Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progressbar'"), R.id.progress, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
