/*
 * Handles the save button on the wing screen. It refuses while cropProgressBar is visible; premium
 * users capture at once, and others first see an interstitial, with the capture running when it
 * closes.
 */
package newyear.photo.frame.editor.layout;

import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.core.AppConfig;
import util.PrefUtils;
import premium.PremiumChecker;

public final class WingSaveClickListener implements View.OnClickListener {
    public final WingLayout owner;

    public WingSaveClickListener(WingLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onClick(View view) {
        // The visible bar also covers a running wing download, so a save cannot capture a
        // half-loaded wing.
        if (this.owner.cropProgressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.owner, "Please wait while loading", Toast.LENGTH_SHORT).show();
        } else {
            if (PremiumChecker.isPremium()) {
                this.owner.cropProgressBar.setVisibility(View.VISIBLE);
                this.owner.new WingCaptureTask().execute(new String[0]);
            } else {
                AdManager.showInterstitial(this.owner, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed() {
                        // The next interstitial is requested before capturing, so a later save has
                        // an ad ready.
                        AdManager.loadInterstitial(WingSaveClickListener.this.owner, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        WingSaveClickListener.this.owner.cropProgressBar.setVisibility(View.VISIBLE);
                        // The capture starts only in onInterstitialClosed, so a save depends on
                        // that callback firing.
                        WingSaveClickListener.this.owner.new WingCaptureTask().execute(new String[0]);
                    }

                    @Override
                    public void onInterstitialShown() {
                    }
                });
            }
        }

    }
}
