/*
 * Hides an app row's loading indicator once Glide finishes an image request, whether the load
 * fails or succeeds.
 */
package adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressHideListener implements RequestListener  {

    public final AllAppAdapter.AppViewHolder viewHolder;

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        viewHolder.progressView.setVisibility(View.GONE);
        // Returning false lets Glide do its normal handling: here it shows any error drawable, and
        // in onResourceReady it sets the loaded image.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj1, Target target, DataSource dataSource, boolean z) {
        viewHolder.progressView.setVisibility(View.GONE);
        return false;
    }

    public ProgressHideListener(AllAppAdapter.AppViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
