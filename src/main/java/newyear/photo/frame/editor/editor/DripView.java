package newyear.photo.frame.editor.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import touch.TouchListener;

/**
 * One picture layer of the effect screens (photo, cut-out, style, background); Glide loads into it
 * like any ImageView.
 */
public class DripView extends AppCompatImageView {

    public DripView(Context context) {
        super(context);
    }

    public DripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layer follows the finger: drag to move, two fingers to zoom. */
    public void setOnTouchListenerCustom(TouchListener listener) {
        setOnTouchListener(listener);
    }
}
