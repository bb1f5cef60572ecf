/*
 * Fills PhotoGalleryActivity's view fields from the layout by id and wires clicks on the
 * image_back view to its onClick method; unbind clears the fields and removes that click listener,
 * and may run only once.
 */
package newyear.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import newyear.photo.frame.editor.R;

public class PhotoGalleryActivity_ViewBinding implements Unbinder {
    private PhotoGalleryActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on the image_back view.
     */
    private View viewImageBack;

    public PhotoGalleryActivity_ViewBinding(final PhotoGalleryActivity target, View source) {
        this.target = target;

        View view;
        target.btnBack = b_2.a(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.btnHome = b_2.a(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.gridPhoto = b_2.a(source, R.id.grid_gallery_photo, "field 'gridPhoto'", GridView.class);
        target.linear_ad = b_2.a(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.relative_no_photo = b_2.a(source, R.id.relative_no_photo, "field 'relative_no_photo'", RelativeLayout.class);
        target.textTitle = b_2.a(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        target.viewShadow = b_2.a(source, R.id.view_shadow_top_common, "field 'viewShadow'");
        // image_back has no field of its own; it is looked up just to attach the click handler.
        view = b_2.a(source, R.id.image_back, "method 'onClick'");
        viewImageBack = view;
        // The listener's a method passes the clicked view straight to target.onClick.
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoGalleryActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because target was cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnBack = null;
        target.btnHome = null;
        target.gridPhoto = null;
        target.linear_ad = null;
        target.relative_no_photo = null;
        target.textTitle = null;
        target.viewShadow = null;

        // Removing the listener drops the view's reference to it, and that listener holds the
        // activity.
        viewImageBack.setOnClickListener(null);
        viewImageBack = null;
    }
}
