// Stand-in for the TopOn (AnyThink) SDK's native load listener, com.anythink.nativead.api.ATNativeNetworkListener.
// With the stand-in only onNativeAdLoadFail is ever called.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
