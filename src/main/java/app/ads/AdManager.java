/*
 * Loads TopOn (AnyThink) interstitial, app-open splash, native, banner and rewarded ads, attaches
 * them to the caller's views, and keeps all state in static fields shared across the app. Each
 * loader picks a placement id from a per-format retry state, and its failure callback advances
 * that state and calls the same loader again with the same arguments, so one request walks through
 * at most three ids before it reports failure. Interstitial and splash loads are gated by a
 * refresh flag, so no second load starts while one is pending or loaded but unshown.
 * showInterstitial works on the object left by the latest loadInterstitial. When isInitAnalytics
 * is set, impression data goes to Firebase Analytics through AnalyticsLogger, labelled by
 * getNetworkName.
 */
package app.ads;

import adapters.EditorHelpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import newyear.photo.frame.editor.R;

import analytics.AnalyticsLogger;

import mapping.AdSlotMapper;

/**
 * AdManager – Loads and shows TopOn (AnyThink) ads: Interstitial, Banner,
 * Native, Reward and Splash. On a failed load each format falls back from the
 * main id to the first and then the second production id.
 */
public final class AdManager {

    // ======== CALLBACKS ========

    public interface InterstitialCallback {
        /**
         * Invoked after the interstitial is dismissed, and by showInterstitial right after
         * onInterstitialShown when it gives up without showing an ad, so callers can resume their
         * flow from here in both cases.
         */
        void onInterstitialClosed();
        /**
         * On the paths where showInterstitial gives up without showing an ad, this is called
         * immediately before onInterstitialClosed.
         */
        void onInterstitialShown();
    }

    // ======== STATE FIELDS ========

    // Retry states run 1, 2, 3: main id, production id, production id 2.

    // --- Interstitial ---
    public static ATInterstitial mInterstitialAd;
    /**
     * Selects the interstitial id for the next load. Failures advance it; it is reset to 1 only
     * when an ad shows or after the last id fails, not on a successful load.
     */
    public static int retryInterstitial = 1;
    /**
     * Gate for loadInterstitial: true lets a new load start. It is cleared when a load begins and
     * stays cleared after a successful load. It is set again on failure or when the ad shows, so a
     * loaded but unshown ad blocks further loads.
     */
    public static boolean isInterstitialForRefresh = true;
    /**
     * Set when loadInterstitial gets no loading_time. It lets the next showInterstitial show at
     * once and is cleared at the end of that call.
     */
    public static boolean isLoading_Ads_withoutTimer;
    /**
     * Enables Firebase impression logging in the ad callbacks. Nothing in this class sets it, so
     * logging stays off until other code does.
     */
    public static boolean isInitAnalytics;
    /**
     * True while a full-screen interstitial, splash or rewarded ad is on screen. It is raised on
     * show (for rewarded, just before show is called) and cleared on close or dismiss.
     */
    public static boolean isAdShowing;
    /**
     * Second permission for showInterstitial. A timed load clears it before starting DelayTimer.
     * showInterstitial raises it whenever the no-timer flag is on, so it stays on for later calls
     * after that flag is consumed.
     */
    public static boolean isTimeOutLoading_Ads_withoutTimer;
    /**
     * Wait in milliseconds handed to DelayTimer after a timed load, 10000 by default.
     * loadInterstitial overwrites it with loading_time seconds times 1000, so "15" gives 15000.
     */
    public static long Time_For_Interstitial_Ad = 1000 * 10;
    /**
     * Callback from the latest showInterstitial. Each call replaces it, and both notify methods
     * read it.
     */
    public static InterstitialCallback interstitialCallback;

    // --- Splash ---
    public static ATSplashAd splashAd;
    /**
     * Splash retry state on the same three-step scheme. It is reset to 1 on load, on show and
     * after the last id fails.
     */
    public static int retrySplash = 1;
    /**
     * Gate for loadAppOpenSplash. It is cleared when a load starts and stays cleared after the
     * load succeeds; failure or show opens it again.
     */
    public static boolean isSplashForRefresh = true;

    // --- Native ---
    public static int retryNative = 1;
    /**
     * Retry state for loadGoogleNativeAdInRecyclerView. It is kept apart from retryNative so
     * list-slot requests and standalone native requests do not move each other's position in the
     * id sequence.
     */
    public static int retryNative_inRecyclerview = 1;
    /**
     * Shared by both native loaders and holds the most recent one. Load callbacks read the ad from
     * the loader of their own request, not from here.
     */
    public static ATNative nativeAdLoader;
    /**
     * Most recent native ad bound by either loader. Each load that returns an ad overwrites it, so
     * only the newest ad is reachable here.
     */
    public static NativeAd nativeAd;

    // --- Banner ---
    public static int retryBanner = 1;
    /**
     * Retry state for loadGoogleBannerBiggerThan50, separate from retryBanner so the two banner
     * loaders fall back independently.
     */
    public static int retryBanner_heightIsbiggerThan50 = 1;

    // --- Reward ---
    public static ATRewardVideoAd mAtRewardVideoAd;
    /**
     * Rewarded retry state. It is reset on a successful load, after the last id fails, and by
     * resetAndLoadRewardVideo.
     */
    public static int retryReward = 1;
    /**
     * Set by onReward, then read and cleared when the ad closes, so one earned reward is reported
     * once through onRewardClosed(true).
     */
    public static boolean isReward;

    // ======== INTERSTITIAL ========

