/*
 * Fills a font row's two text fields from its row view, the txt_name view for the font sample and
 * txtStt for the row number, when ListFontAdapter.ViewHolder calls ButterKnife.bind.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder viewHolder, View view) {
        viewHolder.txtContent = Utils.castView(Utils.findRequiredView(view, R.id.txt_name, "field 'txtContent'"), R.id.txt_name, "field 'txtContent'", TextView.class);
        viewHolder.txtIndex = Utils.castView(Utils.findRequiredView(view, R.id.txtStt, "field 'txtIndex'"), R.id.txtStt, "field 'txtIndex'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
