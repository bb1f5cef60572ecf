/*
 * Binds the twelve view fields of the activity by looking up each id in the inflated view, and
 * sets them back to null on unbind. ButterKnife.bind(this) in onCreate runs this binding after
 * setContentView, so every id must exist in that layout. Unbind is allowed once per binding.
 */
package newyear.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import newyear.photo.frame.editor.R;

public class FilterEffectsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the binding as cleared.
     */
    private FilterEffectsActivity target;

    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        target.gpuImage = Utils.findRequiredViewAsType(source, R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        target.imageApply = Utils.findRequiredViewAsType(source, R.id.effectApply, "field 'imageApply'", ImageView.class);
        target.imageCancel = Utils.findRequiredViewAsType(source, R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        target.imageOrigin = Utils.findRequiredViewAsType(source, R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        target.layoutSeerBar = Utils.findRequiredViewAsType(source, R.id.layoutSeekBar, "field 'layoutSeerBar'", LinearLayout.class);
        target.linearListEffects = Utils.findRequiredViewAsType(source, R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        target.loadingEffect = Utils.findRequiredViewAsType(source, R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        target.relativeOriginal = Utils.findRequiredViewAsType(source, R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        target.seekBarAdjuster = Utils.findRequiredViewAsType(source, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        target.textPercent = Utils.findRequiredViewAsType(source, R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }


    @Override
    public void unbind() {
        FilterEffectsActivity target = this.target;
        // A second unbind throws instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity throws NullPointerException.
        target.aviLoading = null;
        target.gpuImage = null;
        target.imageApply = null;
        target.imageCancel = null;
        target.imageOrigin = null;
        target.layoutLoading = null;
        target.layoutSeerBar = null;
        target.linearListEffects = null;
        target.loadingEffect = null;
        target.relativeOriginal = null;
        target.seekBarAdjuster = null;
        target.textPercent = null;
    }
}
