/*
 * Opens StickerEraseActivity for the selected wing bitmap; premium users go straight there and
 * others see an interstitial first. The bitmap travels through the static
 * StickerEraseActivity.sourceBitmap rather than through the intent, which only carries openFrom
 * set to openFromWing. The result comes back under request code 1024.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.core.AppConfig;

import premium.PremiumChecker;

import newyear.photo.frame.editor.eraser.StickerEraseActivity;
import newyear.photo.frame.editor.layout.WingLayout;

import util.PrefUtils;

public final class WingEraseClickListener implements View.OnClickListener {

    public final WingLayout layout;

    public WingEraseClickListener(WingLayout _this) {
        this.layout = _this;
    }

    @Override
    public void onClick(View view) {
        if (PremiumChecker.isPremium()) {
            // Assigned before startActivityForResult, so the field already holds the current
            // selection when the launch begins.
            StickerEraseActivity.sourceBitmap = layout.selectedBitmap;
            Intent intent = new Intent(layout, StickerEraseActivity.class);
            intent.putExtra("openFrom", "openFromWing");
            layout.startActivityForResult(intent, 1024);
        } else {
            AdManager.showInterstitial(layout, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                // The launch waits for the interstitial to close, while the next interstitial is
                // preloaded as soon as this one is shown, unlike the pix-lab flow, which preloads
                // on close.
                @Override
                public final void onInterstitialClosed() {
                    StickerEraseActivity.sourceBitmap = layout.selectedBitmap;
                    Intent intent = new Intent(layout, StickerEraseActivity.class);
                    intent.putExtra("openFrom", "openFromWing");
                    layout.startActivityForResult(intent, 1024);
                }

                @Override
                public final void onInterstitialShown() {
                    AdManager.loadInterstitial(layout, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                }
            });
        }
    }

}
