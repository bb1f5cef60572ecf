package com.technozer.framemasking;

import android.graphics.Bitmap;

/**
 * Stand-in for the frame-masking library's MainActivity, which can't be had here. The editor only
 * hands it the scaled frame of a masking frame; this keeps that bitmap for the masking step.
 */
public class MainActivity {
    private static Bitmap frameBitmap;

    public void setFrameBitmap(Bitmap bitmap) {
        frameBitmap = bitmap;
    }

    public static Bitmap getFrameBitmap() {
        return frameBitmap;
    }
}
