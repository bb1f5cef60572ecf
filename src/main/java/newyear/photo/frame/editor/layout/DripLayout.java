/*
 * Builds a drip picture from three DripViews (back, image and style) inside frameLayoutBackground.
 * Once the views are laid out, the static faceBitmap is scaled onto the back layer and the first
 * style is fetched with Glide. CutOutTask then delivers the cut-out to DripCutCallback, which
 * passes it to DripHumanCheckRunnable on the main thread. Style and background clicks come from
 * the two adapters and go through the cache-or-download helper. Locked styles pass through the ad
 * flow first, which records unlocks in the static tempPremiumDripList. Save renders the whole
 * frame layout into one bitmap.
 */
package newyear.photo.frame.editor.layout;

import data.AppData;
import adapters.DripAdapter;
import adapters.DripAdapter2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.listeners.BaseActivity;
import app.core.AppConfig;
import app.core.AppConstants;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import util.AdsHelper;
import util.BitmapScaler;
import util.DownloadCallback;
import util.FileDownloadTask;
import util.PrefUtils;

import holders.BitmapHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.editor.DripView;
import newyear.photo.frame.editor.widget.DripFrameLayout;

import listeners.LayoutClickListener;

import crash.CrashHandler;

import touch.TouchListener;

import premium.PremiumChecker;

import network.NetworkUtils;

import segment.CutOutListener;
import segment.CutOutTask;

/**
 * Drip screen: the person cut out of the photo, with a drip style over it, in front of a background
 * (the photo itself until one is picked). Styles after index 3 stay locked until a reward ad; the
 * backgrounds are free.
 */
public class DripLayout extends BaseActivity implements LayoutClickListener {
    /** Set by the opening screen through setFaceBitmap before this screen starts. */
    private static Bitmap faceBitmap;
    /** Style indices unlocked by a reward in this session; cleared on back. */
    public static List<Integer> tempPremiumDripList = new ArrayList<>();

    Bitmap cutBitmap;
    DripView dripViewImage;
    private DripView dripViewStyle, dripViewBack;
    private DripFrameLayout frameLayoutBackground;
    private LinearLayout linearLayoutStyle, linearLayoutBg;
    private Bitmap selectedBitmap;
    private DripAdapter dripAdapter;
    public ArrayList<String> dripStyleList = new ArrayList<>();
    public ArrayList<String> dripBackgroundList = new ArrayList<>();
    public ShimmerFrameLayout shimmerBanner;
    public LinearLayout linear_ad;
    public ProgressBar progressBar;

    public static void setFaceBitmap(Bitmap faceBitmap) {
        DripLayout.faceBitmap = faceBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_drip);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, not
        // just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        dripViewStyle = findViewById(R.id.dripViewStyle);
        dripViewImage = findViewById(R.id.dripViewImage);
        dripViewBack = findViewById(R.id.dripViewBack);
        frameLayoutBackground = findViewById(R.id.frameLayoutBackground);
        linearLayoutStyle = findViewById(R.id.linearLayoutStyle);
        linearLayoutBg = findViewById(R.id.linearLayoutBg);
        linear_ad = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        progressBar = findViewById(R.id.crop_progress_bar);
        // A banner appears only with a network and no premium, and only for the "Google" network.
        // Any other case hides the shimmer placeholder.
        if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(this, false);
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(this, linear_ad, shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
        // Only the image layer gets the TouchListener; the style and back layers get none here.
        dripViewImage.setOnTouchListenerCustom(new TouchListener());
        findViewById(R.id.imageViewCloseDrip).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.imageViewSaveDrip).setOnClickListener(view -> {
            // A visible bar means a download or save is still running, so save is refused. Premium
            // users save at once. Others save after the interstitial closes, which also starts
            // loading the next interstitial.
            if (progressBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(DripLayout.this, "Please wait while loading", Toast.LENGTH_SHORT).show();
            } else if (PremiumChecker.isPremium()) {
                progressBar.setVisibility(View.VISIBLE);
                new SaveFrameTask().execute();
            } else {
                AdManager.showInterstitial(DripLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed() {
                        AdManager.loadInterstitial(DripLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        progressBar.setVisibility(View.VISIBLE);
                        new SaveFrameTask().execute();
                    }

                    @Override
                    public void onInterstitialShown() {
                    }
                });
            }
        });
        findViewById(R.id.relativeLayoutStyle).setOnClickListener(view -> {
            linearLayoutStyle.setVisibility(View.VISIBLE);
            linearLayoutBg.setVisibility(View.GONE);
        });
        findViewById(R.id.relativeLayoutBackground).setOnClickListener(view -> {
            linearLayoutStyle.setVisibility(View.GONE);
            linearLayoutBg.setVisibility(View.VISIBLE);
        });

