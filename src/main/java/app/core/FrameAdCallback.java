/*
 * Links an interstitial ad to a tapped frame category row. When the ad shows, the next
 * interstitial is requested with the four configured ids. When the ad closes, the row the holder
 * is bound to is opened.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

public final class FrameAdCallback implements AdManager.InterstitialCallback {
    public final RecyclerView.ViewHolder holder;
    public final FrameCategoryAdapter adapter;

    public FrameAdCallback(FrameCategoryAdapter frameAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = frameAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onInterstitialShown() {
        AdManager.loadInterstitial(adapter.activity, AppConfig.interstitialId1, AppConfig.interstitialId2,
                AppConfig.interstitialId3, AppConfig.interstitialId4);
    }

    /**
     * A holder that is no longer bound reports RecyclerView.NO_POSITION, which openFrame ignores.
     */
    @Override
    public void onInterstitialClosed() {
        // The position is read when the callback fires, so it follows moved rows.
        adapter.openFrame(holder.getAdapterPosition());
    }
}
