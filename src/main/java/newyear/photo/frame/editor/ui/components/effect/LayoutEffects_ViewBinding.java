/*
 * Binds LayoutEffects' five view fields from the source view by id: four are cast to ImageView,
 * RelativeLayout or TextView, and viewSelected is kept as a plain View. Each lookup is required,
 * so a missing view fails with a message naming the field. unbind sets every field back to null
 * and clears the target, so calling it a second time throws IllegalStateException.
 */
package newyear.photo.frame.editor.ui.components.effect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class LayoutEffects_ViewBinding implements Unbinder {
  private LayoutEffects target;

  public LayoutEffects_ViewBinding(LayoutEffects target, View source) {
    this.target = target;

    target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image_filter, "field 'gpuImage'", ImageView.class);
    target.imageLock = Utils.findRequiredViewAsType(source, R.id.image_lock_effect, "field 'imageLock'", ImageView.class);
    target.relativeRoot = Utils.findRequiredViewAsType(source, R.id.relative_root_item_effects, "field 'relativeRoot'", RelativeLayout.class);
    target.textTitleFilter = Utils.findRequiredViewAsType(source, R.id.text_item_effects, "field 'textTitleFilter'", TextView.class);
    // Not cast, because LayoutEffects only changes this view's visibility.
    target.viewSelected = Utils.findRequiredView(source, R.id.viewEffectSelected, "field 'viewSelected'");
  }

  @Override
  public void unbind() {
    LayoutEffects target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gpuImage = null;
    target.imageLock = null;
    target.relativeRoot = null;
    target.textTitleFilter = null;
    target.viewSelected = null;
  }
}
