package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One picture layer of the editor (photo, filter, overlay, scratch, filmy), fitted inside the
 * layer, which the editor sizes to the picture.
 */
public class ScaleImageView extends AppCompatImageView {
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
