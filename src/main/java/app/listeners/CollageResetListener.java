package app.listeners;

import adapters.BackgroundAdapter;

import android.view.View;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.CollageActivity;
import util.ColorUtils;

/**
 * Type 0 saves the collage and type 1 opens the border tab. Any other type switches the background
 * picker to the gradient list.
 */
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
                CollageActivity collageActivity = this.activity;
                CollageActivity collageActivity2 = CollageActivity.activeInstance;
                collageActivity.saveCollage();
                return;
            case 1:
                CollageActivity collageActivity3 = this.activity;
                CollageActivity collageActivity4 = CollageActivity.activeInstance;
                collageActivity3.selectBorderTab();
                return;
            default:
                CollageActivity collageActivity5 = this.activity;
                collageActivity5.gradientRecycler.scrollToPosition(0);
                ((BackgroundAdapter) collageActivity5.gradientRecycler.getAdapter()).selectedPosition = -1;
                collageActivity5.gradientRecycler.getAdapter().notifyDataSetChanged();
                // Exactly one of the three lists stays visible.
                collageActivity5.colorRecycler.setVisibility(View.GONE);
                collageActivity5.gradientRecycler.setVisibility(View.VISIBLE);
                collageActivity5.blurRecycler.setVisibility(View.GONE);
                // Only the gradient tab gets white text and a visible indicator. The colour and
                // blur tabs go gray with hidden indicators.
                collageActivity5.colorTabText.setTextColor(ColorUtils.getColor(collageActivity5, R.color.grayText));
                collageActivity5.gradientTabText.setTextColor(ColorUtils.getColor(collageActivity5, R.color.white));
                collageActivity5.blurTabText.setTextColor(ColorUtils.getColor(collageActivity5, R.color.grayText));
                collageActivity5.colorTabIndicator.setVisibility(View.INVISIBLE);
                collageActivity5.gradientTabIndicator.setVisibility(View.VISIBLE);
                collageActivity5.blurTabIndicator.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
