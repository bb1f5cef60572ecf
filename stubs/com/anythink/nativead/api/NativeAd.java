// Stand-in for the TopOn (AnyThink) SDK's loaded native ad, com.anythink.nativead.api.NativeAd (the members
// the app calls). The stand-in ATNative never fills, so no instance is ever handed out.
package com.anythink.nativead.api;

import android.view.View;

public class NativeAd {
    NativeAd() {
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return null;
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (selfRenderView != null) {
            adView.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
    }
}
