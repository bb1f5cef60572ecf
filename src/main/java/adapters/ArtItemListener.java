/*
 * Hides an art row's loading spinner once Glide finishes the request, whether the image loaded or
 * failed.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ArtItemListener implements RequestListener {
    public final ArtAdapter.ArtViewHolder viewHolder;

    public ArtItemListener(ArtAdapter.ArtViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        this.viewHolder.loadingProgress.setVisibility(View.GONE);
        // Returning false leaves Glide to apply its normal failure handling, such as any error
        // drawable, to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.viewHolder.loadingProgress.setVisibility(View.GONE);
        // Returning false lets Glide set the loaded drawable into the ImageView as usual.
        return false;
    }
}
