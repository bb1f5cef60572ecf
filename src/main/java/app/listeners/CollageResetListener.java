/*
 * Handles three CollageActivity clicks by type: 0 saves the collage, 1 selects the border tab, and
 * any other value switches the background picker to its gradient list. That switch resets the
 * gradient list and restyles all three tabs so that only gradient looks active.
 */
package app.listeners;

import adapters.BackgroundAdapter;

import android.view.View;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;
import util.ColorUtils;

public final class CollageResetListener implements View.OnClickListener {

    public final int type;
    public final CollageActivity activity;

    public CollageResetListener(CollageActivity collageActivity, int i) {
        this.type = i;
        this.activity = collageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.saveCollage();
                return;
            case 1:
                this.activity.selectBorderTab();
                return;
            default:
                CollageActivity collageActivity = this.activity;
                // Scrolls back to the first gradient before the list is shown.
                collageActivity.gradientRecycler.scrollToPosition(0);
                ((BackgroundAdapter) collageActivity.gradientRecycler.getAdapter()).selectedPosition = -1;
                collageActivity.gradientRecycler.getAdapter().notifyDataSetChanged();
                // Afterwards only the gradient recycler of the three is visible. Tab text and
                // indicators are set to match: white and visible for gradient, gray text and
                // invisible indicators for colour and blur.
                collageActivity.colorRecycler.setVisibility(View.GONE);
                collageActivity.gradientRecycler.setVisibility(View.VISIBLE);
                collageActivity.blurRecycler.setVisibility(View.GONE);
                collageActivity.colorTabText.setTextColor(ColorUtils.getColor(collageActivity, R.color.grayText));
                collageActivity.gradientTabText.setTextColor(ColorUtils.getColor(collageActivity, R.color.white));
                collageActivity.blurTabText.setTextColor(ColorUtils.getColor(collageActivity, R.color.grayText));
                collageActivity.colorTabIndicator.setVisibility(View.INVISIBLE);
                collageActivity.gradientTabIndicator.setVisibility(View.VISIBLE);
                collageActivity.blurTabIndicator.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
