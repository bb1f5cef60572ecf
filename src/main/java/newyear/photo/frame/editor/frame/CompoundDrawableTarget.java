/*
 * A Glide target that turns a loaded bitmap into a tab icon. When the image arrives it is wrapped
 * in a BitmapDrawable, sized to a square half the indicator's tabSize, and set as the tab view's
 * top compound drawable.
 */
package newyear.photo.frame.editor.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CompoundDrawableTarget extends SimpleTarget {
    public final TabIconIndicatorLibSticker sticker;
    public final TabIconIndicatorLibSticker.TabView view;

    public CompoundDrawableTarget(TabIconIndicatorLibSticker tabIconIndicator, TabIconIndicatorLibSticker.TabView tabView) {
        sticker = tabIconIndicator;
        view = tabView;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast requires the Glide request to load a Bitmap; any exception while setting the
        // icon is only printed, and the tab keeps its old drawables.
        Bitmap b = (Bitmap) resource;
        try {
            // Example: tabSize 120 gives a 60 by 60 icon; integer division drops an odd remainder.
            int size = sticker.tabSize / 2; // 缩放icon
            Drawable d = new BitmapDrawable(sticker.getContext().getResources(), b);
            // setCompoundDrawables uses the drawable's own bounds, so without this the icon would
            // have zero size and not draw.
            d.setBounds(0, 0, size, size);

            view.setCompoundDrawables(null, d, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
