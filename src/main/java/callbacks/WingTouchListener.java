package callbacks;

import newyear.photo.frame.editor.layout.WingLayout;

import touch.TouchListener;

/** Moves and zooms the wings layer of a WingLayout. */
public final class WingTouchListener extends TouchListener {
    public final WingLayout layout;

    public WingTouchListener(WingLayout layout) {
        this.layout = layout;
    }
}
