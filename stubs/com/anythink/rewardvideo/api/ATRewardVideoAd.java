// Stand-in for the TopOn (AnyThink) SDK's rewarded video ad, com.anythink.rewardvideo.api.ATRewardVideoAd.
// Ads never fill here: load() reports onRewardedVideoAdFailed to the listener (posted on the main looper,
// as the real SDK calls back later), the ad is never ready, and show() shows nothing.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ATRewardVideoExListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoAdFailed(AdError.noFill()));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
