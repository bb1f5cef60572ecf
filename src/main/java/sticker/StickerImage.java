package sticker;

import android.graphics.drawable.Drawable;

/**
 * A drawable sticker that the scale icon only scales, keeping its rotation.
 */
public class StickerImage extends DrawableSticker {
    public StickerImage(Drawable drawable) {
        super(drawable);
    }
}
