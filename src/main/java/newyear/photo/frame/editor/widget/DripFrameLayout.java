package newyear.photo.frame.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The stack of layers an effect screen saves: drawn as a whole into the result bitmap.
 */
public class DripFrameLayout extends FrameLayout {

    public DripFrameLayout(Context context) {
        super(context);
    }

    public DripFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
