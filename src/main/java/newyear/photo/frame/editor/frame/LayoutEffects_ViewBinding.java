/*
 * Finds the four child views of a LayoutEffects item by id and assigns them to its fields.
 * findRequiredView throws if an id is missing, and castView throws if a view has the wrong type.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class LayoutEffects_ViewBinding implements Unbinder {
    public LayoutEffects_ViewBinding(LayoutEffects target, View source) {
        target.gpuImage = Utils.castView(Utils.findRequiredView(source, R.id.gpu_image_filter, "field 'gpuImage'"), R.id.gpu_image_filter, "field 'gpuImage'", ImageView.class);
        target.relativeRoot = Utils.castView(Utils.findRequiredView(source, R.id.relative_root_item_effects, "field 'relativeRoot'"), R.id.relative_root_item_effects, "field 'relativeRoot'", RelativeLayout.class);
        target.textTitleFilter = Utils.castView(Utils.findRequiredView(source, R.id.text_item_effects, "field 'textTitleFilter'"), R.id.text_item_effects, "field 'textTitleFilter'", TextView.class);
        target.viewSelected = Utils.findRequiredView(source, R.id.viewEffectSelected, "field 'viewSelected'");
    }

    /**
     * Does nothing, so the target keeps its view references.
     */
    public void unbind() {
    }
}
