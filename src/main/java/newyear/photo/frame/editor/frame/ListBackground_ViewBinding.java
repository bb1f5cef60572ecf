/*
 * Fills all eight bound fields of ListBackground when ButterKnife.bind runs in its constructor;
 * every lookup is required, so a missing id stops binding with an error naming the field.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListBackground_ViewBinding implements Unbinder {
    public ListBackground_ViewBinding(ListBackground listBackground, View view) {
        // The inner call finds the view by id under the root; the outer call searches again from
        // that view, which matches its own id, then checks that it is an ImageView, reporting the
        // quoted field on failure.
        listBackground.backgroundApply = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.image_bkg_apply, "field 'backgroundApply'"), R.id.image_bkg_apply, "field 'backgroundApply'", ImageView.class);
        listBackground.backgroundCancel = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.image_bkg_cancel, "field 'backgroundCancel'"), R.id.image_bkg_cancel, "field 'backgroundCancel'", ImageView.class);
        listBackground.layoutBackground = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.layout_background, "field 'layoutBackground'"), R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
        listBackground.linearContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.linear_container_bkg, "field 'linearContainer'"), R.id.linear_container_bkg, "field 'linearContainer'", LinearLayout.class);
        // Both lists must be RecyclerViews; their layout managers and adapters are attached
        // afterwards by the ListBackground constructor.
        listBackground.mListBkg = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.recycle_list_bkg, "field 'mListBkg'"), R.id.recycle_list_bkg, "field 'mListBkg'", RecyclerView.class);
        listBackground.mListColor = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.recycle_list_color, "field 'mListColor'"), R.id.recycle_list_color, "field 'mListColor'", RecyclerView.class);
        listBackground.progressLoading = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.progress_loading_bkg, "field 'progressLoading'"), R.id.progress_loading_bkg, "field 'progressLoading'", ProgressBar.class);
        listBackground.textReload = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.text_reload_bkg, "field 'textReload'"), R.id.text_reload_bkg, "field 'textReload'", TextView.class);
    }

    /**
     * Nothing is released here, so the fields keep their views after unbind.
     */
    public void unbind() {
    }
}
