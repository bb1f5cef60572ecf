/*
 * Adds pinch zoom to a mirror pane. Each scale step hands the detector's factor to the inherited
 * scaleBy. scaleBy clamps the zoom to between 1 and 4 and applies it to this pane's copy and its
 * linked copies, keeping each copy's flip.
 */
package newyear.photo.frame.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

/**
 * Pane of a two-pane mirror that also pinch-zooms; MirrorTouchListener feeds it drags and pinches.
 */
public class Mirror2D_2Layer extends MirrorLayer implements ScaleGestureDetector.OnScaleGestureListener {
    public Mirror2D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup() {
        setClipChildren(true);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scaleBy(detector.getScaleFactor());
        // Returning true marks the step as consumed, so the next factor is relative to this step
        // and scaleBy can keep multiplying.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false here would make the detector ignore the rest of the pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
