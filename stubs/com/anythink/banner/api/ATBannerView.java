// Stand-in for the TopOn (AnyThink) SDK's banner view, com.anythink.banner.api.ATBannerView: a plain
// FrameLayout. Ads never fill here: loadAd() reports onBannerFailed to the listener (posted on the main
// looper, as the real SDK calls back later), so the view stays empty and is never added to the screen.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        final ATBannerExListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onBannerFailed(AdError.noFill()));
        }
    }
}
