package select;

import android.view.View;

import collage.CollageGridItem;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.editor.CustomGridView;

/**
 * Kind 11: a collage piece was selected, so the per-photo tools slide up over the main tool bar
 * and editMode becomes 38 (the per-photo panel).
 */
public final class SelectListener implements CustomGridView.OnQueShotSelectedListener {
    public final Object target;
    public final int kind;

    public SelectListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onQueShotSelected(CollageGridItem item, int index) {
        CollageActivity activity = (CollageActivity) target;
        activity.editMode = 38;
        activity.toolsCollageRecyclerView.setVisibility(View.VISIBLE);
        activity.slideUp(activity.toolsCollageRecyclerView);
    }
}