        // Highest number first, as on the other effect screens.
        for (int i = AppData.dripCount; i >= 1; i--) {
            dripStyleList.add("drip_" + i);
        }
        for (int i = AppData.dripBackgroundCount; i >= 1; i--) {
            dripBackgroundList.add("background_" + i);
        }
        RecyclerView recyclerViewStyle = findViewById(R.id.recyclerViewStyle);
        recyclerViewStyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        dripAdapter = new DripAdapter(this);
        dripAdapter.dripLayout = this;
        dripAdapter.styleNames.addAll(dripStyleList);
        recyclerViewStyle.setAdapter(dripAdapter);

        RecyclerView recyclerViewBackground = findViewById(R.id.recyclerViewBackground);
        recyclerViewBackground.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        DripAdapter2 backgroundAdapter = new DripAdapter2(this);
        backgroundAdapter.dripLayout = this;
        backgroundAdapter.dripPaths.addAll(dripBackgroundList);
        recyclerViewBackground.setAdapter(backgroundAdapter);

        // After layout: the photo goes behind, the first style over it, and the cut-out starts.
        dripViewImage.post(() -> {
            // Posted so the views exist when the photo is set. With no faceBitmap, nothing is
            // shown and no cut-out runs.
            if (faceBitmap != null) {
                // selectedBitmap is the size the cut-out is stretched to later in DripCutCallback.
                selectedBitmap = BitmapScaler.scale(faceBitmap, 1024, 1024);
                dripViewBack.setImageBitmap(selectedBitmap);
                if (!dripStyleList.isEmpty()) {
                    // The first style is loaded straight from the server through Glide, not
                    // through the cache helper, so it skips the busy check.
                    Glide.with(DripLayout.this).load(AppConfig.domainUrl + "/NewYearData" + "/drip/style/" + dripStyleList.get(0) + ".webp").into(dripViewStyle);
                }
                // The shared progress bar is handed to the cut-out task, and its result comes back
                // through DripCutCallback.onCutReady.
                new CutOutTask(new DripCutCallback(), DripLayout.this, progressBar).execute();
            }
        });
    }

    @Override
    public void onLayoutListClick(View view, int i, ImageView imageView) {
        // Positions 0 to 3 are free. From 4 on, a style loads only once it is in
        // tempPremiumDripList; for example, position 6 needs the ad flow unless 6 was unlocked
        // earlier.
        if (i > 3 && !tempPremiumDripList.contains(i)) {
            AdsHelper.unlockWithAd(this, () -> showPremiumDialog(i, imageView));
        } else {
            loadStyle(i);
        }
    }

    public void onBackgroundListClick(View view, int i) {
        // Backgrounds have no lock. The list entry doubles as the cache name, so "background_3" is
        // stored as background_3.webp.
        checkFileExistOrDownloadAndSetDownloadFile(AppConfig.domainUrl + "/NewYearData" + "/drip/background/" + dripBackgroundList.get(i) + ".webp", dripBackgroundList.get(i), dripViewBack, progressBar);
    }

    private void loadStyle(int i) {
        // Uses the same busy check, so a tap during another load only shows a toast.
        checkFileExistOrDownloadAndSetDownloadFile(AppConfig.domainUrl + "/NewYearData" + "/drip/style/" + dripStyleList.get(i) + ".webp", dripStyleList.get(i), dripViewStyle, progressBar);
    }

    /** The reward ad for a locked style; when no reward ad comes, an interstitial unlocks it instead. */
    private void showPremiumDialog(int i, ImageView view) {
        // A full-screen loader that cannot be cancelled covers the screen until the reward ad
        // loads or fails, so nothing else can be tapped meanwhile.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.setCancelable(false);
        dialog.show();
        AdManager.resetAndLoadRewardVideo(this, AppConfig.rewardId1, AppConfig.rewardId2, AppConfig.rewardId3, AppConfig.adNetwork, new AdManager.RewardCallback() {
            @Override
            public void onRewardClosed(boolean isSuccess) {
                // A reward closed without success leaves the style locked.
                if (isSuccess) {
                    unlock(i, view);
                }
            }

            @Override
            public void onAdFailed() {
                dialog.dismiss();
                // If no reward ad is available, the style is unlocked after an interstitial closes
                // instead.
                AdManager.showInterstitial(DripLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed() {
                        AdManager.loadInterstitial(DripLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        unlock(i, view);
                    }

                    @Override
                    public void onInterstitialShown() {
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                dialog.dismiss();
            }
        });
    }

    private void unlock(int i, ImageView view) {
        // The style loads first and is recorded after. If another load is running, it is refused
        // with a toast but still counts as unlocked, and its lock icon is hidden.
        loadStyle(i);
        view.setVisibility(View.GONE);
        tempPremiumDripList.add(i);
        // A full refresh, so every item's lock state is redrawn from the updated list.
        dripAdapter.notifyDataSetChanged();
    }

    /** Cached as &lt;cache path&gt;name.webp; a visible progress bar means a load is still running. */
    public void checkFileExistOrDownloadAndSetDownloadFile(String url, String name, DripView drip, ProgressBar progressBar) {
        if (progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache file is keyed by name only, so a name that has been downloaded once is reused
        // from disk.
        File file = new File(AppConstants.getCachePath(this) + name + ".webp");
        if (file.exists()) {
            drip.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            return;
        }
        // The bar works as a lock: it stays visible until the download callback hides it, and save
        // and every load path check it first.
        progressBar.setVisibility(View.VISIBLE);
        new FileDownloadTask(this, new DownloadCallback() {
            @Override
            public void onDownloadComplete() {
                progressBar.setVisibility(View.GONE);
                // If no file was written, the layer keeps its previous image.
                if (file.exists()) {
                    drip.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
        }).execute(url);
    }

    @Override
    public void onBackPressed() {
        // Unlocks are static, so they outlive this instance. They are cleared only here, so
        // leaving through save keeps them for the next visit.
        super.onBackPressed();
        tempPremiumDripList.clear();
    }

    /** Receives the person cut out of the photo at the photo's shown size. */
    public final class DripCutCallback implements CutOutListener {
        /**
         * Gives DripHumanCheckRunnable, which is built with this callback, a reference to the
         * screen.
         */
        public final DripLayout dripLayout = DripLayout.this;

        @Override
        public void onCutReady(Bitmap b) {
            if (b != null) {
                // Stretched to the scaled photo's size so the cut-out matches the back layer. A
                // null result leaves the screen with no cut-out.
                cutBitmap = Bitmap.createScaledBitmap(b, selectedBitmap.getWidth(), selectedBitmap.getHeight(), true);
                // runOnUiThread makes the runnable work on the main thread, whichever thread
                // delivered onCutReady.
                runOnUiThread(new DripHumanCheckRunnable(this));
            }
        }
    }

    /** Draws the layers into BitmapHolder.bitmap and returns RESULT_OK with MESSAGE "done". */
    public final class SaveFrameTask extends AsyncTask<String, Void, Bitmap> {
        private Bitmap drawnBitmap;

        @Override
        protected void onPreExecute() {
            try {
                // Rendering happens here, on the main thread, where views may be drawn. If the
                // layout has width 0, createBitmap throws, and the null result becomes the failure
                // toast.
                Bitmap bitmap = Bitmap.createBitmap(frameLayoutBackground.getWidth(), frameLayoutBackground.getHeight(), Bitmap.Config.ARGB_8888);
                frameLayoutBackground.draw(new Canvas(bitmap));
                drawnBitmap = bitmap;
            } catch (Exception e) {
                drawnBitmap = null;
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // There is no background work; the bitmap drawn in onPreExecute is passed straight to
            // onPostExecute.
            return drawnBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            progressBar.setVisibility(View.GONE);
            if (result == null) {
                Toast.makeText(DripLayout.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The caller reads the picture from the static holder; the intent carries only the
            // "done" message.
            BitmapHolder.bitmap = result;
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
