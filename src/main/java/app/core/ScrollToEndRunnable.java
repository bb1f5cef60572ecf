/*
 * Scrolls the fragment's scroll view fully with fullScroll(66). The scroll is posted through the
 * given Handler instead of run directly.
 */
package app.core;

import android.os.Handler;

public final class ScrollToEndRunnable implements Runnable {
    public final PickerFragment owner;
    public final Handler handler;

    public ScrollToEndRunnable(PickerFragment owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Posting queues the scroll behind work already waiting on the handler's looper.
        handler.post(new FullScrollRunnable());
    }

    public final class FullScrollRunnable implements Runnable {
        @Override
        public void run() {
            owner.scrollView.fullScroll(66);
        }
    }
}
