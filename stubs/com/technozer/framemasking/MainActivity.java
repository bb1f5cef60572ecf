/*
 * Stand-in for the frame-masking library's MainActivity, which can't be had here. The editor only
 * hands it the scaled frame of a masking frame; with no masking library the bitmap is not used.
 */
package com.technozer.framemasking;

import android.graphics.Bitmap;

public class MainActivity {
    public void setFrameBitmap(Bitmap bitmap) {
    }
}
