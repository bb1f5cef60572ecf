/*
 * Connects the ListFilter fields to views in a given root view and clears them again.
 * ButterKnife.bind finds this class by the "_ViewBinding" name suffix and calls the constructor,
 * which looks up each id and casts the view. findRequiredViewAsType throws if an id is missing or
 * has the wrong type, so binding fails at once instead of leaving a null field. unbind nulls every
 * bound field and can be called only once.
 */
package newyear.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListFilter_ViewBinding implements Unbinder {
    private ListFilter target;

    /**
     * All eleven annotated fields are set here; a layout without any one of these ids makes the
     * constructor throw.
     */
    public ListFilter_ViewBinding(ListFilter target, View source) {
        this.target = target;

        target.bgOriginFilter = Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
        target.filterApply = Utils.findRequiredViewAsType(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
        target.txtfilter = Utils.findRequiredViewAsType(source, R.id.txtfilter, "field 'txtfilter'", TextView.class);
        target.filterCancel = Utils.findRequiredViewAsType(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
        target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
        target.layoutListFilter = Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
        target.listFilter = Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
        target.loadingListFilter = Utils.findRequiredViewAsType(
                source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class
        );
        target.seekBarAlphaFilter = Utils.findRequiredViewAsType(
                source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class
        );
        target.txtAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
        target.txtTitleAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
    }

    @Override
    public void unbind() {
        ListFilter target = this.target;
        // A second unbind call throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, and any later ListFilter call that reads them
        // will fail.
        target.bgOriginFilter = null;
        target.filterApply = null;
        target.txtfilter = null;
        target.filterCancel = null;
        target.filterOriginal = null;
        target.layoutListFilter = null;
        target.listFilter = null;
        target.loadingListFilter = null;
        target.seekBarAlphaFilter = null;
        target.txtAlphaFilter = null;
        target.txtTitleAlphaFilter = null;
    }
}
