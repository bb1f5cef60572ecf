/*
 * Moves one copy of the picture by drag and keeps linked copies mirrored. onTouchEvent passes
 * touches to handleDrag, which turns raw pointer movement into deltas for moveBy. moveBy shifts
 * this pane's first child and then sets each partner's translation from it. scaleBy zooms the same
 * set of views, which contents() gathers. The partners array is the only state the panes share, so
 * it must be set by linkWith before moves reach other panes.
 */
package newyear.photo.frame.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One pane of a mirror layout: a clipping frame around one copy of the picture (its first child).
 * Dragging a pane moves its copy and the copies of its linked panes; a pane whose copy is flipped
 * against this one moves the other way on that axis, so the panes stay mirror images.
 */
public class MirrorLayer extends FrameLayout {
    /**
     * Empty by default, so a pane that was never linked moves and scales only its own copy.
     */
    public MirrorLayer[] partners = new MirrorLayer[0];
    private float lastX;
    private float lastY;

    public MirrorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the varargs array itself, replacing any earlier links; the context argument is not
     * read.
     */
    public void linkWith(Context context, MirrorLayer... layers) {
        partners = layers;
    }

    public void setup() {
        setClipChildren(true);
    }

    /**
     * Null when the pane has no child yet; moveBy and scaleBy then do nothing.
     */
    public View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleDrag(event);
    }

    /**
     * Uses raw screen coordinates, so the deltas do not depend on where the pane sits or how its
     * content is translated.
     */
    public boolean handleDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            // When a finger lifts, the last position is rebased onto the finger that stays. rawX
            // minus getX() is the view's screen offset, and adding the kept pointer's x gives that
            // pointer's raw position, so the next move does not jump.
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX() - event.getX() + event.getX(keep);
                lastY = event.getRawY() - event.getY() + event.getY(keep);
                return true;
            default:
                return true;
        }
    }

    /**
     * Partners get this copy's absolute translation, not the delta. The sign comes from the
     * product of the two scales: with mine at scaleX 1, the other at -1 and tx 30, the other ends
     * at tx -30.
     */
    public void moveBy(float dx, float dy) {
        View mine = content();
        if (mine == null) {
            return;
        }
        mine.setTranslationX(mine.getTranslationX() + dx);
        mine.setTranslationY(mine.getTranslationY() + dy);
        for (MirrorLayer partner : partners) {
            View other = partner.content();
            if (other != null) {
                float signX = Math.signum(mine.getScaleX() * other.getScaleX());
                float signY = Math.signum(mine.getScaleY() * other.getScaleY());
                other.setTranslationX(mine.getTranslationX() * signX);
                other.setTranslationY(mine.getTranslationY() * signY);
            }
        }
    }

    public void scaleBy(float factor) {
        View mine = content();
        if (mine == null) {
            return;
        }
        // Taken from this copy's X scale only, as an absolute value because flipped copies have
        // negative scale. For example 3.5 × 1.5 = 5.25 is clamped to 4.
        float scale = Math.max(1.0f, Math.min(4.0f, Math.abs(mine.getScaleX()) * factor));
        for (View view : contents()) {
            // signum keeps each copy's flip direction while setting the same magnitude on both
            // axes.
            view.setScaleX(Math.signum(view.getScaleX()) * scale);
            view.setScaleY(Math.signum(view.getScaleY()) * scale);
        }
    }

    /**
     * Collects this pane's copy first, then the partners' copies, and compacts out nulls in place
     * before trimming the array.
     */
    private View[] contents() {
        View[] views = new View[partners.length + 1];
        views[0] = content();
        for (int i = 0; i < partners.length; i++) {
            views[i + 1] = partners[i].content();
        }
        int n = 0;
        for (View view : views) {
            if (view != null) {
                views[n++] = view;
            }
        }
        return java.util.Arrays.copyOf(views, n);
    }
}
