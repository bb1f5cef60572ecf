/*
 * Stands in for SpinKit's SpinKitView (an animated loading indicator view), which is not served
 * here: a plain indeterminate ProgressBar that layouts can declare.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
