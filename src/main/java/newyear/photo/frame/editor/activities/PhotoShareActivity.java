/*
 * Shows a saved photo after editing and lets the user share it to one app or a general chooser,
 * view it full screen, or return home. onCreate reads the photo path from the launching intent
 * into photoPath and photoFile, which shareToApp and the click handlers then read. For users who
 * are online and not premium, it fills the ad slot with a native ad and falls back to a banner if
 * that fails. Non-premium users see an interstitial on the preview and home buttons, and the
 * navigation happens in that ad's close callback. A rate prompt is posted on the handler, and
 * onDestroy clears the handler.
 */
package newyear.photo.frame.editor.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.AppConfig;

import data.AppData;

import util.PrefUtils;

import java.io.File;

import app.listeners.BaseActivity;
import app.listeners.RateDialogRunnable;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;

import premium.PremiumChecker;

import constants.ShareConstants;

public class PhotoShareActivity extends BaseActivity implements android.view.View.OnClickListener {


    /**
     * Built once in onCreate from photoPath; the preview and full-screen paths check exists()
     * before using it.
     */
    public File photoFile;

    public String photoPath;

    public TextView pathText;

    public LinearLayout adContainer;
    public ShimmerFrameLayout nativeShimmer;
    public ShimmerFrameLayout bannerShimmer;
    /**
     * Created while the activity is built on the main thread, so runnables posted here run on the
     * main looper.
     */
    public final Handler handler = new Handler();

