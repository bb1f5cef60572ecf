/*
 * Smooth-scrolls the sticker tab strip so the selected tab is centred, then clears the strip's
 * pending scroll.
 */
package app.core;

import android.view.View;

import newyear.photo.frame.editor.frame.TabIconIndicatorLibSticker;

public final class ScrollToSelected implements Runnable
{
    public final TabIconIndicatorLibSticker sticker;
    public final View selectedView;

    public ScrollToSelected(TabIconIndicatorLibSticker sticker, View view)
    {
        super();
        this.sticker = sticker;
        this.selectedView = view;
    }

    @Override
    public final void run()
    {

        // Example: a tab at left 500 with width 100 in a 400-wide strip scrolls to 500 - (400 -
        // 100) / 2 = 350.
        this.sticker.smoothScrollTo(this.selectedView.getLeft() - (this.sticker.getWidth() - this.selectedView.getWidth()) / 2, 0);
        this.sticker.pendingScroll = null;
    }
}
