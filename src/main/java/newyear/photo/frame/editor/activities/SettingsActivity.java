/*
 * Settings screen with an ad slot, a version label and rows for sharing, feedback and the privacy
 * policy. When the device is online and the user is not premium, it refreshes the ad config and
 * tries a native ad, falling back to a medium rectangle banner if that ad fails. Each row's
 * behaviour comes from a listener object built with this activity and an action index. The privacy
 * row also receives the policy string kept in preferences.
 */
package newyear.photo.frame.editor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.AppConfig;

import util.PrefUtils;

import app.listeners.ActionClickListener2;
import app.listeners.BaseActivity;
import app.listeners.DialogActionListener2;
import app.listeners.ShareClickListener;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;

import premium.PremiumChecker;

public class SettingsActivity extends BaseActivity {

    /**
     * Base action index for the listeners; the privacy and back listeners get DEFAULT_INDEX + 1,
     * which is 1.
     */
    public static final int DEFAULT_INDEX = 0X0;
    public LinearLayout shareLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout privacyLayout;
    public LinearLayout adLayout;
    public ShimmerFrameLayout shimmer300;
    public ShimmerFrameLayout shimmerRectangle;
    public android.widget.ImageView backImage;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        shimmer300 = findViewById(R.id.shimmer_300);
        adLayout = findViewById(R.id.linear_ad);
        shimmerRectangle = findViewById(R.id.shimmer_medium_rectangle);
        backImage = findViewById(R.id.imgBack);
        TextView versionText = findViewById(R.id.tv_version);
        versionText.setText("1.19");
        // Ads are requested only when online and not premium; otherwise both placeholders keep
        // their layout visibility.
        if (NetworkUtils.isOnline() && !PremiumChecker.isPremium()) {

            AppConfig.refreshAdConfig(this, false);
            if (AppConfig.adNetwork.equals("Google")) {
                shimmer300.setVisibility(View.VISIBLE);
                shimmerRectangle.setVisibility(View.GONE);
                // The native ad uses the 300dp layout inside adLayout, with shimmer300 shown while
                // it loads.
                AdManager.loadGoogleNativeAd(this, adLayout, shimmer300,
                        AppConfig.nativeAdId1,
                        AppConfig.nativeAdId2,
                        AppConfig.nativeAdId3,
                        AppConfig.adNetwork,
                        R.layout.top_on_300dp,
                        new AdManager.NativeCallback() {
                            @Override
                            public void onAdLoaded() {}

                            // Falls back to a medium rectangle banner when the native ad fails
                            @Override
                            public void onAdFailed() {
                                if (AppConfig.adNetwork.equals("Google")) {
                                    shimmerRectangle.setVisibility(View.VISIBLE);
                                    shimmer300.setVisibility(View.GONE);
                                    AdManager.loadGoogleBannerBiggerThan50(SettingsActivity.this, adLayout, shimmerRectangle,
                                            AppConfig.bannerId1, AppConfig.bannerId2,
                                            AppConfig.bannerId3, AppConfig.adNetwork, null);
                                }
                            }
                        });
            } else if (AppConfig.adNetwork.equals("Google")) {
                shimmerRectangle.setVisibility(View.VISIBLE);
                shimmer300.setVisibility(View.GONE);
                AdManager.loadGoogleBannerBiggerThan50(this, adLayout, shimmerRectangle,
                        AppConfig.bannerId1, AppConfig.bannerId2,
                        AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                // Any other network value hides both placeholders and loads no ad.
                shimmerRectangle.setVisibility(View.GONE);
                shimmer300.setVisibility(View.GONE);
            }
        }
        shareLayout = findViewById(R.id.linearLayoutShare);
        feedbackLayout = findViewById(R.id.linearLayoutFeedback);
        privacyLayout = findViewById(R.id.linearLayoutPrivacy);
        // The share row and the back image use the same listener class, with indices 0 and 1.
        shareLayout.setOnClickListener(new ShareClickListener(this, 0));
        feedbackLayout.setOnClickListener(new ActionClickListener2(this, DEFAULT_INDEX));
        // The privacy URL is the one SplashActivity.parseAppConfig stores, and the empty string is
        // the fallback when none was stored.
        String privacy_policy = PrefUtils.getString("privacy_policy", "");
        privacyLayout.setOnClickListener(new DialogActionListener2(this, privacy_policy, DEFAULT_INDEX + 1));
        backImage.setOnClickListener(new ShareClickListener(this, DEFAULT_INDEX + 1));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
