// Stand-in for the TopOn (AnyThink) SDK's native ad container view, com.anythink.nativead.api.ATNativeAdView:
// a plain FrameLayout, so code and layouts that hold one build and inflate.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
