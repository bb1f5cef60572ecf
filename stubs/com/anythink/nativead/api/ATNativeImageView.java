// Stand-in for the TopOn (AnyThink) SDK's native ad image view, com.anythink.nativead.api.ATNativeImageView:
// a plain ImageView, so code and layouts that hold one build and inflate. setImage loads nothing (no
// network here, and no ad ever fills).
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
    }
}
