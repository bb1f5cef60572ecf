/*
 * Tracks two pointers by ID across MotionEvents and derives the vector between them, their
 * midpoint and their summed pressure. Before updateStateByEvent is called for each later event,
 * the caller must store the gesture's starting event in initialEvent and set both pointer IDs.
 * Each update keeps a copy of the event in prevEvent. reset recycles both stored events and clears
 * the IDs and the active and failed flags. The listener interfaces declare no methods, so the
 * detector only checks its listener for null.
 */
package newyear.photo.frame.editor.frame;

import android.view.MotionEvent;

import java.util.Objects;

import geometry.FloatVector;

/**
 * @description 两指手势监听器
 * <p/>
 */
public final class TwoFingerGestureDetector {

    public boolean isActive;
    public boolean hasFailed;

    public int firstPointerId;
    public int secondPointerId;


    public MotionEvent initialEvent;
    public MotionEvent prevEvent;
    public float currentPressure;
    public float initialPressure;
    public boolean inProgress;

    public final OnTwoFingerGestureListener listener;


    public float focusX;
    public float focusY;
    /**
     * Second pointer minus first, in pixels; zeroed at each update and left zero when either
     * pointer is missing.
     */
    public FloatVector pointerVector = new FloatVector(2);

    public TwoFingerGestureDetector(OnTwoFingerGestureListener listener) {
        this.listener = listener;
    }


    /**
     * 寻找一个既不是给定索引、也不是给定手指 ID 所在索引的手指索引，如果没找到则返回 -1
     */
    public int findThirdPointerIndex(final MotionEvent ev, final int pointerId, final int pointerIndex) {
        final int count = ev.getPointerCount();
        final int otherIndex = ev.findPointerIndex(pointerId);
        // Example: three pointers, with pointerId at index 0 and pointerIndex 1, returns 2; with
        // only two pointers it returns -1.
        for (int i = 0; i < count; i++) {
            if (i != pointerIndex && i != otherIndex)
                return i;
        }
        return -1;
    }


    public void reset() {
        if (initialEvent != null) {
            // Events from MotionEvent.obtain go back to the pool here; nulling them keeps a later
            // reset from recycling the same event twice, which throws.
            initialEvent.recycle();
            initialEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }

        isActive = false;
        // With IDs of -1, findPointerIndex finds nothing, so updates fail until new IDs are set.
        firstPointerId = secondPointerId = -1;
        hasFailed = false;
    }

    /**
     * 根据当前事件更新两指向量、焦点和压力；找不到任一手指时标记为失败
     */
    public void updateStateByEvent(MotionEvent curr) {
        final MotionEvent prev = prevEvent;
        if (prev != null)
            prev.recycle();
        // Kept as a copy because the system reuses the event it passes in once dispatch ends.
        prevEvent = MotionEvent.obtain(curr);

        pointerVector.set(0, 0);

        MotionEvent oe_prev = initialEvent;
        // Indices are looked up by ID in each event, because a pointer's index shifts as other
        // fingers go down or up.
        int ix1 = oe_prev.findPointerIndex(firstPointerId),
                ix2 = oe_prev.findPointerIndex(secondPointerId);
        int ix1_ = curr.findPointerIndex(firstPointerId),
                ix2_ = curr.findPointerIndex(secondPointerId);

        // A missing pointer in either event marks the gesture as failed and leaves the vector at
        // zero.
        if (ix1 < 0 || ix2 < 0 || ix1_ < 0 || ix2_ < 0) {
            hasFailed = true;
            if (isActive)
                Objects.requireNonNull(listener);
            return;
        }

        final float e1_x = oe_prev.getX(ix1), e1_y = oe_prev.getY(ix1),
                e2_x = oe_prev.getX(ix2), e2_y = oe_prev.getY(ix2),
                e1_x_ = curr.getX(ix1_), e1_y_ = curr.getY(ix1_),
                e2_x_ = curr.getX(ix2_), e2_y_ = curr.getY(ix2_);
        final float dx = e2_x_ - e1_x_, dy = e2_y_ - e1_y_;
        pointerVector.set(dx, dy);
        // Example: first pointer at (100, 200), second at (300, 400) gives a vector of (200, 200)
        // and a focus of (200, 300).
        focusX = e1_x_ + dx * .5f;
        focusY = e1_y_ + dy * .5f;

        final float time = curr.getEventTime() - oe_prev.getEventTime();
        // Pressures of the two pointers are summed, now and at the start, so the two totals can be
        // compared.
        currentPressure = curr.getPressure(ix1_) + curr.getPressure(ix2_);
        initialPressure = oe_prev.getPressure(ix1) + oe_prev.getPressure(ix2);
    }

    public interface OnTwoFingerGestureListener {

    }

    public static class SimpleOnTwoFingerGestureListener implements OnTwoFingerGestureListener {

    }
}
