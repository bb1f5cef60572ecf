package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import binding.ViewUtils;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

/**
 * Binds the top bar's back button, save button and container into ToolsTop. Each id must exist
 * under view with the widget type it is cast to.
 */
public class ToolsTop_ViewBinding implements Unbinder {
    public ToolsTop_ViewBinding(ToolsTop toolsTop, View view) {
        toolsTop.btnBack = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.btn_top_back, "field 'btnBack'"), R.id.btn_top_back, "field 'btnBack'", ImageView.class);
        toolsTop.btnSave = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.btn_top_save, "field 'btnSave'"), R.id.btn_top_save, "field 'btnSave'", ImageView.class);
        toolsTop.layoutTopPhotoEditor = ViewUtils.castView(ViewUtils.findRequiredView(view, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'"), R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
    }
}
