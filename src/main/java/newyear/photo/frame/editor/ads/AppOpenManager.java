/*
 * Shows an app-open ad on the lifecycle ON_START event, but only when AppConfig.adNetwork is
 * "Google" and the current activity is not SplashActivity. The activity lifecycle callbacks keep
 * the activity field pointing at the most recently started or resumed activity, and onStart shows
 * the ad on it. loadAd picks an ad id from AppConfig by the ordinal AdSlotMapper gives for
 * loadState. On a blank id or a load failure it moves loadState on and tries again, so one call
 * can walk several ids. A successful load fills appOpenAd through loadCallback, and while that
 * field is non-null loadAd returns at once.
 */
package newyear.photo.frame.editor.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.AppConfig;

import adcore.AdRequest;
import adcore.AdLoadError;

import appopen.AppOpenAdLoader;

import callbacks.AppOpenFullScreenCallback;

import logging.Logger2;

import adapters.EditorHelpers;

import newyear.photo.frame.editor.activities.SplashActivity;

import mapping.AdSlotMapper;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    
    /**
     * Static, so every instance shares it; onStart treats it like a missing ad and goes to loadAd
     * instead of showing.
     */
    public static boolean isShowingAd = false;

    /**
     * Starts at 0 because it has no initializer; only its AdSlotMapper ordinal is read, which
     * selects the primary, secondary or tertiary id.
     */
    public int loadState;

    public AppOpenAdLoader appOpenAd = null;

    public AppOpenAdLoader.LoadCallback loadCallback;

    /**
     * Last started or resumed activity; onStart uses it both for the splash check and as the
     * activity the ad is shown on.
     */
    public Activity activity;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The constant is on the left of equals, so a null adNetwork skips the whole method
        // instead of throwing.
        if ("Google".equals(AppConfig.adNetwork)) {
            if (activity instanceof newyear.photo.frame.editor.activities.SplashActivity) {
                Logger2.debug("AppOpenManager", "from Splash");
            } else {
                // Runs on every non-splash start, before the show-or-load decision.
                AppConfig.refreshAdConfig(activity, false);
                // When an ad is held but another is on screen, loadAd returns at once because
                // appOpenAd is still set, so only the null case actually starts a load.
                if (isShowingAd || appOpenAd == null) {
                    Logger2.debug("AppOpenManager", "Can not show ad.");
                    loadAd();
                } else {
                    Logger2.debug("AppOpenManager", "Will show ad.");
                    AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
                    appOpenAd.setFullScreenContentCallback(appOpenFullScreenCallback);
                    appOpenAd.show(activity);
                }
            }
        }
    }

    /**
     * Returns early only when an ad is held, not while a load is still in flight.
     */
    public final void loadAd() {
        if (appOpenAd != null) {
            return;
        }
        // Stays empty if the ordinal is outside 0 to 2, which sends the call down the blank-id
        // branch below.
        String adIdConfig = "";
        switch (AdSlotMapper.ordinal(loadState)) {
            case 0:
                adIdConfig = AppConfig.appOpenIdPrimary;
                break;
            case 1:
                adIdConfig = AppConfig.appOpenIdSecondary;
                break;
            case 2:
                adIdConfig = AppConfig.appOpenIdTertiary;
                break;
        }


        // Final copy so the anonymous callback can capture it for its log line.
        final String adId = adIdConfig;

        loadCallback =
                new AppOpenAdLoader.LoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull AdLoadError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Logger2.error("AppOpenManager", "onAppOpenAdFailedToLoad: ++");
                        // Cleared so the retry's loadAd call below gets past its non-null guard.
                        AppOpenManager.this.appOpenAd = null;
                        // Fall back to the next ad unit, or reset after the last one
                        switch (AdSlotMapper.ordinal(AppOpenManager.this.loadState)) {
                            // Ordinal 0 moves loadState to 2 and retries at once, ordinal 1 moves
                            // it to 3 and retries, and ordinal 2 writes 1 and stops, so the chain
                            // ends until something calls loadAd again.
                            case 0:
                                AppOpenManager.this.loadState = 2;
                                AppOpenManager.this.loadAd();
                                break;
                            case 1:
                                AppOpenManager.this.loadState = 3;
                                AppOpenManager.this.loadAd();
                                break;
                            case 2:
                                AppOpenManager.this.loadState = 1;
                                break;
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAdLoader ad) {
                        super.onAdLoaded(ad);

                        Logger2.debug("CustomAppOpenAd", "GOOGLE_APP_OPEN_AD - Loaded  ad id : " + adId + " id number : " + EditorHelpers.orderName(AppOpenManager.this.loadState));

                        // Storing the ad here is what later lets onStart take the show branch.
                        AppOpenManager.this.appOpenAd = ad;
                        // Reset to 1, the same value the last fallback step writes, so the next
                        // load starts from that slot.
                        AppOpenManager.this.loadState = 1;
                    }
                };


        // A blank id is handled like a failed load without calling the loader: the same switch
        // moves loadState on and recurses synchronously. For example, ordinal 0 with an empty
        // primary id immediately tries the id for loadState 2.
        if (adId == null || adId.equals("")) {
            Logger2.debug("CustomAppOpenAd", "GOOGLE_APP_OPEN_AD - Failed to load  ad id : " + adId + " id number : " + EditorHelpers.orderName(AppOpenManager.this.loadState));
            switch (AdSlotMapper.ordinal(AppOpenManager.this.loadState)) {
                case 0:
                    AppOpenManager.this.loadState = 2;
                    AppOpenManager.this.loadAd();
                    break;
                case 1:
                    AppOpenManager.this.loadState = 3;
                    AppOpenManager.this.loadAd();
                    break;
                case 2:
                    AppOpenManager.this.loadState = 1;
                    break;
            }
        } else {
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
            AppOpenAdLoader.load(
                    null, adId, new AdRequest(builder),
                    loadCallback);
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, not only the held one, so onStart sees null
        // until another activity starts or resumes.
        this.activity = null;
    }
}
