/*
 * ButterKnife binding for ToolsTop. It looks up the back button, save button and bar layout by id,
 * casts each to its widget type, and keeps the target so unbind can null those fields.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

public class ToolsTop_ViewBinding implements Unbinder {
    /**
     * Holds the bound ToolsTop until unbind. Null means the bindings were already cleared.
     */
    private ToolsTop target;

    public ToolsTop_ViewBinding(ToolsTop toolsTop, View view) {
        this.target = toolsTop;
        toolsTop.btnBack = Utils.castView(Utils.findRequiredView(view, R.id.btn_top_back, "field 'btnBack'"), R.id.btn_top_back, "field 'btnBack'", ImageView.class);
        toolsTop.btnSave = Utils.castView(Utils.findRequiredView(view, R.id.btn_top_save, "field 'btnSave'"), R.id.btn_top_save, "field 'btnSave'", ImageView.class);
        toolsTop.layoutTopPhotoEditor = Utils.castView(Utils.findRequiredView(view, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'"), R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ToolsTop target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before its fields are nulled.
        this.target = null;
        target.btnBack = null;
        target.btnSave = null;
        target.layoutTopPhotoEditor = null;
    }
}
