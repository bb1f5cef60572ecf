package newyear.photo.frame.editor.mirror;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pane of a four-pane (kaleidoscope) mirror.
 */
public class Mirror3D_4Layer extends MirrorLayer {
    public Mirror3D_4Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
