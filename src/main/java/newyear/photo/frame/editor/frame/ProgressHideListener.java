/*
 * Glide request listener that hides one frame view holder's thumbnail progress bar once its image
 * load ends, whichever way it ends.
 */
package newyear.photo.frame.editor.frame;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final public class ProgressHideListener implements RequestListener {

    public final ListFrame.FrameAdapter.FrameViewHolder viewHolder;

    public ProgressHideListener(ListFrame.FrameAdapter.FrameViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    // Hide the thumbnail progress bar whether the Glide load succeeds or fails.
    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        viewHolder.thumbProgress.setVisibility(View.GONE);
        // Returning false lets Glide run its normal failure handling, such as showing an error
        // drawable if one was set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        viewHolder.thumbProgress.setVisibility(View.GONE);
        // Returning false leaves Glide to put the loaded resource into the target as usual.
        return false;
    }
}
