/*
 * Shows one image full screen in a pinch-zoomable view, loaded with Glide from the "path" intent
 * extra. A banner ad is requested into the ad container only when the device is online, the user
 * is not premium and the configured network is Google. In every other case the shimmer placeholder
 * is hidden instead.
 */
package newyear.photo.frame.editor.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jsibbold.zoomage.ZoomageView;

import app.ads.AdManager;

import app.core.AppConfig;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;

import premium.PremiumChecker;

public class FullScreenActivity extends AppCompatActivity {
    public ZoomageView zoomImage;
    public String path;
    public ShimmerFrameLayout shimmerBanner;
    public LinearLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen window flag is set before setContentView, so the layout is drawn without
        // the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);

        zoomImage = findViewById(R.id.image_iv);
        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);

        // Ad config is refreshed only when an ad could actually be shown, which avoids the call
        // for offline or premium users.
        if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(this, false);

            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(this, adContainer, shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                // The placeholder is hidden because no banner will replace it for non-Google
                // networks.
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        // The path comes from the intent as given; Glide loads it into the zoom view using the
        // application context, not the activity.
        path = getIntent().getStringExtra("path");
        Glide.with(getApplicationContext()).load(path).into(zoomImage);

    }
}
