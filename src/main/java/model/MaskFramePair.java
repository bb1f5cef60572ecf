package model;

import android.graphics.Bitmap;

/**
 * A splash-square style: the mask that keeps the colour part and the frame drawn over it.
 */
public final class MaskFramePair {
    public Bitmap mask;
    public Bitmap frame;

    public MaskFramePair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
