/*
 * ButterKnife.bind in PhotoFrameActivity finds this class by name and calls its constructor with
 * the window's decor view. The constructor looks up the five views declared with @BindView and
 * stores each one, cast to its field's type, in the activity. No target is kept, and unbind leaves
 * the fields set, so calling it has no effect however often it runs.
 */
package newyear.photo.frame.editor.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import newyear.photo.frame.editor.R;

import butterknife.internal.Utils;

public class PhotoFrameActivity_ViewBinding implements Unbinder {

    public PhotoFrameActivity_ViewBinding(PhotoFrameActivity photoFrameActivity, View view) {
        photoFrameActivity.btnBack = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.btnBack, "field 'btnBack'"), R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        photoFrameActivity.linear_ad = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.linear_ad, "field 'linear_ad'"), R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        photoFrameActivity.btnHome = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.btnHome, "field 'btnHome'"), R.id.btnHome, "field 'btnHome'", ImageView.class);
        // The pager_frames view must be a NonSwipeableViewPager or a subclass of it; any other
        // class makes castView throw IllegalStateException.
        photoFrameActivity.mViewPager = (NonSwipeableViewPager) Utils.castView(Utils.findRequiredView(view, R.id.pager_frames, "field 'mViewPager'"), R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
        photoFrameActivity.textTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.text_action_bar_title, "field 'textTitle'"), R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
