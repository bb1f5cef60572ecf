/*
 * Fills the eleven bound fields of ListFilmy from the activity's window when ButterKnife.bind runs
 * in the ListFilmy constructor. Each view is required and checked against its field type. A
 * missing id or a wrong type stops binding with an error that names the quoted field.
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

public class ListFilmy_ViewBinding implements Unbinder {
    public ListFilmy_ViewBinding(ListFilmy listFilmy, View view) {
        // Fields are assigned in a different order than they are declared; this is harmless
        // because each lookup stands alone and all of them finish before the constructor adds
        // listeners.
        listFilmy.bgOriginFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.bgOriginFilmy, "field 'bgOriginFilmy'"), R.id.bgOriginFilmy, "field 'bgOriginFilmy'", ImageView.class);
        listFilmy.FilmyApply = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.FilmyApply, "field 'FilmyApply'"), R.id.FilmyApply, "field 'FilmyApply'", ImageView.class);
        listFilmy.txtFlimy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txtFlimy, "field 'txtFlimy'"), R.id.txtFlimy, "field 'txtFlimy'", TextView.class);
        listFilmy.FilmyCancel = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.FilmyCancel, "field 'FilmyCancel'"), R.id.FilmyCancel, "field 'FilmyCancel'", ImageView.class);
        listFilmy.FilmyOriginal = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.FilmyOriginal, "field 'FilmyOriginal'"), R.id.FilmyOriginal, "field 'FilmyOriginal'", RelativeLayout.class);
        listFilmy.layoutListFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.layoutListFilmy, "field 'layoutListFilmy'"), R.id.layoutListFilmy, "field 'layoutListFilmy'", RelativeLayout.class);
        // listFilmy must be a LinearLayout, since the constructor sets its height and
        // FilterListLoader adds the finished row to it.
        listFilmy.listFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.listFilmy, "field 'listFilmy'"), R.id.listFilmy, "field 'listFilmy'", LinearLayout.class);
        listFilmy.loadingListFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.loadingListFilmy, "field 'loadingListFilmy'"), R.id.loadingListFilmy, "field 'loadingListFilmy'", ProgressBar.class);
        // The seek bar gets its change listener only after binding, in the ListFilmy constructor.
        listFilmy.seekBarAlphaFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'"), R.id.seekBarAlphaFilmy, "field 'seekBarAlphaFilmy'", SeekBar.class);
        listFilmy.txtAlphaFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'"), R.id.txtAlphaFilmy, "field 'txtAlphaFilmy'", TextView.class);
        listFilmy.txtTitleAlphaFilmy = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'"), R.id.txtTitleAlphaFilmy, "field 'txtTitleAlphaFilmy'", TextView.class);
    }

    /**
     * Nothing is released here, so the fields stay assigned after unbind.
     */
    public void unbind() {
    }
}
