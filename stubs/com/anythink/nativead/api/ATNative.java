// Stand-in for the TopOn (AnyThink) SDK's native ad loader, com.anythink.nativead.api.ATNative.
// Ads never fill here: makeAdRequest() reports onNativeAdLoadFail to the listener (posted on the main
// looper, as the real SDK calls back later) and getNativeAd() has no ad to give.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        final ATNativeNetworkListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNativeAdLoadFail(AdError.noFill()));
        }
    }

    public NativeAd getNativeAd() {
        return null;
    }
}
