/*
 * Fills each view field of a ListFrame panel from the root passed in, through the same required
 * lookup and typed cast, which throw if an id is missing or a view has the wrong type.
 * ButterKnife.bind in ListFrame's constructor finds this class by its name.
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

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

/**
 * View binding for the frame panel.
 */
public class ListFrame_ViewBinding implements Unbinder {
    public ListFrame_ViewBinding(ListFrame listFrame, View view) {
        listFrame.frameApply = Utils.castView(Utils.findRequiredView(view, R.id.frameApply, "field 'frameApply'"), R.id.frameApply, "field 'frameApply'", ImageView.class);
        listFrame.txtframe = Utils.castView(Utils.findRequiredView(view, R.id.txtframe, "field 'txtframe'"), R.id.txtframe, "field 'txtframe'", TextView.class);
        listFrame.frameCancel = Utils.castView(Utils.findRequiredView(view, R.id.frameCancel, "field 'frameCancel'"), R.id.frameCancel, "field 'frameCancel'", ImageView.class);
        listFrame.layoutBottomListFrame = Utils.castView(Utils.findRequiredView(view, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'"), R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
        listFrame.layoutListFrame = Utils.castView(Utils.findRequiredView(view, R.id.layoutListFrame, "field 'layoutListFrame'"), R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        listFrame.loadingListFrame = Utils.castView(Utils.findRequiredView(view, R.id.loadingListFrame, "field 'loadingListFrame'"), R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
        // The RecyclerView field binds to the id horizontal_recycler_view, the one field whose id
        // differs from its name.
        listFrame.recyclerViewListFrame = Utils.castView(Utils.findRequiredView(view, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'"), R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
    }

    /**
     * Clears nothing; the fields keep their views after unbind.
     */
    public void unbind() {
    }
}
