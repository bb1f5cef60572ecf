/*
 * Binds ToolsTop's three view fields: the constructor finds each view by id in the source view and
 * casts it to the field's type, and unbind sets them back to null. A second unbind throws, because
 * the target is cleared on the first call.
 */
package newyear.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ToolsTop_ViewBinding implements Unbinder {
  private ToolsTop target;

  public ToolsTop_ViewBinding(ToolsTop target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here with a message
    // naming the field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_top_back, "field 'btnBack'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_top_save, "field 'btnSave'", ImageView.class);
    target.layoutTopPhotoEditor = Utils.findRequiredViewAsType(source, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToolsTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnSave = null;
    target.layoutTopPhotoEditor = null;
  }
}
