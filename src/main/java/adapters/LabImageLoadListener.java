/*
 * Hides the progress bar of one LabAdapter holder once Glide ends the thumbnail request for it, on
 * failure or success alike.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LabImageLoadListener implements RequestListener
{
    
    /**
     * Built once per bind by LabAdapter, so each request clears the progress bar of the holder
     * object that started it.
     */
    public final LabAdapter.LabViewHolder holder;
    
    public LabImageLoadListener(LabAdapter.LabViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves the failure handling to Glide.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
    
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide still set the drawable on the image view.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
