/*
 * Fills ListLayout's annotated view fields by finding each id in the given view and casting it to
 * the field's type; ButterKnife.bind in ListLayout's constructor reaches this class. A missing id
 * or a view of the wrong type makes Utils throw, naming the quoted field. unbind does nothing, so
 * ListLayout keeps its views.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListLayout_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public ListLayout_ViewBinding(ListLayout layoutEditListen, View view) {

        // Each line first requires the view to exist, then checks its type; the quoted string only
        // labels the error.
        layoutEditListen.layoutApply = Utils.castView(Utils.findRequiredView(view, R.id.layoutApply, "field 'layoutApply'"), R.id.layoutApply, "field 'layoutApply'", ImageView.class);
        layoutEditListen.layoutBottomLayout = Utils.castView(Utils.findRequiredView(view, R.id.layoutBottomLayout, "field 'layoutBottomLayout'"), R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
        layoutEditListen.layoutCancel = Utils.castView(Utils.findRequiredView(view, R.id.layoutCancel, "field 'layoutCancel'"), R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
        layoutEditListen.layoutListLayout = Utils.castView(Utils.findRequiredView(view, R.id.layoutListLayout, "field 'layoutListLayout'"), R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
        layoutEditListen.listLayout = Utils.castView(Utils.findRequiredView(view, R.id.listLayout, "field 'listLayout'"), R.id.listLayout, "field 'listLayout'", LinearLayout.class);
        layoutEditListen.loadingListLayout = Utils.castView(Utils.findRequiredView(view, R.id.loadingListLayout, "field 'loadingListLayout'"), R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    }
}
