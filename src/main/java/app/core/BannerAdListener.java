/*
 * Handles the result of a native ad request in the image picker. A successful load needs no
 * action; a failure swaps the native placeholder for a banner placeholder and requests a banner
 * instead.
 */
package app.core;

import android.view.View;

import app.ads.AdManager;
import newyear.photo.frame.editor.frame.ImagePickerActivity;

public final class BannerAdListener implements AdManager.NativeCallback {
    public final ImagePickerActivity activity;

    public BannerAdListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailed() {
        // A banner is requested only when the native ad fails and the network is "Google".
        if (AppConfig.adNetwork.equals("Google")) {
            activity.shimmerBanner.setVisibility(View.VISIBLE);
            activity.shimmerNative.setVisibility(View.GONE);
            // The shimmer views are switched before the request, so the banner placeholder is
            // already showing while the banner loads.
            AdManager.loadGoogleBannerBiggerThan50(activity, activity.linearAd, activity.shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
        }
    }
}
