package tasks;

import newyear.photo.frame.editor.activities.CollageActivity;

/** Kind 6: once the collage screen is laid out, slides the per-photo tools out of sight. */
public final class DelayedLayoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedLayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CollageActivity activity = (CollageActivity) target;
        activity.slideDown(activity.toolsCollageRecyclerView);
    }
}
