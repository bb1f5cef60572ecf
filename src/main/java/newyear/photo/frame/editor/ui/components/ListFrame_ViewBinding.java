/*
 * Connects the ListFrame fields to views in a given root view and clears them again.
 * ButterKnife.bind creates it by the "_ViewBinding" name suffix; the constructor looks up each id
 * and casts the view, and findRequiredViewAsType throws when an id is missing or has the wrong
 * type. unbind nulls all seven fields and throws if it is called a second time.
 */
package newyear.photo.frame.editor.ui.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListFrame_ViewBinding implements Unbinder {
    private ListFrame target;

    public ListFrame_ViewBinding(ListFrame target, View source) {
        this.target = target;

        target.frameApply = Utils.findRequiredViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
        target.txtframe = Utils.findRequiredViewAsType(source, R.id.txtframe, "field 'txtframe'", TextView.class);
        target.frameCancel = Utils.findRequiredViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
        target.layoutBottomListFrame = Utils.findRequiredViewAsType(
                source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class
        );
        target.layoutListFrame = Utils.findRequiredViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        target.loadingListFrame = Utils.findRequiredViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
        // The RecyclerView is bound from the id horizontal_recycler_view, whose name differs from
        // the field name.
        target.recyclerViewListFrame = Utils.findRequiredViewAsType(
                source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class
        );
    }

    @Override
    public void unbind() {
        ListFrame target = this.target;
        // The target is dropped on the first unbind, so a repeat call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, ListFrame methods that touch these views no longer have them.
        target.frameApply = null;
        target.txtframe = null;
        target.frameCancel = null;
        target.layoutBottomListFrame = null;
        target.layoutListFrame = null;
        target.loadingListFrame = null;
        target.recyclerViewListFrame = null;
    }
}
