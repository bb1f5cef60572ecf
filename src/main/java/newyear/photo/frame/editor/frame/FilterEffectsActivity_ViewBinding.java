/*
 * Binds twelve views of FilterEffectsActivity to their layout ids, in the style of Butter Knife
 * generated bindings. The constructor does all the work: it looks up each id inside the given view
 * and assigns the result to the matching activity field.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

/**
 * Implements Unbinder so callers can hold this binding and release it through one interface.
 */
public class FilterEffectsActivity_ViewBinding implements Unbinder {
    /**
     * The passed view must contain every id below. findRequiredView throws when an id is absent,
     * and castView throws when the view found is not of the expected class. Each quoted "field
     * '...'" string only names the field in that error message. Because lookups run in order, a
     * failure leaves the earlier fields assigned and the later ones untouched.
     */
    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity activity, View view) {
        activity.aviLoading = Utils.castView(Utils.findRequiredView(view, R.id.avi_loading, "field 'aviLoading'"), R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        activity.gpuImage = Utils.castView(Utils.findRequiredView(view, R.id.gpu_image_photo, "field 'gpuImage'"), R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        activity.imageApply = Utils.castView(Utils.findRequiredView(view, R.id.effectApply, "field 'imageApply'"), R.id.effectApply, "field 'imageApply'", ImageView.class);
        activity.imageCancel = Utils.castView(Utils.findRequiredView(view, R.id.effectCancel, "field 'imageCancel'"), R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        activity.imageOrigin = Utils.castView(Utils.findRequiredView(view, R.id.imageOriginEffect, "field 'imageOrigin'"), R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        activity.layoutLoading = Utils.castView(Utils.findRequiredView(view, R.id.linear_loading, "field 'layoutLoading'"), R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        // The field name layoutSeerBar must match the field declared in FilterEffectsActivity
        // exactly. Renaming one side without the other breaks compilation.
        activity.layoutSeerBar = Utils.castView(Utils.findRequiredView(view, R.id.layoutSeekBar, "field 'layoutSeerBar'"), R.id.layoutSeekBar, "field 'layoutSeerBar'", LinearLayout.class);
        activity.linearListEffects = Utils.castView(Utils.findRequiredView(view, R.id.listEffect, "field 'linearListEffects'"), R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        activity.loadingEffect = Utils.castView(Utils.findRequiredView(view, R.id.loadingListEffect, "field 'loadingEffect'"), R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        activity.relativeOriginal = Utils.castView(Utils.findRequiredView(view, R.id.relative_original, "field 'relativeOriginal'"), R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        activity.seekBarAdjuster = Utils.castView(Utils.findRequiredView(view, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'"), R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        activity.textPercent = Utils.castView(Utils.findRequiredView(view, R.id.txtPercentageAdjuster, "field 'textPercent'"), R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }

    public void unbind() {
    }
}
