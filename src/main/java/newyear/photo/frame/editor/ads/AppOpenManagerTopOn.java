/*
 * Shows a TopOn splash ad as an app-open ad when the whole process comes back to the foreground.
 * The constructor registers the instance for activity callbacks, which track the current activity,
 * and for ProcessLifecycleOwner events, whose ON_START drives onStateChanged. That method runs a
 * chain of checks: the opt-out pref, the provider, the splash screen, any ad already showing and a
 * one-shot skip flag. It then either shows the ready splashAd behind a full-screen loading dialog
 * or calls loadAd2. loadAd2 builds a new ATSplashAd for the id picked by loadState, and its
 * listener sets and clears the shared showing flags, logs revenue on dismiss and preloads the next
 * ad.
 */
package newyear.photo.frame.editor.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import util.PrefUtils;

import app.core.AppConfig;

import app.ads.AdManager;


import logging.Logger2;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.SplashActivity;

import analytics.AnalyticsLogger;

import mapping.AdSlotMapper;

public class AppOpenManagerTopOn implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    /**
     * Starts at 1, the same value the last fallback step writes back; only its AdSlotMapper
     * ordinal is read.
     */
    public int loadState = 1;
    public ATSplashAd splashAd;
    /**
     * Static, and in this class it is set only by the listener's onAdShow and onAdDismiss, always
     * together with AdManager.isAdShowing.
     */
    public static boolean isShowingAd = false;
    /**
     * Static one-shot flag: when set, the next foreground start clears it and does neither a show
     * nor a load. Nothing in this class sets it to true.
     */
    public static boolean skipNextStart = false;
    public Activity activity;
    /**
     * Kept as a field so onAdDismiss or the show-failure path can close it later.
     */
    public Dialog loadingDialog;
    public final Application application;

    /**
     * Registration happens in the constructor, so tracking of activities and foreground events
     * starts as soon as the instance exists; nothing in this class unregisters it.
     */
    public AppOpenManagerTopOn(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START once when the app's first activity starts after all
        // were stopped, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // With this pref on, everything below is skipped, refreshAdConfig included. Otherwise
        // refreshAdConfig runs before the provider check.
        if (event.equals(Lifecycle.Event.ON_START) && !PrefUtils.getBoolean(AppConfig.appOpenOffKey, false)) {
            AppConfig.refreshAdConfig(this.activity, false);
            // adNetwork must be non-null here, since equals is called on it.
            if (!AppConfig.adNetwork.equals("Google")) return;

            if (this.activity instanceof newyear.photo.frame.editor.activities.SplashActivity) {
                Log.d("AppOpenManager", "from Splash");
                return;
            }
            // AdManager.isAdShowing is shared with other ad code, so any full-screen ad already on
            // screen blocks this one.
            if (AdManager.isAdShowing) {
                Log.d("AppOpenManager", "from Splash");
                return;
            }

            if (isShowingAd) {
                Log.d("AppOpenManager", "from Splash");
                return;
            }

            // Checked after the showing flags, so the skip is used up only on a start that would
            // otherwise have reached the show-or-load step.
            if (skipNextStart) {
                skipNextStart = false;
                Logger2.debug("AppOpenManager", "");
                return;
            }

            // isShowingAd is already known to be false here; only a ready ad is shown, and
            // anything else, including a null splashAd, goes to loadAd2.
            if (!isShowingAd && splashAd != null && splashAd.isAdReady()) {
                Logger2.debug("AppOpenManager", "Will show ad.");
                try {
                    // With no activity or a finishing one, nothing is shown and no load is started
                    // either.
                    if (this.activity != null && !this.activity.isFinishing()) {
                        // Covers the activity while the splash ad opens. It is not cancelable, so
                        // it stays until onAdDismiss, or a failed show below, dismisses it.
                        loadingDialog = new Dialog(this.activity, android.R.style.Theme_Black_NoTitleBar);
                        loadingDialog.setContentView(R.layout.dialog_ad_loader);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        // The splash ad gets a fresh LinearLayout built on the application context
                        // as its container.
                        splashAd.show(this.activity, new LinearLayout(application));
                    }
                } catch (Exception e) {
                    Logger2.logError("AppOpenManager", "Failed to show the app-open ad: " + e);
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            } else {
                Logger2.debug("AppOpenManager", "Can not show ad.");
                loadAd2();
            }

            Log.d("AppOpenManager", "onStart");
        }
    }

    /**
     * Returns early only for a ready ad. Otherwise each call replaces splashAd with a new
     * instance, and that includes the retries from onNoAdError and the preload on dismiss.
     */
    public final void loadAd2() {
        if (splashAd != null && splashAd.isAdReady()) return;

        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {}

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {}

            @Override
            public void onAdLoadTimeout() {}

            @Override
            public void onAdLoaded(boolean loadsuccess) {
                Logger2.debug("CustomSplashAd", "Splash Ad Load");
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo extra) {
                // Revenue is logged only once analytics is set up, and only for entities whose
                // network firm id is not 2.
                if (AdManager.isInitAnalytics) {
                    if (entity.getNetworkFirmId() != 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ad_platform", AdManager.getNetworkName(entity.getNetworkFirmId()));
                        bundle.putString("ad_format", entity.getTopOnAdFormat());
                        bundle.putString("ad_unit_name", entity.getNetworkPlacementId());
                        bundle.putDouble("value", entity.getPublisherRevenue());
                        bundle.putString("currency", entity.getCurrency());
                        AnalyticsLogger.logAdRevenue(activity, bundle);
                    }
                }

                // Both flags are cleared before the dialog closes, so the next foreground start is
                // not blocked by them.
                isShowingAd = false;
                AdManager.isAdShowing = false;
                try {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                } catch (Exception e) {
                    Logger2.logError("AppOpenManager", "Failed to close the loading dialog: " + e);
                }
                // Starts loading a replacement right away so one may be ready by the next
                // foreground start.
                loadAd2();
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger2.debug("CustomSplashAd", "Failed to load " + adError);
                // Fall back to the next ad unit, or reset after the last one
                switch (AdSlotMapper.ordinal(loadState)) {
                    // Ordinal 0 moves loadState to 2 and ordinal 1 moves it to 3, each retrying at
                    // once; ordinal 2 writes 1 and stops. onAdLoaded leaves loadState untouched,
                    // so a later load reuses whichever slot last worked.
                    case 0:
                        loadState = 2;
                        loadAd2();
                        break;
                    case 1:
                        loadState = 3;
                        loadAd2();
                        break;
                    case 2:
                        loadState = 1;
                        break;
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                // Set when the ad is actually on screen rather than when show is called, which is
                // what the earlier checks in onStateChanged read.
                isShowingAd = true;
                AdManager.isAdShowing = true;
            }

            @Override
            public void onAdClick(ATAdInfo entity) {}
        };

        // Stays empty if the ordinal is outside 0 to 2; there is no blank-id check here, so the id
        // goes to ATSplashAd as it is.
        String adId = "";
        switch (AdSlotMapper.ordinal(loadState)) {
            case 0:
                adId = AppConfig.appOpenIdPrimary;
                break;
            case 1:
                adId = AppConfig.appOpenIdSecondary;
                break;
            case 2:
                adId = AppConfig.appOpenIdTertiary;
                break;
        }

        // The listener is bound at construction, so its callbacks refer to this new instance's
        // load and show.
        splashAd = new ATSplashAd(application, adId, listener);
        splashAd.loadAd();
    }

    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
    @Override public void onActivityStarted(@NonNull Activity activity) { this.activity = activity; }
    @Override public void onActivityResumed(@NonNull Activity activity) { this.activity = activity; }
    @Override public void onActivityStopped(@NonNull Activity activity) {}
    @Override public void onActivityPaused(@NonNull Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
    /**
     * Cleared when any activity is destroyed, so onStateChanged may then see no activity and skip
     * showing.
     */
    @Override public void onActivityDestroyed(@NonNull Activity activity) { this.activity = null; }
}
