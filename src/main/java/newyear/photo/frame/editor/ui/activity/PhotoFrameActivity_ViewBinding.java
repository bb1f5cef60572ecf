/*
 * Fills PhotoFrameActivity's view fields from the inflated layout by id, and on unbind releases
 * them again; unbind may run only once.
 */
package newyear.photo.frame.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ui.custom.NonSwipeableViewPager;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second call is detected.
     */
    private PhotoFrameActivity target;

    public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target, View source) {
        this.target = target;

        target.btnBack = b_2.a(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.linear_ad = b_2.a(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        target.btnHome = b_2.a(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.mViewPager = b_2.a(source, R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.textTitle = b_2.a(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // viewShadow is looked up with no class argument, as its field is a plain View.
        target.viewShadow = b_2.a(source, R.id.view_shadow_top_common, "field 'viewShadow'");
    }

    @Override
    public void unbind() {
        PhotoFrameActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of clearing the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field lets the activity drop its references to the views.
        target.btnBack = null;
        target.linear_ad = null;
        target.btnHome = null;
        target.mViewPager = null;
        target.textTitle = null;
        target.viewShadow = null;
    }
}
