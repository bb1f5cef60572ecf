/*
 * Maps scrolls of a degree seek bar onto the value of the adjustment selected in the editor, then
 * reapplies every adjustment to the filter surface.
 */
package app.listeners;

import adapters.AdjustAdapter;

import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.utils.DegreeSeekBar;

public final class DegreeSeekListener implements DegreeSeekBar.ScrollingListener {
    public final EditorActivity activity;

    public DegreeSeekListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStart() {
    }

    @Override
    public final void onScrolled(int currentDegrees) {
        AdjustAdapter.AdjustItem item = (AdjustAdapter.AdjustItem) activity.adjustAdapter.items.get(activity.adjustAdapter.selectedIndex);
        // This is a linear map of degrees onto the item's range, since (max - mid) / 50 equals
        // (max - min) / 100. With min 0 and max 100, -50 gives 0, 0 gives 50 and 50 gives 100.
        item.value = (((Math.abs(currentDegrees + 50) * ((item.maxValue - ((item.minValue + item.maxValue) / 2.0f)) / 50.0f)) + item.minValue));
        activity.filterManager.surfaceView.setFilterWithConfig(activity.adjustAdapter.formatValues());
    }

    @Override
    public final void onScrollEnd() {
    }
}
