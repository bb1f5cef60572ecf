/*
 * Hides a wing row's loading spinner when its Glide request ends, on success or on failure.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ItemLoadListener implements RequestListener {
    public final WingAdapter.WingViewHolder viewHolder;

    public ItemLoadListener(WingAdapter.WingViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.viewHolder.loadingProgress.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its usual failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.viewHolder.loadingProgress.setVisibility(View.GONE);
        // Returning false lets Glide place the loaded drawable into the row's ImageView.
        return false;
    }
}
