/*
 * Fills the Holder's imgBackground when ButterKnife binds a background item view: the view with id
 * image_background is required and cast to ImageView, and a missing or wrong-typed view stops
 * binding with an error naming the field.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import newyear.photo.frame.editor.R;

public class ListBackground$ListBackgroundAdapter$Holder_ViewBinding implements Unbinder {
    public ListBackground$ListBackgroundAdapter$Holder_ViewBinding(ListBackground.ListBackgroundAdapter.Holder holder, View view) {
        holder.imgBackground = Utils.castView(Utils.findRequiredView(view, R.id.image_background, "field 'imgBackground'"), R.id.image_background, "field 'imgBackground'", ImageView.class);
    }

    public void unbind() {
    }
}
