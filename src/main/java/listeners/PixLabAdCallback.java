/*
 * Finishes the pix-lab unlock flow after the reward-ad request made in LayoutAction. A loaded ad
 * only closes the loader dialog. An unlock follows either a closed ad with a reward, or a failed
 * ad followed by a closed interstitial. The unlock downloads or reuses the lab item's webp file,
 * hides the lock view, records index in the static unlockedIndices collection and refreshes the
 * adapter.
 */
package listeners;

import adapters.EditorHelpers;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import app.ads.AdManager;
import app.core.AppConfig;

import newyear.photo.frame.editor.layout.PixLabLayout;

import util.PrefUtils;

public final class PixLabAdCallback implements AdManager.RewardCallback {

    public final PixLabLayout layout;
    public final int index;
    public final ImageView view;
    /**
     * The loader shown before the ad request; it is dismissed on load or on failure, never in
     * onRewardClosed.
     */
    public final Dialog dialog;

    @Override
    public final void onRewardClosed(boolean isReward) {
        // A closed ad without a reward leaves the item locked and changes nothing.
        if (isReward) {
            StringBuilder url = new StringBuilder();
            // The helpers receive domainUrl, /NewYearData, /lab/, the item path at index and .webp
            // in that order. The result is passed on as the download address, together with the
            // bare path.
            EditorHelpers.appendThreeToBuilder(url, AppConfig.domainUrl, "/NewYearData", "/lab/");
            String str = EditorHelpers.appendTwoStrings(url, layout.styleAdapter.labPaths.get(index), ".webp");
            PixLabLayout layout2 = layout;
            layout2.checkFileExistOrDownloadAndSetDownloadFile(str, layout.styleAdapter.labPaths.get(index), layout.styleDripView, layout.progressBar);
            view.setVisibility(View.GONE);
            PixLabLayout.unlockedIndices.add(index);
            if (layout.styleAdapter != null) {
                layout.styleAdapter.notifyDataSetChanged();
            }
        }
    }

    public PixLabAdCallback(PixLabLayout _layout, int index, ImageView _iv, Dialog dialog) {
        this.layout = _layout;
        this.index = index;
        this.view = _iv;
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailed() {
        dialog.dismiss();
        // The fallback interstitial takes its loader flag, delay (default 1500) and full-screen
        // flag from preferences, and the unlock waits until it closes.
        AdManager.showInterstitial(layout, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
            @Override
            public final void onInterstitialShown() {

            }

            @Override
            public final void onInterstitialClosed() {
                // The next interstitial is preloaded before the unlock, so a failed reward ad
                // still grants the item once the interstitial is dismissed.
                AdManager.loadInterstitial(layout, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                StringBuilder url = new StringBuilder();
                EditorHelpers.appendThreeToBuilder(url, AppConfig.domainUrl, "/NewYearData", "/lab/");
                String str = EditorHelpers.appendTwoStrings(url, layout.styleAdapter.labPaths.get(index), ".webp");
                PixLabLayout layout2 = layout;
                layout2.checkFileExistOrDownloadAndSetDownloadFile(str, layout.styleAdapter.labPaths.get(index), layout.styleDripView, layout.progressBar);
                view.setVisibility(View.GONE);
                PixLabLayout.unlockedIndices.add(index);
                if (layout.styleAdapter != null) {
                    layout.styleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public final void onAdLoaded() {
        // A loaded ad only closes the loader; unlocking waits for onRewardClosed.
        dialog.dismiss();
    }

}
