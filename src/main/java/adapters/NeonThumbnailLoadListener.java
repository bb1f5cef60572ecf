/*
 * Hides a neon thumbnail's progress bar when Glide finishes loading it, whether the load succeeds
 * or fails.
 */
package adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class NeonThumbnailLoadListener implements RequestListener {
    public final NeonAdapter.NeonViewHolder holder;

    public NeonThumbnailLoadListener(NeonAdapter.NeonViewHolder neonViewHolder) {
        this.holder = neonViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide's default handling in place, so the target still receives
        // any error drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        // Returning false lets Glide set the loaded image on the target as usual.
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
