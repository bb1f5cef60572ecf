// Stand-in for the TopOn (AnyThink) SDK's com.anythink.nativead.api.ATNativePrepareInfo: the views of a
// self-rendered native ad, handed to NativeAd.prepare. Nothing reads them here (no native ad fills).
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class ATNativePrepareInfo {
    public void setTitleView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setCtaView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMainImageView(View view) {
    }

    public void setAdFromView(View view) {
    }

    public void setAdLogoView(View view) {
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
    }

    public void setClickViewList(List<View> views) {
    }
}
