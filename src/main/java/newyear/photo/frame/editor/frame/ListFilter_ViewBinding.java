/*
 * Fills each view field of a ListFilter panel from a root view. Every lookup goes through
 * Utils.findRequiredView, which throws if the id is absent from the layout, then Utils.castView,
 * which checks the view against the field's type; the quoted field name in each call is the label
 * used in those errors. ButterKnife.bind in ListFilter's constructor finds this class by its name
 * and runs it against the window's decor view.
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

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

/**
 * View binding for the filter panel.
 */
public class ListFilter_ViewBinding implements Unbinder {
    /**
     * Each field depends only on its own id, so the order does not matter; a missing id stops
     * construction before the fields after it are set.
     */
    public ListFilter_ViewBinding(ListFilter listFilter, View view) {
        listFilter.bgOriginFilter = Utils.castView(Utils.findRequiredView(view, R.id.bgOriginFilter, "field 'bgOriginFilter'"), R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
        listFilter.filterApply = Utils.castView(Utils.findRequiredView(view, R.id.filterApply, "field 'filterApply'"), R.id.filterApply, "field 'filterApply'", ImageView.class);
        listFilter.txtfilter = Utils.castView(Utils.findRequiredView(view, R.id.txtfilter, "field 'txtfilter'"), R.id.txtfilter, "field 'txtfilter'", TextView.class);
        listFilter.filterCancel = Utils.castView(Utils.findRequiredView(view, R.id.filterCancel, "field 'filterCancel'"), R.id.filterCancel, "field 'filterCancel'", ImageView.class);
        listFilter.filterOriginal = Utils.castView(Utils.findRequiredView(view, R.id.filterOriginal, "field 'filterOriginal'"), R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
        listFilter.layoutListFilter = Utils.castView(Utils.findRequiredView(view, R.id.layoutListFilter, "field 'layoutListFilter'"), R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
        listFilter.listFilter = Utils.castView(Utils.findRequiredView(view, R.id.listFilter, "field 'listFilter'"), R.id.listFilter, "field 'listFilter'", LinearLayout.class);
        listFilter.loadingListFilter = Utils.castView(Utils.findRequiredView(view, R.id.loadingListFilter, "field 'loadingListFilter'"), R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
        listFilter.seekBarAlphaFilter = Utils.castView(Utils.findRequiredView(view, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'"), R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
        listFilter.txtAlphaFilter = Utils.castView(Utils.findRequiredView(view, R.id.txtAlphaFilter, "field 'txtAlphaFilter'"), R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
        listFilter.txtTitleAlphaFilter = Utils.castView(Utils.findRequiredView(view, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'"), R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
    }

    /**
     * Clears nothing, so the panel's fields keep their views after unbind.
     */
    public void unbind() {
    }
}