    public static void loadInterstitial(
            final Activity activity,
            String main_id, String production_id,
            final String production_id2, String loading_time) {

        // A null activity returns before loading_time is read, so neither the timer settings nor
        // the gate change.
        if (activity == null) return;

        // A non-empty loading_time must be a decimal count of seconds, because Integer.parseInt
        // throws on anything else. A given time sets the DelayTimer wait and leaves
        // isLoading_Ads_withoutTimer as it was.
        if (loading_time != null && !loading_time.equals("")) {
            Time_For_Interstitial_Ad = Integer.parseInt(loading_time) * 1000L;
        } else {
            isLoading_Ads_withoutTimer = true;
        }

        // Only one interstitial may be pending or loaded at a time. A call made while the gate is
        // closed does nothing more, though the timer settings above have already been updated.
        if (!isInterstitialForRefresh) return;
        isInterstitialForRefresh = false;

        // The id comes from the shared retry state rather than from a parameter. This lets a
        // recursive call from a failure handler load the next id while passing the same arguments.
        int retryMode = AdSlotMapper.ordinal(retryInterstitial);
        final String adKeyId;
        switch (retryMode) {
            case 1:  adKeyId = production_id; break;
            case 2:  adKeyId = production_id2; break;
            default: adKeyId = main_id;
        }
        // A missing id is handled like a failed load without contacting the SDK: the gate is
        // reopened so the recursive call can pass it, and the state advances. Starting from
        // ordinal 0 with all three ids empty, the method recurses twice and ends with state 1 and
        // no ad requested.
        if (adKeyId == null || adKeyId.equals("")) {
            Logger2.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Failed to load "
                    + " ad id : " + adKeyId
                    + " id number : " + EditorHelpers.orderName(retryInterstitial));

            isInterstitialForRefresh = true;
            int s = AdSlotMapper.ordinal(retryInterstitial);
            if (s == 0) {
                retryInterstitial = 2;
                loadInterstitial(activity, main_id, production_id, production_id2, loading_time);
            } else if (s == 1) {
                retryInterstitial = 3;
                loadInterstitial(activity, main_id, production_id, production_id2, loading_time);
            } else if (s == 2) {
                // After the third id there is no further attempt. The state returns to 1 so the
                // next call starts again from main_id.
                retryInterstitial = 1;
            }
            return;

        }
        // A new ATInterstitial replaces the static one on every load that reaches this point, so
        // showInterstitial works on the object from the most recent request.
        mInterstitialAd = new ATInterstitial(activity, adKeyId);
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Logger2.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Loaded "
                        + " ad id : " + adKeyId
                        + " id number : " + EditorHelpers.orderName(retryInterstitial));
                // Keeps the gate closed so no reload starts until this ad is shown.
                isInterstitialForRefresh = false;
                // With a loading time, isTimeOutLoading_Ads_withoutTimer is cleared and DelayTimer
                // starts with Time_For_Interstitial_Ad. Until that flag is raised again,
                // showInterstitial refuses the loaded ad.
                if (!isLoading_Ads_withoutTimer) {

                    isTimeOutLoading_Ads_withoutTimer = false;
                    new DelayTimer(Time_For_Interstitial_Ad).start();

                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Logger2.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - Failed to load "
                        + adError + " ad id : " + adKeyId
                        + " id number : " + EditorHelpers.orderName(retryInterstitial));

                // Reopening the gate here is what lets the recursive call below start a load.
                isInterstitialForRefresh = true;

                // Same stepping as the empty-id path, so an SDK error and a missing id advance the
                // state the same way.
                int s = AdSlotMapper.ordinal(retryInterstitial);
                if (s == 0) {
                    retryInterstitial = 2;
                    loadInterstitial(activity, main_id, production_id, production_id2, loading_time);
                } else if (s == 1) {
                    retryInterstitial = 3;
                    loadInterstitial(activity, main_id, production_id, production_id2, loading_time);
                } else if (s == 2) {
                    retryInterstitial = 1;
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Logger2.log("CustomInterstitial", "GOOGLE_INTERSTITIAL_AD - show "
                        + " ad id : " + adKeyId
                        + " id number : " + EditorHelpers.orderName(retryInterstitial));
                // A shown ad reopens the gate and resets the id sequence, so the next
                // loadInterstitial requests a fresh ad starting from main_id.
                isInterstitialForRefresh = true;
                retryInterstitial = 1;
                isAdShowing = true;
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Impressions whose network firm id is 2 are not logged. The bundle maps the SDK's
                // ad info onto Firebase's standard ad-impression parameters, with publisher
                // revenue as VALUE.
                if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                    bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                    bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                    AnalyticsLogger.logAdImpression(activity, bundle);
                }
                Logger2.log("CustomInterstitial", "onAdDismissedFullScreenContent: Now GOOGLE_INTERSTITIAL_AD is ready to refresh +++ " + isTimeOutLoading_Ads_withoutTimer);
                isAdShowing = false;
                // The caller's closed callback runs only after isAdShowing is cleared, so code run
                // from it sees no ad on screen.
                notifyInterstitialClosed();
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

        });

        mInterstitialAd.load();
    }

    /**
     * Forwards to the callback stored by the latest showInterstitial and does nothing if none was
     * given.
     */
    public static void notifyInterstitialClosed() {
        if (interstitialCallback != null) interstitialCallback.onInterstitialClosed();
    }

    /**
     * Shows the loaded interstitial when the flags allow it, optionally behind a loader dialog.
     * Otherwise it reports shown and then closed at once, so the caller can go on.
     */
    public static void showInterstitial(Activity activity, String adsId, boolean applyTransparentDialogLoader, int timeLengthToHideDialogLoader, boolean isFullScreenLoader, InterstitialCallback callback) {
        // Stored before any check so the fallback notifications below reach this caller.
        interstitialCallback = callback;
        // adsId must be exactly "Google" and the ad must already be ready. Otherwise no dialog
        // appears, and both callbacks fire in the order shown, then closed.
        if (activity == null || adsId == null || adsId.equals("") || !adsId.equals("Google") || mInterstitialAd == null
                || !mInterstitialAd.isAdReady()) {

            Logger2.log("CustomInterstitial", "Require parameter is null or ad id not ready for show");
            notifyInterstitialShown();
            notifyInterstitialClosed();
            return;
        }

        // Showing needs either the no-timer flag from an untimed load or the timeout flag. When
        // the no-timer flag is set, the timeout flag is raised as well, so later calls keep
        // passing after the no-timer flag is cleared below.
        if (isLoading_Ads_withoutTimer || isTimeOutLoading_Ads_withoutTimer) {
            if (isLoading_Ads_withoutTimer) {
                isTimeOutLoading_Ads_withoutTimer = true;
            }
            try {
                // With the loader, a non-cancelable dialog stays up for
                // timeLengthToHideDialogLoader milliseconds before the ad is shown. For example,
                // 1500 keeps it for a second and a half.
                if (applyTransparentDialogLoader) {
                    final Dialog dialog;
                    // Full-screen mode uses a black no-title theme. Otherwise the default dialog
                    // gets a transparent window background, so only the loader layout is visible.
                    if (isFullScreenLoader) {
                        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                    } else {
                        dialog = new Dialog(activity);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    dialog.setContentView(R.layout.dialog_ad_loader);
                    dialog.setCancelable(false);
                    dialog.show();

                    // Handler() binds to the calling thread's Looper, so this method must be
                    // called on a thread that has one, normally the main thread.
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                        // The ad listener is set to an InterstitialDismissListener for this
                        // activity just before show, once the dialog is gone.
                        mInterstitialAd.setAdListener(new InterstitialDismissListener(activity));
                        mInterstitialAd.show(activity);
                    }, timeLengthToHideDialogLoader);
                } else {

                    // Without the loader the ad is shown immediately, after checking readiness
                    // once more.
                    if (mInterstitialAd.isAdReady()) {
                        mInterstitialAd.setAdListener(new InterstitialDismissListener(activity));
                        mInterstitialAd.show(activity);
                    }
                }
            } catch (Exception ignored) {
                // An exception thrown during this call, such as from the dialog window or an
                // immediate show, falls back to the same shown-then-closed notifications as an
                // unready ad.
                notifyInterstitialShown();
                notifyInterstitialClosed();
            }
        } else {
            // With neither flag set, the ad stays loaded and unshown for a later call, and the
            // caller is told to continue.
            notifyInterstitialShown();
            notifyInterstitialClosed();
        }
        // The no-timer permission is single-use: it is cleared on every path that gets past the
        // first check.
        isLoading_Ads_withoutTimer = false;
    }

    /**
     * Forwards to the stored callback. showInterstitial calls this before notifyInterstitialClosed
     * on each of its fallback paths.
     */
    public static void notifyInterstitialShown() {
        if (interstitialCallback != null) interstitialCallback.onInterstitialShown();
    }

    // ======== SPLASH / APP OPEN ========

    public static void loadAppOpenSplash(final Activity activity, String main_id, String production_id, String production_id2) {

        // Follows the same gate and three-id fallback as loadInterstitial, without any timer. A
        // null activity returns before the gate is touched.
        if (activity == null) return;
        if (!isSplashForRefresh) return;
        isSplashForRefresh = false;

        int retryMode = AdSlotMapper.ordinal(retrySplash);
        final String adKeyId;
        switch (retryMode) {
            case 1:  adKeyId = production_id; break;
            case 2:  adKeyId = production_id2; break;
            default: adKeyId = main_id;
        }
        // An empty id reopens the gate, advances the state and recurses just like an SDK failure.
        // The third empty id ends the chain with state 1.
        if (adKeyId == null || adKeyId.equals("")) {
            isSplashForRefresh = true;

            int s = AdSlotMapper.ordinal(retrySplash);
            if (s == 0) {
                retrySplash = 2;
                loadAppOpenSplash(activity, main_id, production_id, production_id2);
            } else if (s == 1) {
                retrySplash = 3;
                loadAppOpenSplash(activity, main_id, production_id, production_id2);
            } else if (s == 2) {
                retrySplash = 1;
            }
            return;
        }

        // The callbacks reuse the gate and retry state. This method only loads the splash and
        // leaves it in splashAd.
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                Logger2.log("CustomAppOpenSplash", "APP_OPEN_SPLASH_AD - Loaded "
                        + " ad id : " + adKeyId
                        + " id number : " + EditorHelpers.orderName(retrySplash));
                // A loaded splash keeps the gate closed and resets the id sequence at once. The
                // interstitial, by contrast, resets its sequence only on show.
                isSplashForRefresh = false;
                retrySplash = 1;
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger2.log("CustomAppOpenSplash", "APP_OPEN_SPLASH_AD - Failed to load "
                        + adError + " ad id : " + adKeyId
                        + " id number : " + EditorHelpers.orderName(retrySplash));
                // Reopening the gate lets the recursive call below load the next id.
                isSplashForRefresh = true;

                int s = AdSlotMapper.ordinal(retrySplash);
                if (s == 0) {
                    retrySplash = 2;
                    loadAppOpenSplash(activity, main_id, production_id, production_id2);
                } else if (s == 1) {
                    retrySplash = 3;
                    loadAppOpenSplash(activity, main_id, production_id, production_id2);
                } else if (s == 2) {
                    retrySplash = 1;
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // Showing reopens the gate so the next call can load a fresh splash.
                isSplashForRefresh = true;
                retrySplash = 1;
                isAdShowing = true;
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                // Same impression logging as the interstitial, but made when the splash is
                // dismissed.
                if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                    bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                    bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                    AnalyticsLogger.logAdImpression(activity, bundle);
                }
                isAdShowing = false;
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }
        };
        splashAd = new ATSplashAd(activity, adKeyId, listener, 5000, "");
        splashAd.loadAd();
    }

    // ======== NATIVE ========

    public static void bindNativeAdViews(Context context, ATNativeMaterial adMaterial, View selfRenderView, ATNativePrepareInfo nativePrepareInfo) {
        // Fills a self-rendered native layout from the ad material and records in
        // nativePrepareInfo which views the SDK should track and treat as clickable. The title,
        // description, call-to-action and ad-from views are optional. The layout must contain
        // native_ad_image, native_ad_content_image_area and native_ad_logo, because they are used
        // without null checks.
        TextView titleView = (TextView) selfRenderView.findViewById(R.id.native_ad_title);
        TextView descView = (TextView) selfRenderView.findViewById(R.id.native_ad_desc);
        TextView ctaView = (TextView) selfRenderView.findViewById(R.id.native_ad_install_btn);
        TextView adFromView = (TextView) selfRenderView.findViewById(R.id.native_ad_from);
        FrameLayout iconArea = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_image);
        FrameLayout contentArea = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView logoView = (ATNativeImageView) selfRenderView.findViewById(R.id.native_ad_logo);
        // Collects the views that register clicks: title, description, call-to-action, icon and
        // media. The ad-from label and the logo are left out.
        ArrayList<View> clickViewList = new ArrayList<>();

        String title = adMaterial.getTitle();
        String descriptionText = adMaterial.getDescriptionText();
        View adIconView = adMaterial.getAdIconView();
        String iconImageUrl = adMaterial.getIconImageUrl();
        String callToActionText = adMaterial.getCallToActionText();
        // Requested with contentArea. A null result selects the video or main-image fallback
        // below.
        View mediaView = adMaterial.getAdMediaView(contentArea);
        String adChoiceIconUrl = adMaterial.getAdChoiceIconUrl();
        String adFrom = adMaterial.getAdFrom();
        adMaterial.getAdLogoView();

        if (titleView != null) {
            titleView.setText(title);
            nativePrepareInfo.setTitleView(titleView);
            clickViewList.add(titleView);
        }
        if (descView != null) {
            descView.setText(descriptionText);
            nativePrepareInfo.setDescView(descView);
            clickViewList.add(descView);
        }
        if (ctaView != null) {
            // An empty call-to-action hides the button, but it stays registered as the CTA view
            // and in the click list.
            if (!TextUtils.isEmpty(callToActionText)) {
                ctaView.setText(callToActionText);
            } else {
                ctaView.setVisibility(View.GONE);
            }
            nativePrepareInfo.setCtaView(ctaView);
            clickViewList.add(ctaView);
        }

        // A network-supplied icon view takes precedence. Otherwise the icon is loaded from
        // iconImageUrl into an ATNativeImageView added to iconArea.
        ATNativeImageView iconView = new ATNativeImageView(context);
        if (adIconView == null) {
            iconArea.addView(iconView);
            iconView.setImage(iconImageUrl);
            nativePrepareInfo.setIconView(iconView);
            clickViewList.add(iconView);
        } else {
            iconArea.addView(adIconView);
            nativePrepareInfo.setIconView(adIconView);
            clickViewList.add(adIconView);
        }

        if (mediaView != null) {
            // Android allows a view only one parent, so the media view is detached from any
            // previous container first. Adding a view that still has a parent throws.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(params);
            contentArea.addView(mediaView, params);
            clickViewList.add(mediaView);
        } else if (!TextUtils.isEmpty(adMaterial.getVideoUrl())) {
            String videoUrl = adMaterial.getVideoUrl();
            VideoView videoView = new VideoView(context);
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.start();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            videoView.setLayoutParams(params);
            contentArea.addView(videoView, params);
            clickViewList.add(videoView);
        } else {
            // Last fallback: the main image URL, shown in an image view that is also registered as
            // the main image view.
            ATNativeImageView imageView = new ATNativeImageView(context);
            imageView.setImage(adMaterial.getMainImageUrl());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            contentArea.addView(imageView, params);
            nativePrepareInfo.setMainImageView(imageView);
            clickViewList.add(imageView);
        }

        if (adFromView != null) {
            // As with the call-to-action, an empty source label is hidden but still registered
            // with the prepare info.
            if (!TextUtils.isEmpty(adFrom)) {
                adFromView.setText(adFrom);
            } else {
                adFromView.setVisibility(View.GONE);
            }
            nativePrepareInfo.setAdFromView(adFromView);
        }

        // The ad-choice logo is loaded and registered only when the material supplies an icon URL.
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            logoView.setImage(adChoiceIconUrl);
            nativePrepareInfo.setAdLogoView(logoView);
        }

        // Ad choice badge: 40dp x 10dp at the bottom end corner
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded to nearest by adding 0.5 before truncating. At density
        // 2.0 the badge is 80.5 truncated to 80 by 20.5 truncated to 20 pixels; at density 1.5 it
        // is 60 by 15.
        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams((int) (density * 40.0f + 0.5f), (int) (density * 10.0f + 0.5f));
        choiceParams.gravity = Gravity.BOTTOM | Gravity.END;
        nativePrepareInfo.setChoiceViewLayoutParams(choiceParams);
        nativePrepareInfo.setClickViewList(clickViewList);

        // The extended prepare info also gets a creative click list that holds only the
        // call-to-action view.
        if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
            ArrayList<View> creativeClickViewList = new ArrayList<>();
            creativeClickViewList.add(ctaView);
            ((ATNativePrepareExInfo) nativePrepareInfo).setCreativeClickViewList(creativeClickViewList);
        }
    }

    /**
     * Loads one native ad into nativeAdView, hides googleNativeShimmer when the ad arrives, and
     * reports through callback. layoutDesign is the layout inflated for self-rendered ads. The
     * method reports onAdFailed at once when activeValue is not "Google", and otherwise only after
     * the third id fails.
     */
    public static void loadGoogleNativeAd(final Activity activity,
                                    final ViewGroup nativeAdView,
                                    final View googleNativeShimmer,
                                    String main_id,
                                    String production_id,
                                    String production_id2,
                                    String activeValue,
                                    int layoutDesign,
                                    final NativeCallback callback) {

        // A rejected request slides the shimmer up by its own height while fading it over one
        // second, then sets it to GONE. The same exit animation is used wherever the final failure
        // is reported.
        if (activity == null || nativeAdView == null || activeValue == null || activeValue.equals("") || !activeValue.equals("Google")) {
            Logger2.log("CustomAdsNative", "Require parameter is null");
            if (callback != null) callback.onAdFailed();
            if (googleNativeShimmer != null)
                googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                googleNativeShimmer.setVisibility(View.GONE);
                            }
                        });
            return;
        }

        // Null ids become empty strings. There is no local empty-id check, so an empty id is
        // passed to ATNative like any other.
        int retryMode = AdSlotMapper.ordinal(retryNative);
        final String adUnit;
        switch (retryMode) {
            case 1:  adUnit = (production_id != null) ? production_id : ""; break;
            case 2:  adUnit = (production_id2 != null) ? production_id2 : ""; break;
            default: adUnit = (main_id != null) ? main_id : "";
        }

        try {
            // A one-element holder, because the listener must exist before the ATNative it reads
            // from and an anonymous class can capture only effectively final locals.
            final ATNative[] requestLoader = new ATNative[1];
            ATNativeNetworkListener networkListener = new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {

                    // This reads the loader made by this request, so a newer native request
                    // cannot hand it another ad.
                    NativeAd nativeAdLocal = requestLoader[0].getNativeAd();
                    if (nativeAdLocal != null) {
                        Logger2.log("CustomAdsNative", "NATIVE_AD_WITH_CALLBACK - Ad Loaded "
                                + " ad id : " + adUnit
                                + " id number : " + EditorHelpers.orderName(retryNative));

                        if (callback != null) {
                            // The callback hears about the load before the ad view is attached or
                            // rendered.
                            callback.onAdLoaded();
                        }

                        ATNativeAdView adView = new ATNativeAdView(activity);
                        // Any previous content, including an earlier ad, is removed before the new
                        // ATNativeAdView is added.
                        nativeAdView.removeAllViews();
                        nativeAdView.setVisibility(View.VISIBLE);
                        nativeAdView.addView(adView);
                        if (googleNativeShimmer != null)
                            googleNativeShimmer.setVisibility(View.GONE);
                        // Published to the shared field only after this request's own loader
                        // produced it.
                        nativeAd = nativeAdLocal;
                        nativeAd.setNativeEventListener(new ATNativeEventListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
                                Logger2.verbose("CustomAdsNative", "native ad onAdImpressed:\n" + atAdInfo.toString());
                                if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                                    Bundle bundle = new Bundle();
                                    bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                                    bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                                    bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                                    AnalyticsLogger.logAdImpression(activity, bundle);
                                }
                            }


                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                                Logger2.verbose("CustomAdsNative", "native ad onAdClicked:\n" + atAdInfo.toString());


                            }


                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {
                                Logger2.verbose("CustomAdsNative", "native ad onAdVideoStart"  );

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {
                                Logger2.verbose("CustomAdsNative", "native ad onAdVideoEnd"  );

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view, int i) {
                                Logger2.verbose("CustomAdsNative", "native ad onAdVideoProgress:"+i  );

                            }
                        });
                        // The ad's close button detaches its view through NativeDislikeListener.
                        nativeAd.setDislikeCallbackListener(new NativeDislikeListener());

                        ATNativePrepareInfo nativePrepareInfo = null;
                        // Express ads render their own layout, so no template is inflated and
                        // prepare receives null. Self-rendered ads inflate layoutDesign, bind it
                        // with bindNativeAdViews, and prepare with the filled info.
                        if (nativeAd.isNativeExpress()) {

                            nativeAd.renderAdContainer(adView, null);
                        } else {


                            nativePrepareInfo = new ATNativePrepareInfo();

                            // Inflating with a null parent means the root layout params in
                            // layoutDesign are not applied here. The view gets its place only when
                            // renderAdContainer adds it.
                            View mAdvanceView = LayoutInflater.from(activity).inflate(layoutDesign, null);
                            bindNativeAdViews(activity, nativeAd.getAdMaterial(), mAdvanceView, nativePrepareInfo);
                            nativeAd.renderAdContainer(adView, mAdvanceView);
                        }

                        nativeAd.prepare(adView, nativePrepareInfo);
                    } else {
                        Logger2.log("CustomAdsNative", "NATIVE_AD_WITH_CALLBACK - Ad Loaded "
                                + " nativeAd null");

                        // A load callback that returns no ad steps to the next id like a failed
                        // load, and reports onAdFailed after the third id.
                        int s = AdSlotMapper.ordinal(retryNative);
                        if (s == 0 || s == 1) {
                            // Ordinal 0 becomes state 2 and ordinal 1 becomes state 3, the same
                            // steps the failure handler takes.
                            retryNative = s + 2;
                            loadGoogleNativeAd(activity, nativeAdView, googleNativeShimmer, main_id, production_id, production_id2, activeValue, layoutDesign, callback);
                            return;
                        }
                        if (callback != null) callback.onAdFailed();
                        if (googleNativeShimmer != null)
                            googleNativeShimmer.setVisibility(View.GONE);
                    }

                    // Resets to main_id after every load callback that does not issue a retry.
                    retryNative = 1;
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                    Logger2.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Failed to load "
                            + adError.getFullErrorInfo() + " ad id : " + adUnit
                            + " id number : " + EditorHelpers.orderName(retryNative));


                    // Same stepping as the other loaders. Only the third failure tells the
                    // callback and animates the shimmer away.
                    int s = AdSlotMapper.ordinal(retryNative);
                    if (s == 0) {
                        retryNative = 2;
                        loadGoogleNativeAd(activity, nativeAdView, googleNativeShimmer, main_id, production_id, production_id2, activeValue, layoutDesign, callback);
                    } else if (s == 1) {
                        retryNative = 3;
                        loadGoogleNativeAd(activity, nativeAdView, googleNativeShimmer, main_id, production_id, production_id2, activeValue, layoutDesign, callback);
                    } else if (s == 2) {
                        retryNative = 1;
                        if (callback != null) callback.onAdFailed();
                        if (googleNativeShimmer != null)
                            googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            googleNativeShimmer.setVisibility(View.GONE);
                                        }
                                    });
                    }



                }

            };
            nativeAdLoader = new ATNative(activity, adUnit, networkListener);
            // The holder is filled before makeAdRequest, so it is set before any load callback for
            // this request can run.
            requestLoader[0] = nativeAdLoader;
            nativeAdLoader.makeAdRequest();
        } catch (Exception e) {
            // An exception while creating the loader or starting the request counts as a final
            // failure: no other id is tried and retryNative keeps its value.
            Logger2.log("CustomAdsNative", e.getMessage());
            if (callback != null) callback.onAdFailed();
            if (googleNativeShimmer != null)
                googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                googleNativeShimmer.setVisibility(View.GONE);
                            }
                        });
        }
    }

    /**
     * Works like loadGoogleNativeAd, but the result is also written into items at index. The slot
     * becomes the ATNativeAdView on success, or null after failure. A slot holding either is not
     * requested again.
     */
    public static void loadGoogleNativeAdInRecyclerView(final Activity activity,
                                                        final LinearLayout nativeAdView,
                                                        final View googleNativeShimmer,
                                                        String main_id,
                                                        String production_id,
                                                        String production_id2,
                                                        String activeValue,
                                                        int layoutDesign,
                                                        final List<Object> items,
                                                        final int index,
                                                        final NativeCallback callback) {

        if (activity == null || nativeAdView == null || activeValue == null || activeValue.equals("") || !activeValue.equals("Google")) {
            Logger2.log("CustomAdsNative", "Require parameter is null");
            if (callback != null) callback.onAdFailed();
            if (googleNativeShimmer != null)
                googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                googleNativeShimmer.setVisibility(View.GONE);
                            }
                        });
            return;
        }
        // An empty list or an index past its end ends the call with no callback and no shimmer
        // change.
        if (items == null || items.size() <= 0) return;
        if (items.size() <= index) return;
        Object ob = items.get(index);
        // A null slot marks an earlier failure, so the shimmer is hidden and no new request is
        // made.
        if (ob == null) {
            if (googleNativeShimmer != null)
                googleNativeShimmer.setVisibility(View.GONE);
            return;
        }
        // A slot that already holds an ad view is left alone, so binding the same row again does
        // not load a second ad.
        if (items.get(index) instanceof ATNativeAdView) {
            Logger2.log("", "");
            return;
        }
        // The shimmer is shown and the container emptied before the request, so the row shows the
        // placeholder while loading.
        if (googleNativeShimmer != null)
            googleNativeShimmer.setVisibility(View.VISIBLE);
        nativeAdView.removeAllViews();
        int retryMode = AdSlotMapper.ordinal(retryNative_inRecyclerview);
        final String adUnit;
        switch (retryMode) {
            case 1:  adUnit = (production_id != null) ? production_id : ""; break;
            case 2:  adUnit = (production_id2 != null) ? production_id2 : ""; break;
            default: adUnit = (main_id != null) ? main_id : "";
        }
        try {
            final ATNative[] requestLoader = new ATNative[1];
            ATNativeNetworkListener networkListener = new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {

                    // The list may have shrunk while the request was pending, so the index is
                    // checked again before the slot is touched.
                    if (items.size() > 0 && items.size() > index) {
                        NativeAd nativeAdLocal = requestLoader[0].getNativeAd();
                        if (nativeAdLocal != null) {
                            Logger2.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Ad Loaded in recyclerview"
                                    + " ad id : " + adUnit
                                    + " id number : " + EditorHelpers.orderName(retryNative_inRecyclerview));

                            if (callback != null) {
                                callback.onAdLoaded();
                            }

                            ATNativeAdView adView = new ATNativeAdView(activity);
                            // Removing and re-inserting at index replaces the slot without
                            // changing the list size or the positions of other items.
                            items.remove(index);
                            items.add(index, adView);
                            nativeAdView.setVisibility(View.VISIBLE);
                            nativeAdView.removeAllViews();
                            nativeAdView.addView(adView);
                            if (googleNativeShimmer != null)
                                googleNativeShimmer.setVisibility(View.GONE);
                            nativeAd = nativeAdLocal;
                            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
                                    Logger2.verbose("CustomAdsNative", "native ad onAdImpressed:\n" + atAdInfo.toString());
                                    if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                                        Bundle bundle = new Bundle();
                                        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                                        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                                        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                                        bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                                        AnalyticsLogger.logAdImpression(activity, bundle);
                                    }
                                }


                                @Override
                                public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
                                    Logger2.verbose("CustomAdsNative", "native ad onAdClicked:\n" + atAdInfo.toString());


                                }


                                @Override
                                public void onAdVideoStart(ATNativeAdView view) {
                                    Logger2.verbose("CustomAdsNative", "native ad onAdVideoStart"  );

                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView view) {
                                    Logger2.verbose("CustomAdsNative", "native ad onAdVideoEnd"  );

                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView view, int i) {
                                    Logger2.verbose("CustomAdsNative", "native ad onAdVideoProgress:"+i  );

                                }
                            });
                            // The ad's close button removes its view from the row through
                            // RecyclerNativeDislikeListener.
                            nativeAd.setDislikeCallbackListener(new RecyclerNativeDislikeListener());

                            ATNativePrepareInfo nativePrepareInfo = null;
                            if (nativeAd.isNativeExpress()) {

                                nativeAd.renderAdContainer(adView, null);
                            } else {


                                nativePrepareInfo = new ATNativePrepareInfo();

                                View mAdvanceView = LayoutInflater.from(activity).inflate(layoutDesign, null);
                                bindNativeAdViews(activity, nativeAd.getAdMaterial(), mAdvanceView, nativePrepareInfo);
                                nativeAd.renderAdContainer(adView, mAdvanceView);
                            }

                            nativeAd.prepare(adView, nativePrepareInfo);
                        } else {

                            // A load that returns no ad fails the slot at once, with no fallback
                            // to the next id, and marks it null so later calls skip it.
                            if (items.size() > 0) {
                                if (items.size() > index) {
                                    items.remove(index);
                                    items.add(index, null);
                                }
                            }
                            Logger2.log("CustomAdsNative", "NATIVE_AD_WITH_CALLBACK in recyclerview - Ad Loaded "
                                    + " nativeAd null");

                            if (callback != null) callback.onAdFailed();
                        }

                        // Reset only when the slot was still in range; the out-of-range branch
                        // below leaves the state as it was.
                        retryNative_inRecyclerview = 1;
                    } else {

                        // The slot no longer exists, so only the shimmer is animated away and the
                        // callback is not told.
                        if (googleNativeShimmer != null)
                            googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            googleNativeShimmer.setVisibility(View.GONE);
                                        }
                                    });
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Logger2.log("CustomAdsNative", "GOOGLE_NATIVE_AD_WITH_CALLBACK - Failed to load in recyclerview "
                            + adError + " ad id : " + adUnit
                            + "id number : " + EditorHelpers.orderName(retryNative_inRecyclerview));

                    // Same three-id stepping. The final failure also sets the slot to null, so the
                    // row is not requested again.
                    int s = AdSlotMapper.ordinal(retryNative_inRecyclerview);
                    if (s == 0) {
                        retryNative_inRecyclerview = 2;
                        loadGoogleNativeAdInRecyclerView(activity, nativeAdView, googleNativeShimmer, main_id, production_id, production_id2, activeValue, layoutDesign, items, index, callback);
                    } else if (s == 1) {
                        retryNative_inRecyclerview = 3;
                        loadGoogleNativeAdInRecyclerView(activity, nativeAdView, googleNativeShimmer, main_id, production_id, production_id2, activeValue, layoutDesign, items, index, callback);
                    } else if (s == 2) {
                        retryNative_inRecyclerview = 1;
                        if (items.size() > 0 && items.size() > index) {
                            items.remove(index);
                            items.add(index, null);
                        }
                        if (callback != null) callback.onAdFailed();
                        if (googleNativeShimmer != null)
                            googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                                    .setDuration(1000)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            googleNativeShimmer.setVisibility(View.GONE);
                                        }
                                    });
                    }


                }
            };
            nativeAdLoader = new ATNative(activity, adUnit, networkListener);
            requestLoader[0] = nativeAdLoader;
            nativeAdLoader.makeAdRequest();
        } catch (Exception e) {
            // As in loadGoogleNativeAd, an exception ends the request without trying another id
            // and without touching the slot.
            Logger2.log("CustomAdsNative", e.getMessage());
            if (callback != null) callback.onAdFailed();
            if (googleNativeShimmer != null)
                googleNativeShimmer.animate().translationY(-googleNativeShimmer.getHeight()).alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                googleNativeShimmer.setVisibility(View.GONE);
                            }
                        });
        }
    }

    /**
     * Outcome of a native load. onAdLoaded fires before the ad is rendered; onAdFailed fires once
     * the request is given up.
     */
    public interface NativeCallback {
        void onAdLoaded();
        void onAdFailed();
    }

    // ======== BANNER ========

    public static void loadGoogleBanner(final Activity activity, final LinearLayout adContainerView, final View googleBannerShimmer, String main_id, String production_id, final String production_id2, final String activityValue, final BannerCallback callback) {

        // Creates a new ATBannerView per call and attaches it to adContainerView only after it
        // loads, replacing whatever the container held. activityValue must equal "Google", and
        // failures walk the three ids through retryBanner.
        if (activity == null || adContainerView == null || activityValue == null || activityValue.equals("") || !activityValue.equals("Google")) {
            Logger2.log("CustomAdsBanner", "Require parameter is null");
            if (callback != null) callback.onAdFailed();
            if (googleBannerShimmer != null)
                googleBannerShimmer.animate().translationY(-googleBannerShimmer.getHeight()).alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                googleBannerShimmer.setVisibility(View.GONE);
                            }
                        });
            return;
        }

        int retryMode = AdSlotMapper.ordinal(retryBanner);
        final String adUnit;
        switch (retryMode) {
            case 1:  adUnit = (production_id != null) ? production_id : ""; break;
            case 2:  adUnit = (production_id2 != null) ? production_id2 : ""; break;
            default: adUnit = (main_id != null) ? main_id : "";
        }
        final ATBannerView adView = new ATBannerView(activity);
        adView.setPlacementId(adUnit);
        adView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Logger2.log("CustomAdsBanner", "GOOGLE_BANNER_AD - Loaded and show"
                        + " ad id : " + adUnit
                        + " id number : " + EditorHelpers.orderName(retryBanner));

                // The callback is told before the banner is attached. The shimmer is hidden here
                // on load and again in onBannerShow.
                if (callback != null) callback.onAdLoaded();
                adContainerView.removeAllViews();
                adContainerView.setVisibility(View.VISIBLE);
                adContainerView.addView(adView);
                if (googleBannerShimmer != null)
                    googleBannerShimmer.setVisibility(View.GONE);
                // Resetting on success lets the next banner request start from main_id.
                retryBanner = 1;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger2.log("CustomAdsBanner", "GOOGLE_BANNER_AD - Failed to Load "
                        + adError + " ad id : " + adUnit
                        + " id number : " + EditorHelpers.orderName(retryBanner));

                // Only the third failure reports onAdFailed and animates the shimmer out; earlier
                // failures reload silently with the next id.
                int s = AdSlotMapper.ordinal(retryBanner);
                if (s == 0) {
                    retryBanner = 2;
                    loadGoogleBanner(activity, adContainerView, googleBannerShimmer, main_id, production_id, production_id2, activityValue, callback);
                } else if (s == 1) {
                    retryBanner = 3;
                    loadGoogleBanner(activity, adContainerView, googleBannerShimmer, main_id, production_id, production_id2, activityValue, callback);
                } else if (s == 2) {
                    retryBanner = 1;
                    if (callback != null) callback.onAdFailed();
                    if (googleBannerShimmer != null)
                        googleBannerShimmer.animate().translationY(-googleBannerShimmer.getHeight()).alpha(0.0f)
                                .setDuration(1000)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        googleBannerShimmer.setVisibility(View.GONE);
                                    }
                                });
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                    bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                    bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                    AnalyticsLogger.logAdImpression(activity, bundle);
                }
                if (googleBannerShimmer != null)
                    googleBannerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });

        // The banner spans the full screen width in pixels, and its height keeps a 320 by 50
        // proportion, since 320 / 50 = 6.4. A 1080-pixel-wide screen gives 1080 / 6.4 = 168.75,
        // truncated to 168.
        int adWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int adHeight = (int) (adWidth / 6.4f);

        // The width and height go to the SDK as local extras, together with adaptive settings that
        // use the same width.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", adWidth);
        localMap.put("key_height", adHeight);

        localMap.put("adaptive_type", 0);
        localMap.put("adaptive_orientation", 0);
        localMap.put("adaptive_width", adWidth);
        adView.setLocalExtra(localMap);



        // The same fixed size is set as the view's layout params before loading.
        adView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
        adView.loadAd();

    }

    /**
     * Variant of loadGoogleBanner that fixes only the width. No height extra and no layout params
     * are set, so the height comes from the adaptive request. It logs under its own tag and has
     * its own retry counter.
     */
    public static void loadGoogleBannerBiggerThan50(final Activity activity, final LinearLayout adContainerView, final View googleBannerShimmer, String main_id, String production_id, final String production_id2, final String activityValue, final BannerCallback callback) {

        if (activity == null || adContainerView == null || activityValue == null || activityValue.equals("") || !activityValue.equals("Google")) {
            Logger2.log("CustomAdsBannerBiggerThan50", "Require parameter is null");
            if (callback != null) callback.onAdFailed();
            if (googleBannerShimmer != null)
                googleBannerShimmer.animate().translationY(-googleBannerShimmer.getHeight()).alpha(0.0f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                googleBannerShimmer.setVisibility(View.GONE);
                            }
                        });
            return;
        }

        int retryMode = AdSlotMapper.ordinal(retryBanner_heightIsbiggerThan50);
        final String adUnit;
        switch (retryMode) {
            case 1:  adUnit = (production_id != null) ? production_id : ""; break;
            case 2:  adUnit = (production_id2 != null) ? production_id2 : ""; break;
            default: adUnit = (main_id != null) ? main_id : "";
        }
        final ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(adUnit);
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                Logger2.log("CustomAdsBannerBiggerThan50", "GOOGLE_BANNER_AD - Loaded and show"
                        + " ad id : " + adUnit
                        + " id number : " + EditorHelpers.orderName(retryBanner_heightIsbiggerThan50));

                if (callback != null) callback.onAdLoaded();
                adContainerView.removeAllViews();
                adContainerView.setVisibility(View.VISIBLE);
                adContainerView.addView(bannerView);
                if (googleBannerShimmer != null)
                    googleBannerShimmer.setVisibility(View.GONE);
                retryBanner_heightIsbiggerThan50 = 1;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Logger2.log("CustomAdsBannerBiggerThan50", "GOOGLE_BANNER_AD - Failed to Load "
                        + adError + " ad id : " + adUnit
                        + " id number : " + EditorHelpers.orderName(retryBanner_heightIsbiggerThan50));

                int s = AdSlotMapper.ordinal(retryBanner_heightIsbiggerThan50);
                if (s == 0) {
                    retryBanner_heightIsbiggerThan50 = 2;
                    loadGoogleBannerBiggerThan50(activity, adContainerView, googleBannerShimmer, main_id, production_id, production_id2, activityValue, callback);
                } else if (s == 1) {
                    retryBanner_heightIsbiggerThan50 = 3;
                    loadGoogleBannerBiggerThan50(activity, adContainerView, googleBannerShimmer, main_id, production_id, production_id2, activityValue, callback);
                } else if (s == 2) {
                    retryBanner_heightIsbiggerThan50 = 1;
                    if (callback != null) callback.onAdFailed();
                    if (googleBannerShimmer != null)
                        googleBannerShimmer.animate().translationY(-googleBannerShimmer.getHeight()).alpha(0.0f)
                                .setDuration(1000)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        googleBannerShimmer.setVisibility(View.GONE);
                                    }
                                });
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                    bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                    bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                    AnalyticsLogger.logAdImpression(activity, bundle);
                }
                if (googleBannerShimmer != null)
                    googleBannerShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });


        // Only the adaptive extras with the screen width are passed; key_width and key_height are
        // omitted.
        int adWidth = activity.getResources().getDisplayMetrics().widthPixels;

        Map<String, Object> localMap = new HashMap<>();
        localMap.put("adaptive_type", 0);
        localMap.put("adaptive_orientation", 0);
        localMap.put("adaptive_width", adWidth);
        bannerView.setLocalExtra(localMap);
        bannerView.loadAd();



    }

    public interface BannerCallback {
        void onAdLoaded();
        void onAdFailed();
    }

    // ======== REWARD ========

    public static void loadGoogleRewardVideo(final Activity activity, String main_id, String production_id, final String production_id2, final String activityValue, final RewardCallback callback) {

        // Loads a rewarded ad and shows it as soon as it is ready, so a call starts playback
        // rather than preloading. An activityValue other than "Google" fails at once; load
        // failures walk the three ids through retryReward.
        if (activity == null || activityValue == null || activityValue.equals("") || !activityValue.equals("Google")) {
            Logger2.log("CustomAdsReward", "Require parameter is null");
            if (callback != null) callback.onAdFailed();
            return;
        }

        // Null ids become empty strings, with no local empty-id check.
        int retryMode = AdSlotMapper.ordinal(retryReward);
        final String adUnit;
        switch (retryMode) {
            case 1:  adUnit = (production_id != null) ? production_id : ""; break;
            case 2:  adUnit = (production_id2 != null) ? production_id2 : ""; break;
            default: adUnit = (main_id != null) ? main_id : "";
        }
        // Each call replaces the static ad object, which the load listener below reads back to
        // check readiness and show.
        mAtRewardVideoAd = new ATRewardVideoAd(activity, adUnit);
        mAtRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger2.log("CustomAdsReward", "GOOGLE_REWARD_AD - Loaded "
                        + "ad id : " + adUnit
                        + "id number : " + EditorHelpers.orderName(retryReward));

                // The callback is told about the load before show is called, and isAdShowing is
                // raised just before playback starts.
                if (callback != null) callback.onAdLoaded();
                if (mAtRewardVideoAd.isAdReady()) {
                    isAdShowing = true;
                    mAtRewardVideoAd.show(activity);
                }
                retryReward = 1;
            }


            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Logger2.log("CustomAdsReward", "GOOGLE_REWARD_AD - Failed to load "
                        + adError + " ad id : " + adUnit
                        + " id number : " + EditorHelpers.orderName(retryReward));

                // The third failure reports onAdFailed; earlier failures reload silently with the
                // next id.
                int s = AdSlotMapper.ordinal(retryReward);
                if (s == 0) {
                    retryReward = 2;
                    loadGoogleRewardVideo(activity, main_id, production_id, production_id2, activityValue, callback);
                } else if (s == 1) {
                    retryReward = 3;
                    loadGoogleRewardVideo(activity, main_id, production_id, production_id2, activityValue, callback);
                } else if (s == 2) {
                    retryReward = 1;
                    if (callback != null) callback.onAdFailed();
                }
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // Only records the reward; the caller learns of it when the ad closes.
                isReward = true;
            }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (isInitAnalytics && atAdInfo.getNetworkFirmId() != 2){
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, getNetworkName(atAdInfo.getNetworkFirmId()));
                    bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, atAdInfo.getTopOnAdFormat());
                    bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, atAdInfo.getNetworkPlacementId());
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, atAdInfo.getPublisherRevenue());
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, atAdInfo.getCurrency());
                    AnalyticsLogger.logAdImpression(activity, bundle);
                }
                // isReward is cleared after true is reported, so a reward from one ad does not
                // carry into the next close. Without a reward, false is reported and the flag is
                // left unchanged.
                isAdShowing = false;
                if (isReward) {
                    if (callback != null) callback.onRewardClosed(true);
                    isReward = false;
                } else {
                    if (callback != null) callback.onRewardClosed(false);
                }
            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        mAtRewardVideoAd.load();
    }

    /**
     * onRewardClosed(true) means onReward fired for the ad before it was closed.
     */
    public interface RewardCallback {
        void onRewardClosed(boolean isReward);
        void onAdLoaded();
        void onAdFailed();
    }

    /**
     * Forces the request to start from main_id, whatever state an earlier request left in
     * retryReward.
     */
    public static void resetAndLoadRewardVideo(Activity activity, String main_id, String production_id, String production_id2, String activityValue, RewardCallback callback) {
        retryReward = 1;
        loadGoogleRewardVideo(activity, main_id, production_id, production_id2, activityValue, callback);
    }

    // ======== MAPPING ========

    public static String getNetworkName(int network_id) {
        // Maps the network firm id read from ATAdInfo to the label logged as AD_PLATFORM. Ids
        // without a label here, and any value outside 1 to 66, return an empty string. Id 2 maps
        // to "Admob", the firm id that the impression logging in this class skips.
        if (network_id == 1) {
            return "Facebook(Meta)";
        } else if (network_id == 2) {
            return "Admob";
        } else if (network_id == 3) {
            return "Inmobi";
        } else if (network_id == 4) {
            return "Flurry";
        } else if (network_id == 5) {
            return "Applovin";
        } else if (network_id == 6) {
            return "Mintegral";
        } else if (network_id == 7) {
            return "Mopub";
        } else if (network_id == 8) {
            return "Tencent Ads（GDT";
        } else if (network_id == 9) {
            return "Chartboost";
        } else if (network_id == 10) {
            return "Tapjoy";
        } else if (network_id == 11) {
            return "Ironsource";
        } else if (network_id == 12) {
            return "UnityAds";
        } else if (network_id == 13) {
            return "Vungle";
        } else if (network_id == 14) {
            return "Adcolony";
        } else if (network_id == 15) {
            return "Pangle（CSJ";
        } else if (network_id == 16) {
            return "聚量传媒";
        } else if (network_id == 17) {
            return "Oneway";
        } else if (network_id == 18) {
            return "";
        } else if (network_id == 19) {
            return "金山云";
        } else if (network_id == 20) {
            return "";
        } else if (network_id == 21) {
            return "Appnext";
        } else if (network_id == 22) {
            return "Baidu";
        } else if (network_id == 23) {
            return "Nend";
        } else if (network_id == 24) {
            return "Maio";
        } else if (network_id == 25) {
            return "Start.io";
        } else if (network_id == 26) {
            return "SuperAwesome";
        } else if (network_id == 27) {
            return "";
        } else if (network_id == 28) {
            return "Kuaishou Ads";
        } else if (network_id == 29) {
            return "Sigmob";
        } else if (network_id == 30) {
            return "";
        } else if (network_id == 31) {
            return "";
        } else if (network_id == 32) {
            return "myTarget";
        } else if (network_id == 33) {
            return "Google Ad Manager";
        } else if (network_id == 34) {
            return "Yandex";
        } else if (network_id == 35) {
            return "交叉推广(MyOffer)";
        } else if (network_id == 36) {
            return "Ogury";
        } else if (network_id == 37) {
            return "Fyber";
        } else if (network_id == 38) {
            return "";
        } else if (network_id == 39) {
            return "Huawei";
        } else if (network_id == 40) {
            return "Helium";
        } else if (network_id == 41) {
            return "";
        } else if (network_id == 42) {
            return "";
        } else if (network_id == 43) {
            return "";
        } else if (network_id == 44) {
            return "";
        } else if (network_id == 45) {
            return "Kidoz";
        } else if (network_id == 46) {
            return "";
        } else if (network_id == 47) {
            return "";
        } else if (network_id == 48) {
            return "";
        } else if (network_id == 49) {
            return "米盟";
        } else if (network_id == 50) {
            return "Pangle";
        } else if (network_id == 51) {
            return "游可赢(Klevin)";
        } else if (network_id == 52) {
            return "";
        } else if (network_id == 53) {
            return "";
        } else if (network_id == 54) {
            return "";
        } else if (network_id == 55) {
            return "";
        } else if (network_id == 56) {
            return "";
        } else if (network_id == 57) {
            return "";
        } else if (network_id == 58) {
            return "PubNative";
        } else if (network_id == 59) {
            return "Bigo";
        } else if (network_id == 60) {
            return "";
        } else if (network_id == 61) {
            return "";
        } else if (network_id == 62) {
            return "";
        } else if (network_id == 63) {
            return "";
        } else if (network_id == 64) {
            return "";
        } else if (network_id == 65) {
            return "";
        } else if (network_id == 66) {
            return "TopOn Adx";
        }
        return "";
    }
}
