package newyear.photo.frame.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pane of a two-pane mirror (left/right or top/bottom).
 */
public class Mirror3D_2Layer extends MirrorLayer {
    public Mirror3D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
