package newyear.photo.frame.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pane of a two-pane mirror whose copies sit in a three-part layout.
 */
public class Mirror2D_3Layer extends MirrorLayer {
    public Mirror2D_3Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
