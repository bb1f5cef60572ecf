/*
 * Sets ViewHolder.viewColor to the required view_color child of a swatch item view when
 * ButterKnife binds it; no cast is needed because the field is a plain View.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListBackground$ListColorAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ListBackground$ListColorAdapter$ViewHolder_ViewBinding(ListBackground.ListColorAdapter.ViewHolder viewHolder, View view) {
        viewHolder.viewColor = Utils.findRequiredView(view, R.id.view_color, "field 'viewColor'");
    }

    public void unbind() {
    }
}
