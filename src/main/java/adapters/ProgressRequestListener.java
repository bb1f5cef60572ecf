/*
 * A Glide request listener that holds one DripAdapter tile holder; DripAdapter creates a new one
 * on each bind.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Drives a drip tile's spinner. It hides when the load succeeds or fails.
 */
public final class ProgressRequestListener implements RequestListener {
    public final DripAdapter.DripViewHolder holder;

    public ProgressRequestListener(DripAdapter.DripViewHolder dripViewHolder) {
        this.holder = dripViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target target, boolean z) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide continue its normal failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded drawable into the ImageView itself.
        return false;
    }
}
