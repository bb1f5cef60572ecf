/*
 * Interstitial callback for the splash. When the ad closes, it opens the main screen through
 * SplashActivity.openMainActivity and then starts loading the next interstitial with all four ids.
 */
package newyear.photo.frame.editor.activities;

import app.ads.AdManager;

import app.core.AppConfig;

public final class SplashAdCallback implements AdManager.InterstitialCallback {
    public final SplashActivity activity;
    public SplashAdCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onInterstitialShown() {
    }

    @Override
    public void onInterstitialClosed() {
        activity.openMainActivity();
        AdManager.loadInterstitial(activity,
                AppConfig.interstitialId1, AppConfig.interstitialId2,
                AppConfig.interstitialId3, AppConfig.interstitialId4);
    }
}
