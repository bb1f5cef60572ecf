/*
 * Fills ListOverlay's annotated view fields from the given view, which is the activity's decor
 * view passed to ButterKnife.bind. Each of the eleven bindings finds the view by id, requires it
 * to exist and casts it to the declared type, throwing with the quoted field name if either check
 * fails. unbind is empty, so ListOverlay keeps referring to the bound views after unbinding.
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

public class ListOverlay_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public ListOverlay_ViewBinding(ListOverlay listOverlay, View view) {

        // Each assignment stands alone; the first one that throws ends the constructor and leaves
        // the later fields unset.
        listOverlay.bgOriginOverlay = Utils.castView(Utils.findRequiredView(view, R.id.bgOriginOverlay, "field 'bgOriginOverlay'"), R.id.bgOriginOverlay, "field 'bgOriginOverlay'", ImageView.class);
        listOverlay.overlayApply = Utils.castView(Utils.findRequiredView(view, R.id.OverlayApply, "field 'overlayApply'"), R.id.OverlayApply, "field 'overlayApply'", ImageView.class);
        listOverlay.txtoverlay = Utils.castView(Utils.findRequiredView(view, R.id.txtoverlay, "field 'txtoverlay'"), R.id.txtoverlay, "field 'txtoverlay'", TextView.class);
        listOverlay.overlayCancel = Utils.castView(Utils.findRequiredView(view, R.id.OverlayCancel, "field 'overlayCancel'"), R.id.OverlayCancel, "field 'overlayCancel'", ImageView.class);
        listOverlay.overlayOriginal = Utils.castView(Utils.findRequiredView(view, R.id.OverlayOriginal, "field 'overlayOriginal'"), R.id.OverlayOriginal, "field 'overlayOriginal'", RelativeLayout.class);
        // Must be a RelativeLayout; ListOverlay's setPanelVisibility toggles this view and its
        // constructor gives it the swallowing click listener.
        listOverlay.layoutListOverlay = Utils.castView(Utils.findRequiredView(view, R.id.layoutListOverlay, "field 'layoutListOverlay'"), R.id.layoutListOverlay, "field 'layoutListOverlay'", RelativeLayout.class);
        listOverlay.listOverlay = Utils.castView(Utils.findRequiredView(view, R.id.listOverlay, "field 'listOverlay'"), R.id.listOverlay, "field 'listOverlay'", LinearLayout.class);
        listOverlay.loadingListOverlay = Utils.castView(Utils.findRequiredView(view, R.id.loadingListOverlay, "field 'loadingListOverlay'"), R.id.loadingListOverlay, "field 'loadingListOverlay'", ProgressBar.class);
        // ListOverlay registers itself as this bar's change listener only after binding is
        // complete.
        listOverlay.seekBarAlphaOverlay = Utils.castView(Utils.findRequiredView(view, R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'"), R.id.seekBarAlphaOverlay, "field 'seekBarAlphaOverlay'", SeekBar.class);
        listOverlay.txtAlphaOverlay = Utils.castView(Utils.findRequiredView(view, R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'"), R.id.txtAlphaOverlay, "field 'txtAlphaOverlay'", TextView.class);
        listOverlay.txtTitleAlphaOverlay = Utils.castView(Utils.findRequiredView(view, R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'"), R.id.txtTitleAlphaOverlay, "field 'txtTitleAlphaOverlay'", TextView.class);
    }
}
