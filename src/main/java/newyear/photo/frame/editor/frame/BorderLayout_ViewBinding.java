/*
 * Fills BorderLayout's seven view fields from a root view. Each id is looked up with
 * Utils.findRequiredView and cast with Utils.castView to the field's widget type, and the quoted
 * field description names the field in the error if the view is absent or of another type. unbind
 * leaves the fields set.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

public class BorderLayout_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind(target, source) builds this binder with the same two arguments, so
     * construction is the whole binding. The lookups search view and its descendants.
     */
    public BorderLayout_ViewBinding(BorderLayout borderLayout, View view) {
        borderLayout.borderApply = Utils.castView(Utils.findRequiredView(view, R.id.borderApply, "field 'borderApply'"), R.id.borderApply, "field 'borderApply'", ImageView.class);
        borderLayout.borderCancel = Utils.castView(Utils.findRequiredView(view, R.id.borderCancel, "field 'borderCancel'"), R.id.borderCancel, "field 'borderCancel'", ImageView.class);
        borderLayout.layoutBorder = Utils.castView(Utils.findRequiredView(view, R.id.layoutBorder, "field 'layoutBorder'"), R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
        borderLayout.layoutBorderCorner = Utils.castView(Utils.findRequiredView(view, R.id.layoutBorderCorner, "field 'layoutBorderCorner'"), R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
        borderLayout.seekBarCornerBorder = Utils.castView(Utils.findRequiredView(view, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'"), R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
        borderLayout.seekBarSizeBorder = Utils.castView(Utils.findRequiredView(view, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'"), R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
        borderLayout.seekBarSpaceBorder = Utils.castView(Utils.findRequiredView(view, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'"), R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    }

    @Override
    public void unbind() {
    }
}
