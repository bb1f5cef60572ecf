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

import n2.c_2;

import newyear.photo.frame.editor.R;

/**
 * Binds twelve views of the activity from the given root view by resource id, each cast to the
 * type of its field. Each line passes the same id and quoted field description to both calls; keep
 * them in step when renaming a field or id.
 */
public class FilterEffectsActivity_ViewBinding implements Unbinder {
    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity activity, View view) {
        // The field names match the activity's fields as they stand, including layoutSeerBar,
        // which holds the layoutSeekBar view.
        activity.aviLoading = c_2.a(c_2.b(view, R.id.avi_loading, "field 'aviLoading'"), R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        activity.gpuImage = c_2.a(c_2.b(view, R.id.gpu_image_photo, "field 'gpuImage'"), R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        activity.imageApply = c_2.a(c_2.b(view, R.id.effectApply, "field 'imageApply'"), R.id.effectApply, "field 'imageApply'", ImageView.class);
        activity.imageCancel = c_2.a(c_2.b(view, R.id.effectCancel, "field 'imageCancel'"), R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        activity.imageOrigin = c_2.a(c_2.b(view, R.id.imageOriginEffect, "field 'imageOrigin'"), R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        activity.layoutLoading = c_2.a(c_2.b(view, R.id.linear_loading, "field 'layoutLoading'"), R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        activity.layoutSeerBar = c_2.a(c_2.b(view, R.id.layoutSeekBar, "field 'layoutSeerBar'"), R.id.layoutSeekBar, "field 'layoutSeerBar'", LinearLayout.class);
        activity.linearListEffects = c_2.a(c_2.b(view, R.id.listEffect, "field 'linearListEffects'"), R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        activity.loadingEffect = c_2.a(c_2.b(view, R.id.loadingListEffect, "field 'loadingEffect'"), R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        activity.relativeOriginal = c_2.a(c_2.b(view, R.id.relative_original, "field 'relativeOriginal'"), R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        activity.seekBarAdjuster = c_2.a(c_2.b(view, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'"), R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        activity.textPercent = c_2.a(c_2.b(view, R.id.txtPercentageAdjuster, "field 'textPercent'"), R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }
}
