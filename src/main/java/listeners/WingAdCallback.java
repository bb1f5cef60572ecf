package listeners;

import adapters.EditorHelpers;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdManager;
import app.core.AppConfig;

import newyear.photo.frame.editor.layout.WingLayout;

import util.PrefUtils;

/**
 * Reward callback for the locked wing at index (started by LayoutAction). The wing unlocks when the
 * reward is earned or, if the ad fails to load, after the interstitial shown instead is closed.
 */
public final class WingAdCallback implements AdManager.RewardCallback {

    public final WingLayout layout;
    public final int index;
    public final ImageView view;
    public final Dialog dialog;

    public WingAdCallback(WingLayout layout, int index, ImageView view, Dialog dialog) {
        this.layout = layout;
        this.index = index;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onRewardClosed(boolean isReward) {
        if (isReward) {
            unlock();
        }
    }

    @Override
    public final void onAdFailed() {
        // The loader closes first so it does not sit over the interstitial.
        dialog.dismiss();
        AdManager.showInterstitial(layout, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
            @Override
            public final void onInterstitialShown() {
            }

            @Override
            public final void onInterstitialClosed() {
                AdManager.loadInterstitial(layout, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                unlock();
            }
        });
    }

    @Override
    public final void onAdLoaded() {
        dialog.dismiss();
    }

    /** The same download and unlock steps as WingLayout's click on an unlocked wing. */
    private void unlock() {
        StringBuilder url = new StringBuilder();
        EditorHelpers.appendThreeToBuilder(url, AppConfig.domainUrl, "/NewYearData", "/wings/");
        String name = layout.wingAdapter.wingPaths.get(index);
        layout.checkFileExistOrDownloadAndSetDownloadFile(EditorHelpers.appendTwoStrings(url, name, ".webp"), name, layout.wingsView, layout.cropProgressBar);
        view.setVisibility(View.GONE);
        WingLayout.downloadedWings.add(index);
        layout.wingAdapter.notifyDataSetChanged();
    }
}
