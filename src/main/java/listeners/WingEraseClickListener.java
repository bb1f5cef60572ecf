package listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.config.VideoAppConfig;
import app.core.AppConfig;

import billing.PremiumChecker;

import newyear.photo.frame.editor.eraser.StickerEraseActivity;
import newyear.photo.frame.editor.layout.WingLayout;

import utils.PrefUtils;

public final class WingEraseClickListener implements View.OnClickListener {

    public final WingLayout layout;

    public WingEraseClickListener(WingLayout _this) {
        this.layout = _this;
    }

    @Override
    public void onClick(View view) {
        // Premium users go straight to the eraser; the rest see an interstitial first.
        if (PremiumChecker.isPremium()) {
            // The bitmap goes through a static field, not the intent.
            StickerEraseActivity.inputBitmap = layout.selectedBitmap;
            Intent intent = new Intent(layout, StickerEraseActivity.class);
            intent.putExtra("openFrom", "openFromWing");
            // The result comes back under request code 1024.
            layout.startActivityForResult(intent, 1024);
        } else {
            int i = AppConfig.initMarker;
            AdManager.showInterstitial(layout, VideoAppConfig.wingEraseInterstitialId, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsFlagKey, false), new AdManager.InterstitialCallback() {
                @Override
                public final void onContinue() {
                    StickerEraseActivity.inputBitmap = layout.selectedBitmap;
                    Intent intent = new Intent(layout, StickerEraseActivity.class);
                    intent.putExtra("openFrom", "openFromWing");
                    layout.startActivityForResult(intent, 1024);
                }

                @Override
                public final void onAdDismissed() {
                    AdManager.loadInterstitial(layout, VideoAppConfig.interstitialPrimaryId, VideoAppConfig.interstitialSecondaryId, VideoAppConfig.interstitialTertiaryId, VideoAppConfig.interstitialFallbackId);
                }
            });
        }
    }

}
