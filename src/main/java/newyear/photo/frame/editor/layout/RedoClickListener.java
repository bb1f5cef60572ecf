/*
 * A click listener whose onClick does nothing when tapped.
 */
package newyear.photo.frame.editor.layout;

import android.view.View;

public final class RedoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
