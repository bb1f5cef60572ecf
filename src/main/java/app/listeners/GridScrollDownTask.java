/*
 * When run, posts a task to the given handler that scrolls the grid picker's selected-items scroll
 * view to its right end.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import newyear.photo.frame.editor.activities.GridPickerActivity;

public final class GridScrollDownTask implements Runnable {
    public final GridPickerActivity activity;
    public final Handler handler;

    public GridScrollDownTask(GridPickerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The scroll runs later on the handler's looper, after the messages already queued there.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.selectedScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
}
