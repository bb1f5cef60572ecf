/*
 * Handles the show and close events of a shown interstitial by updating AdManager's static flags
 * and calling its notify methods; the other ATInterstitialExListener callbacks do nothing. The
 * activity is kept only as the Context for logging the close as an ad impression. isAdShowing
 * brackets the ad, set true on show and false on close.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsLogger;

/**
 * Set on the loaded interstitial just before showInterstitial shows it: reports the show and the
 * close to the stored InterstitialCallback, in that order.
 */
public final class InterstitialDismissListener implements ATInterstitialExListener {

    /**
     * Serves as the Context for the analytics event sent on close.
     */
    private final Activity activity;

    public InterstitialDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Showing consumes the ad, as in loadInterstitial's own listener.
        AdManager.isInterstitialForRefresh = true;
        // These flags are set before notifyInterstitialShown, so code reacting to it sees the ad
        // as consumed and showing.
        AdManager.retryInterstitial = 1;
        AdManager.isAdShowing = true;
        AdManager.notifyInterstitialShown();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        // Logs only when AdManager's analytics flag is set and the network firm id is not 2; both
        // checks must pass.
        if (AdManager.isInitAnalytics && atAdInfo.getNetworkFirmId() != 2) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, AdManager.getNetworkName(atAdInfo.getNetworkFirmId()));
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
            // The publisher revenue is sent as the event's value, with its currency alongside.
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
            AnalyticsLogger.logAdImpression(activity, bundle);
        }
        // Cleared whether or not the event was logged, and before notifyInterstitialClosed runs,
        // so that callback sees no ad showing.
        AdManager.isAdShowing = false;
        AdManager.notifyInterstitialClosed();
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
    }
}
