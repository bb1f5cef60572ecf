/*
 * Acts on the outcome of a native ad load for the grid picker. On success it does nothing. On
 * failure, when the configured network is "Google", it loads a banner in the same ad container.
 */
package app.listeners;

import android.view.View;

import app.ads.AdManager;
import app.core.AppConfig;
import newyear.photo.frame.editor.activities.GridPickerActivity;

public final class GoogleAdCallback implements AdManager.NativeCallback {
    public final GridPickerActivity activity;

    public GoogleAdCallback(GridPickerActivity gridPickerActivity) {
        this.activity = gridPickerActivity;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailed() {
        // For other networks a failed native load leaves the shimmer views as they are.
        if (AppConfig.adNetwork.equals("Google")) {
            // The banner shimmer is shown and the native shimmer hidden while the banner loads.
            // The three banner ids are passed in order.
            activity.bannerShimmer.setVisibility(View.VISIBLE);
            activity.nativeShimmer.setVisibility(View.GONE);
            AdManager.loadGoogleBannerBiggerThan50(activity, activity.adContainer, activity.bannerShimmer, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
        }
    }
}
