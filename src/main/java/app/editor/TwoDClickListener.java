/*
 * Switches the mirror dialog to 2D mode by giving recyclerMirror a new TwoDAdapter, showing the 2D
 * preview and making the 3D preview invisible while it keeps its space.
 */
package app.editor;

import android.view.View;

import adapters.TwoDAdapter;

public final class TwoDClickListener implements View.OnClickListener {
    public final MirrorFragment mirrorFragment;

    public void onClick(View view) {
        mirrorFragment.getContext();
        mirrorFragment.recyclerMirror.setAdapter(new TwoDAdapter(mirrorFragment));
        mirrorFragment.view2d.setVisibility(View.VISIBLE);
        mirrorFragment.view3d.setVisibility(View.INVISIBLE);
    }

    public TwoDClickListener(MirrorFragment fragment) {
        mirrorFragment = fragment;
    }
}
