/*
 * Starts a mirror save on click. A premium user gets BitmapSaveTask at once on a capture of
 * wrapperFrame, while anyone else first sees an interstitial ad, and only when that ad is closed
 * does the next interstitial start loading and the save run.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;

import app.ads.AdManager;
import app.core.AppConfig;
import util.PrefUtils;
import premium.PremiumChecker;

public final class SaveClickListener implements View.OnClickListener {
    public final MirrorFragment mirrorFragment;

    public SaveClickListener(MirrorFragment fragment) {
        mirrorFragment = fragment;
    }

    public void onClick(View view) {
        if (PremiumChecker.isPremium() != false) {
            mirrorFragment.new BitmapSaveTask().execute(new Bitmap[]{mirrorFragment.captureView(mirrorFragment.wrapperFrame)});
        } else {
            AdManager.showInterstitial(mirrorFragment.requireActivity(), AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean("showLoaderInAds", false), new AdManager.InterstitialCallback() {
                @Override
                public final void onInterstitialClosed() {
                    AdManager.loadInterstitial(mirrorFragment.requireActivity(), AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                    // The capture is taken when the ad closes, not at the click, so it shows the
                    // views as they are then; if the ad never reports closing, nothing is saved.
                    mirrorFragment.new BitmapSaveTask().execute(new Bitmap[]{mirrorFragment.captureView(mirrorFragment.wrapperFrame)});
                }

                @Override
                public final void onInterstitialShown() {
                }
            });
        }
    }
}
