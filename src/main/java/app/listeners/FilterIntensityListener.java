/*
 * Forwards each scroll of the editor's degree seek bar to the editor view as filter intensity;
 * scroll start and end are ignored.
 */
package app.listeners;

import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.utils.DegreeSeekBar;

public final class FilterIntensityListener implements DegreeSeekBar.ScrollingListener {
    public final EditorActivity activity;

    public FilterIntensityListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStart() {
    }

    @Override
    public final void onScrolled(int currentDegrees) {
        // Degrees scale by 1/100, so 75 becomes 0.75.
        activity.editorView.setFilterIntensity(((float) currentDegrees) / 100.0f);
    }

    @Override
    public final void onScrollEnd() {
    }
}
