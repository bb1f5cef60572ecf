/*
 * A ListView whose onCheckIsTextEditor always returns true, so the input method framework treats
 * the focused list as a text editor.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FocusableListView extends ListView {
    public FocusableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        return true;
    }
}
