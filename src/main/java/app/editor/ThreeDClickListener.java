/*
 * Switches the mirror dialog to 3D mode: a new FrameHolderOwner replaces the list adapter, the 3D
 * preview is shown and the 2D preview made invisible while keeping its layout space.
 */
package app.editor;

import adapters.FrameHolderOwner;

import android.view.View;

public final class ThreeDClickListener implements View.OnClickListener {
    public final MirrorFragment mirrorFragment;

    public void onClick(View view) {
        mirrorFragment.getContext();
        mirrorFragment.recyclerMirror.setAdapter(new FrameHolderOwner(mirrorFragment));
        mirrorFragment.view3d.setVisibility(View.VISIBLE);
        mirrorFragment.view2d.setVisibility(View.INVISIBLE);
    }

    public ThreeDClickListener(MirrorFragment fragment) {
        mirrorFragment = fragment;
    }
}
