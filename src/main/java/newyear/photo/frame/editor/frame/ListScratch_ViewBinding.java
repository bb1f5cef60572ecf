/*
 * Fills eleven view fields of a ListScratch target from an already inflated view tree, matching
 * each field to one layout id and widget type. Every lookup goes through ButterKnife's
 * findRequiredView and castView. The first throws when the id is absent, and the second throws
 * when the view has another class. Each failure message names the field, so a layout edit that
 * drops or retypes one of these ids stops construction at that field.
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
import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListScratch_ViewBinding implements Unbinder {
  /**
   * Fields are assigned in declaration order, so an exception partway through leaves the earlier
   * fields set and the later ones unset on the target.
   */
  public ListScratch_ViewBinding(ListScratch target, View source) {
    target.bgOriginScratch = Utils.castView(Utils.findRequiredView(source, R.id.bgOriginScratch, "field 'bgOriginScratch'"),
        R.id.bgOriginScratch, "field 'bgOriginScratch'", ImageView.class);
    target.scratchApply = Utils.castView(Utils.findRequiredView(source, R.id.ScratchApply, "field 'scratchApply'"),
        R.id.ScratchApply, "field 'scratchApply'", ImageView.class);
    target.txtscratches = Utils.castView(Utils.findRequiredView(source, R.id.txtscratches, "field 'txtscratches'"),
        R.id.txtscratches, "field 'txtscratches'", TextView.class);
    target.scratchCancel = Utils.castView(Utils.findRequiredView(source, R.id.ScratchCancel, "field 'scratchCancel'"),
        R.id.ScratchCancel, "field 'scratchCancel'", ImageView.class);
    target.scratchOriginal = Utils.castView(Utils.findRequiredView(source, R.id.ScratchOriginal, "field 'scratchOriginal'"),
        R.id.ScratchOriginal, "field 'scratchOriginal'", RelativeLayout.class);
    target.layoutListScratch = Utils.castView(Utils.findRequiredView(source, R.id.layoutListScratch, "field 'layoutListScratch'"),
        R.id.layoutListScratch, "field 'layoutListScratch'", RelativeLayout.class);
    target.listScratch = Utils.castView(Utils.findRequiredView(source, R.id.listScratch, "field 'listScratch'"),
        R.id.listScratch, "field 'listScratch'", LinearLayout.class);
    target.loadingListScratch = Utils.castView(Utils.findRequiredView(source, R.id.loadingListScratch, "field 'loadingListScratch'"),
        R.id.loadingListScratch, "field 'loadingListScratch'", ProgressBar.class);
    target.seekBarAlphaScratch = Utils.castView(Utils.findRequiredView(source, R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'"),
        R.id.seekBarAlphaScratch, "field 'seekBarAlphaScratch'", SeekBar.class);
    target.txtAlphaScratch = Utils.castView(Utils.findRequiredView(source, R.id.txtAlphaScratch, "field 'txtAlphaScratch'"),
        R.id.txtAlphaScratch, "field 'txtAlphaScratch'", TextView.class);
    target.txtTitleAlphaScratch = Utils.castView(Utils.findRequiredView(source, R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'"),
        R.id.txtTitleAlphaScratch, "field 'txtTitleAlphaScratch'", TextView.class);
  }

    /**
     * Clears nothing: the target keeps referencing the bound views after this call.
     */
    public void unbind() {
    }
}
