package newyear.photo.frame.editor.layout;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import config.AdConfig;
import core.AppConfig;
import helpers.PrefUtils;
import premium.PremiumChecker;

/**
 * Save button for WingLayout. Premium users capture at once; others capture only after an
 * interstitial closes.
 */
public final class WingSaveClickListener implements View.OnClickListener {
    public final WingLayout owner;

    public WingSaveClickListener(WingLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onClick(View view) {
        // The visible progress bar acts as a busy flag, blocking a save during a wing download or
        // an earlier capture.
        if (this.owner.cropProgressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.owner, "Please wait while loading", Toast.LENGTH_SHORT).show();
        } else {
            if (PremiumChecker.isPremium()) {
                this.owner.cropProgressBar.setVisibility(View.VISIBLE);
                this.owner.new WingCaptureTask().execute(new String[0]);
            } else {
                int adCounter = AppConfig.adCounter;
                AdManager.showInterstitial(this.owner, AdConfig.interstitialAdId, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.interstitialPrefKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onClosed() {
                        // The next interstitial is preloaded before capturing so a later save has
                        // one ready.
                        AdManager.loadInterstitial(WingSaveClickListener.this.owner, AdConfig.preloadPrimaryId, AdConfig.preloadSecondaryId, AdConfig.preloadTertiaryId, AdConfig.preloadNetwork);
                        WingSaveClickListener.this.owner.cropProgressBar.setVisibility(View.VISIBLE);
                        WingSaveClickListener.this.owner.new WingCaptureTask().execute(new String[0]);
                    }

                    // If the ad fails, no capture runs and the screen stays open.
                    @Override
                    public void onFailed() {
                    }
                });
            }
        }

    }
}
