package app.core;

import android.view.View;

import app.ads.AdManager;
import config.AdConfig;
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
    public final void onAdShown() {
        // A banner is requested only when the native ad is shown and the network is "Google".
        if (AdConfig.adNetwork.equals("Google")) {
            // The banner shimmer replaces the native one while the banner loads.
            activity.shimmerBanner.setVisibility(View.VISIBLE);
            activity.shimmerNative.setVisibility(View.GONE);
            AdManager.loadGoogleBannerBiggerThan50(activity, activity.linearAd, activity.shimmerBanner, AdConfig.primaryBannerId, AdConfig.secondaryBannerId, AdConfig.tertiaryBannerId, AdConfig.adNetwork, null);
        }
    }
}
