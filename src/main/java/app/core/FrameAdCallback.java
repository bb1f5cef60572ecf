package app.core;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.config.AppConfig;

/**
 * Interstitial callback for one category row: it reloads the ad, or opens that row's category.
 */
public final class FrameAdCallback implements AdManager.InterstitialCallback {
    public final RecyclerView.ViewHolder holder;
    public final FrameCategoryAdapter adapter;

    public FrameAdCallback(FrameCategoryAdapter frameAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = frameAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onReload() {
        AdManager.loadInterstitial(adapter.activity, AppConfig.interstitialAdId1, AppConfig.interstitialAdId2,
                AppConfig.interstitialAdId3, AppConfig.interstitialAdId4);
    }

    @Override
    public void onContinue() {
        // The position is read when the callback fires, so it follows moved rows. openFrame needs
        // it to be a valid index.
        adapter.openFrame(holder.getAdapterPosition());
    }
}
