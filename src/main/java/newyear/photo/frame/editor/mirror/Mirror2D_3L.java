/*
 * A three-pane mirror pane with no behaviour beyond MirrorLayer's drag, zoom and linked moves.
 */
package newyear.photo.frame.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pane of a three-pane mirror.
 */
public class Mirror2D_3L extends MirrorLayer {
    public Mirror2D_3L(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
