/*
 * Dismisses the given MirrorFragment dialog when the view it is set on is clicked.
 */
package app.editor;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final MirrorFragment mirrorFragment;

    public CloseClickListener(MirrorFragment fragment) {
        mirrorFragment = fragment;
    }

    public void onClick(View view) {
        mirrorFragment.dismiss();
    }
}