    /**
     * Sends the photo to one app and does nothing when photoFile is null. It checks that the app
     * is installed by asking PackageManager for the package's ApplicationInfo, and only then pins
     * the SEND intent to that package and shows a chooser. For example, a package that is not
     * installed throws NameNotFoundException, so installed becomes false and the user sees "Please
     * Install " plus appName. Any other exception is printed and swallowed.
     */
    public final void shareToApp(String packageName, String appName) {
        String mimeType = "image/*";
        try {
            if (photoFile != null) {
                File file = new File(photoFile.getPath());
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                intent.setType(mimeType);
                boolean installed = true;
                try {
                    getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                    installed = false;
                }
                if (installed) {
                    // setPackage limits the chooser to activities of that one package.
                    intent.setPackage(packageName);
                    startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception firstException) {
            firstException.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_photo);

        nativeShimmer = findViewById(R.id.shimmer_native_160_top_install);
        bannerShimmer = findViewById(R.id.shimmer_banner_large);
        adContainer = findViewById(R.id.linear_ad);
        pathText = findViewById(R.id.tv_Path);
        // Ads load only when online and not premium; otherwise both shimmer placeholders keep the
        // visibility the layout gives them.
        if (NetworkUtils.isOnline() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(this, false);
            if (AppConfig.adNetwork.equals("Google")) {
                nativeShimmer.setVisibility(View.VISIBLE);
                bannerShimmer.setVisibility(View.GONE);
                AdManager.loadGoogleNativeAd(this, adContainer, nativeShimmer,
                        AppConfig.nativeAdId1,
                        AppConfig.nativeAdId2,
                        AppConfig.nativeAdId3,
                        AppConfig.adNetwork,
                        R.layout.top_on_160_top_install,
                        new AdManager.NativeCallback() {
                            @Override
                            public void onAdLoaded() {}

                            // Falls back to a banner when the native ad fails
                            @Override
                            public void onAdFailed() {
                                if (AppConfig.adNetwork.equals("Google")) {
                                    bannerShimmer.setVisibility(View.VISIBLE);
                                    nativeShimmer.setVisibility(View.GONE);
                                    AdManager.loadGoogleBannerBiggerThan50(PhotoShareActivity.this, adContainer, bannerShimmer,
                                            AppConfig.bannerId1, AppConfig.bannerId2,
                                            AppConfig.bannerId3, AppConfig.adNetwork, null);
                                }
                            }
                        });
            } else if (AppConfig.adNetwork.equals("Google")) {
                bannerShimmer.setVisibility(View.VISIBLE);
                nativeShimmer.setVisibility(View.GONE);
                AdManager.loadGoogleBannerBiggerThan50(this, adContainer, bannerShimmer,
                        AppConfig.bannerId1, AppConfig.bannerId2,
                        AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                // Any other network value hides both placeholders and loads no ad here.
                nativeShimmer.setVisibility(View.GONE);
                bannerShimmer.setVisibility(View.GONE);
            }
        }
        // photoPath and photoFile are set here, before any listener that reads them is attached.
        photoPath = getIntent().getExtras().getString("BUNDLE_KEY_PHOTO_SAVED_PATH");
        photoFile = new File(photoPath);
        pathText.setText(photoPath);
        Uri.parse(photoPath);
        // The rate dialog runnable fires 2000 ms after creation unless onDestroy removes it first.
        handler.postDelayed(new RateDialogRunnable(this), 2000);
        if(photoFile.exists()) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this activity's.
            Glide.with(this.getApplicationContext()).load(photoFile).into((ImageView) findViewById(R.id.image_view_preview));
        }
        findViewById(R.id.image_view_preview).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users open the full-screen view at once; others see an interstitial
                // first, and the view opens from onInterstitialClosed.
                if (PremiumChecker.isPremium()) {
                    if(photoFile.exists()) {
                        Intent intent = new Intent(PhotoShareActivity.this, FullScreenActivity.class);
                        // FullScreenActivity receives the path string under "path", not the File.
                        intent.putExtra("path", photoPath);
                        startActivity(intent);
                    } else {
                        Toast.makeText(PhotoShareActivity.this, "No Image Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The three loader settings come from preferences that
                    // SplashActivity.parseAppConfig writes, with fallbacks of no loader, 1500 ms
                    // and not full screen.
                    AdManager.showInterstitial(PhotoShareActivity.this,
                            AppConfig.adNetwork,
                            PrefUtils.getBoolean("showLoaderInAds", false),
                            PrefUtils.getInt("adsLoaderTime", 1500),
                            PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                                @Override
                                public void onInterstitialClosed() {
                                    if (photoFile.exists()) {
                                        Intent intent = new Intent(PhotoShareActivity.this, FullScreenActivity.class);
                                        intent.putExtra("path", photoPath);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(PhotoShareActivity.this, "No Image Found", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Starts loading the next interstitial; the full-screen view opens
                                // from onInterstitialClosed.
                                @Override
                                public void onInterstitialShown() {
                                    AdManager.loadInterstitial(PhotoShareActivity.this,
                                            AppConfig.interstitialId1,
                                            AppConfig.interstitialId2,
                                            AppConfig.interstitialId3,
                                            AppConfig.interstitialId4);
                                }
                            });
                }
            }
        });
        findViewById(R.id.imageViewBack).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        findViewById(R.id.imageViewHome).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going home finishes this activity so it is not left under MainActivity;
                // non-premium users reach this only after the interstitial closes.
                if (PremiumChecker.isPremium()) {
                    Intent intent = new Intent(PhotoShareActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    AdManager.showInterstitial(PhotoShareActivity.this,
                            AppConfig.adNetwork,
                            PrefUtils.getBoolean("showLoaderInAds", false),
                            PrefUtils.getInt("adsLoaderTime", 1500),
                            PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                                @Override
                                public void onInterstitialClosed() {
                                    Intent intent = new Intent(PhotoShareActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onInterstitialShown() {
                                    // Preloads the next interstitial while this one is showing.
                                    AdManager.loadInterstitial(PhotoShareActivity.this,
                                            AppConfig.interstitialId1,
                                            AppConfig.interstitialId2,
                                            AppConfig.interstitialId3,
                                            AppConfig.interstitialId4);
                                }
                            });

                }
            }
        });
        // LocalBroadcastManager delivers this only to receivers registered in this app's process
        // for the REMOVE_WATERMARK action.
        Intent intent = new Intent("REMOVE_WATERMARK");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Dispatches on the view id, and a null view or an unmatched id does nothing. The preview
     * opens in an external viewer through a FileProvider content URI with read and write grants.
     * The share-more row builds a generic SEND chooser with the image and a store link, and each
     * remaining app row passes a package name and display name to shareToApp.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.image_view_preview) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The authority comes from the file_provider string resource and must match a
                    // declared provider, or getUriForFile throws IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getResources().getString(R.string.file_provider), photoFile), "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(intent);
            } else if (id == R.id.linearLayoutShareOne) {
            } else if (id == R.id.linear_layout_facebook) {
                    shareToApp("com.facebook.katana", "Facebook");
            } else if (id == R.id.linear_layout_instagram) {
                    shareToApp("com.instagram.android", "Instagram");
            } else if (id == R.id.linear_layout_messenger) {
                    shareToApp("com.facebook.orca", "Messenger");
            } else if (id == R.id.linear_layout_share_more) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // This authority is the package name plus ".provider", and the grant flag lets
                    // the receiving app read the content URI.
                    intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile));
                    intent2.putExtra("android.intent.extra.TEXT", "Download this awesome app\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
                    intent2.setType("image/*");
                    startActivity(Intent.createChooser(intent2, "Share Image"));
            } else if (id == R.id.linear_layout_twitter) {
                    shareToApp(ShareConstants.TWITTER_PACKAGE, "Twitter");
            } else if (id == R.id.linear_layout_whatsapp) {
                    shareToApp(ShareConstants.WHATSAPP_PACKAGE, "whatsapp");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed rate
        // dialog runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
