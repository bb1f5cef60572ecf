/*
 * Hides the progress bar of one DripAdapter2 holder when Glide finishes loading that holder's
 * thumbnail, whether the load fails or succeeds.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DripImageLoadListener implements RequestListener
{
   
   /**
    * Created once per bind, so each request clears the progress bar of the holder object it was
    * built with.
    */
   public final DripAdapter2.DripViewHolder holder;
   
   public DripImageLoadListener(DripAdapter2.DripViewHolder holder) {
      this.holder = holder;
   }
   
   @Override
   public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
      // Returning false lets Glide apply its usual failure handling.
      this.holder.progressBar.setVisibility(View.GONE);
      return false;
   }
   
   @Override
   public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable) resource;
      // Returning false lets Glide still place the drawable into the target.
      this.holder.progressBar.setVisibility(View.GONE);
      return false;
   }
}
