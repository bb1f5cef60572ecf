package adapters;

import app.editor.MirrorFragment;
import newyear.photo.frame.editor.R;

/**
 * The mirror dialog's 3D layouts; a tap shows that layout and hides the others.
 */
public final class FrameHolderOwner extends TwoDAdapter {
    public interface Listener {
    }

    public static final int[] LAYOUTS = {R.id.squareLayout3d_1, R.id.squareLayout3d_3};

    public FrameHolderOwner(MirrorFragment fragment) {
        super(fragment, LAYOUTS, "3D-", 0);
    }
}
