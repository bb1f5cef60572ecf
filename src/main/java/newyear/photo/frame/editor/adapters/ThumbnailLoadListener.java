/*
 * Glide request listener that hides a frame-list item's progress bar when its image load ends,
 * whether it succeeds or fails.
 */
package newyear.photo.frame.editor.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener {

    /**
     * Must be a FrameListAdapter.ViewHolder, because both callbacks cast it.
     */
    public final RecyclerView.ViewHolder holder;

    public ThumbnailLoadListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
        ((FrameListAdapter.ViewHolder) this.holder).progressbar.setVisibility(View.GONE);
        // Returning false leaves Glide's own handling in place, so the error drawable or the
        // loaded image is still set on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object result, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource = (Drawable) result;
        ((FrameListAdapter.ViewHolder) this.holder).progressbar.setVisibility(View.GONE);
        return false;
    }
}
