/*
 * Builds a neon picture from DripViews inside frameLayoutBackground: the photo behind, a neon
 * layer and a cover layer. After layout, the static faceBitmap is scaled onto the back layer.
 * CutOutTask then returns the cut-out through NeonCutCallback to NeonHumanCheckRunnable on the
 * main thread. One NeonAdapter serves all three item lists. setMode swaps its items, writes the
 * preference flags and fixes which folder and unlock list later clicks use, so the current mode is
 * state shared by clicks, loads and unlocks. Save renders the frame layout into one bitmap.
 */
package newyear.photo.frame.editor.layout;

import data.AppData;
import adapters.NeonAdapter;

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

import listeners.LayoutAction;
import listeners.LayoutClickListener;

import crash.CrashHandler;

import touch.TouchListener;

import premium.PremiumChecker;

import network.NetworkUtils;

import segment.CutOutListener;
import segment.CutOutTask;

/**
 * Neon screen: a neon spiral, shape or frame between the photo and the person cut out of it. The
 * mode tabs set the "sprial" / "shape" / "frame" preference flags NeonAdapter reads; item 0 of each
 * list is "none" and items after 3 stay locked until a reward ad.
 */
public class NeonLayout extends BaseActivity implements LayoutClickListener {
    /** Set by the opening screen through setFaceBitmap before this screen starts. */
    private static Bitmap faceBitmap;
    /** Per-mode indices unlocked by a reward in this session; cleared on back. */
    public static List<Integer> tempPremiumNeonSpiralList = new ArrayList<>();
    /**
     * Kept separate per mode because the same positions appear in all three lists.
     */
    public static List<Integer> tempPremiumNeonShapeList = new ArrayList<>();
    public static List<Integer> tempPremiumNeonFrameList = new ArrayList<>();

    Bitmap cutBitmap;
    DripView imageViewCover;
    private DripView imageViewNeon, imageViewBackground;
    private DripFrameLayout frameLayoutBackground;
    /**
     * One adapter serves every mode; its items are replaced with the current mode's list on each
     * setMode call.
     */
    private NeonAdapter neonAdapter;
    private Bitmap selectedBitmap;
    /** The active mode's folder: "spiral", "shape" or "frame". */
    private String mode = "spiral";
    public ArrayList<String> spiralList = new ArrayList<>();
    public ArrayList<String> shapeList = new ArrayList<>();
    public ArrayList<String> frameList = new ArrayList<>();
    public ShimmerFrameLayout shimmerBanner;
    public LinearLayout linear_ad;
    public ProgressBar progressBar;

    public static void setFaceBitmap(Bitmap faceBitmap) {
        NeonLayout.faceBitmap = faceBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_neon);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, not
        // just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        imageViewBackground = findViewById(R.id.imageViewBackground);
        imageViewNeon = findViewById(R.id.imageViewNeon);
        imageViewCover = findViewById(R.id.imageViewCover);
        frameLayoutBackground = findViewById(R.id.frameLayoutBackground);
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
        // The TouchListener goes on the neon layer, not on the photo or the cover.
        imageViewNeon.setOnTouchListenerCustom(new TouchListener());
        findViewById(R.id.imageViewCloseNeon).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.imageViewSaveNeon).setOnClickListener(view -> {
            // A visible bar means a download or save is running, so save is refused. Premium users
            // save at once. Others save after the interstitial closes, which also starts loading
            // the next interstitial.
            if (progressBar.getVisibility() == View.VISIBLE) {
                Toast.makeText(NeonLayout.this, "Please wait while loading", Toast.LENGTH_SHORT).show();
            } else if (PremiumChecker.isPremium()) {
                progressBar.setVisibility(View.VISIBLE);
                new SaveFrameTask().execute();
            } else {
                AdManager.showInterstitial(NeonLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed() {
                        AdManager.loadInterstitial(NeonLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        progressBar.setVisibility(View.VISIBLE);
                        new SaveFrameTask().execute();
                    }

                    @Override
                    public void onInterstitialShown() {
                    }
                });
            }
        });

        // Position 0 of each list is "none", and the rest count down. With neonCount 10, position
        // 1 is "spiral_10" and position 4, the first locked one, is "spiral_7".
        spiralList.add("none");
        shapeList.add("none");
        frameList.add("none");
        for (int i = AppData.neonCount; i >= 1; i--) {
            spiralList.add("spiral_" + i);
        }
        for (int i = AppData.shapeCount; i >= 1; i--) {
            shapeList.add("shape_" + i);
        }
        for (int i = AppData.framCount; i >= 1; i--) {
            frameList.add("frame_" + i);
        }
        RecyclerView recyclerViewNeon = findViewById(R.id.recyclerViewNeon);
        recyclerViewNeon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        neonAdapter = new NeonAdapter(this);
        neonAdapter.listener = this;
        recyclerViewNeon.setAdapter(neonAdapter);
        // Spiral is the starting mode. The adapter must already exist, because setMode calls
        // updateItems on it.
        setMode("spiral", spiralList);
        findViewById(R.id.relativeLayoutSpiral).setOnClickListener(view -> setMode("spiral", spiralList));
        findViewById(R.id.relativeLayoutShape).setOnClickListener(view -> setMode("shape", shapeList));
        findViewById(R.id.relativeLayoutFrame).setOnClickListener(view -> setMode("frame", frameList));

        // After layout: the photo goes behind and the cut-out starts.
        imageViewCover.post(() -> {
            // Posted so the views exist when the photo is set. With no faceBitmap, nothing is
            // shown and no cut-out runs.
            if (faceBitmap != null) {
                selectedBitmap = BitmapScaler.scale(faceBitmap, 1024, 1024);
                imageViewBackground.setImageBitmap(selectedBitmap);
                // The shared progress bar is handed to the cut-out task, and its result comes back
                // through NeonCutCallback.onCutReady.
                new CutOutTask(new NeonCutCallback(), NeonLayout.this, progressBar).execute();
            }
        });
    }

    private void setMode(String mode, ArrayList<String> items) {
        this.mode = mode;
        // Exactly one flag ends up true. "sprial" is the key written for spiral mode, and readers
        // must use that same key.
        PrefUtils.putBoolean("sprial", mode.equals("spiral"));
        PrefUtils.putBoolean("shape", mode.equals("shape"));
        PrefUtils.putBoolean("frame", mode.equals("frame"));
        neonAdapter.updateItems(items);
    }

    private List<Integer> unlockedList() {
        // Any mode other than "spiral" or "shape" falls through to the frame list.
        return mode.equals("spiral") ? tempPremiumNeonSpiralList : mode.equals("shape") ? tempPremiumNeonShapeList : tempPremiumNeonFrameList;
    }

    @Override
    public void onLayoutListClick(View view, int i, ImageView imageView) {
        if (i == 0) {
            // Resource 0 removes the neon layer's image, which is what "none" means.
            imageViewNeon.setImageResource(0);
        } else if (i > 3 && !unlockedList().contains(i)) {
            // LayoutAction receives the screen, the position, the lock icon and the value 1 for
            // the ad flow.
            AdsHelper.unlockWithAd(this, new LayoutAction(this, i, imageView, 1));
        } else {
            loadNeon(i);
        }
    }

    private void loadNeon(int i) {
        // The name comes from the adapter's current items and the folder from the current mode,
        // e.g. /neon/shape/shape_3.webp.
        String name = neonAdapter.items.get(i);
        checkFileExistOrDownloadAndSetDownloadFile(AppConfig.domainUrl + "/NewYearData" + "/neon/" + mode + "/" + name + ".webp", name, imageViewNeon, progressBar);
    }

    /** The reward ad for a locked item; when no reward ad comes, an interstitial unlocks it instead. */
    public static void onLockedItemClick(NeonLayout layout, int i, ImageView view) {
        // A full-screen loader that cannot be cancelled covers the screen until the reward ad
        // loads or fails, so nothing else can be tapped meanwhile.
        final Dialog dialog = new Dialog(layout, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.setCancelable(false);
        dialog.show();
        AdManager.resetAndLoadRewardVideo(layout, AppConfig.rewardId1, AppConfig.rewardId2, AppConfig.rewardId3, AppConfig.adNetwork, new AdManager.RewardCallback() {
            @Override
            public void onRewardClosed(boolean isSuccess) {
                // A reward closed without success leaves the item locked.
                if (isSuccess) {
                    layout.unlock(i, view);
                }
            }

            @Override
            public void onAdFailed() {
                dialog.dismiss();
                // If no reward ad is available, the item is unlocked after an interstitial closes
                // instead.
                AdManager.showInterstitial(layout, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed() {
                        AdManager.loadInterstitial(layout, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        layout.unlock(i, view);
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
        // The item loads first and is recorded after. If another load is running, it is refused
        // with a toast but still counts as unlocked, and its lock icon is hidden.
        loadNeon(i);
        view.setVisibility(View.GONE);
        // Added to the unlock list of whichever mode is current when this runs.
        unlockedList().add(i);
        // A full refresh, so every item's lock state is redrawn from the updated list.
        neonAdapter.notifyDataSetChanged();
    }

    /** Cached as &lt;cache path&gt;name.webp; a visible progress bar means a load is still running. */
    public void checkFileExistOrDownloadAndSetDownloadFile(String url, String name, DripView drip, ProgressBar progressBar) {
        if (progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        // Keyed by name only. The "spiral_", "shape_" and "frame_" prefixes keep the modes' files
        // apart, and "none" is never fetched because position 0 does not load.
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
                // If no file was written, the neon layer keeps its previous image.
                if (file.exists()) {
                    drip.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
        }).execute(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // All three lists are static, so they outlive this instance. They are cleared only here,
        // so leaving through save keeps them for the next visit.
        tempPremiumNeonSpiralList.clear();
        tempPremiumNeonShapeList.clear();
        tempPremiumNeonFrameList.clear();
    }

    /** Receives the person cut out of the photo at the photo's shown size. */
    public final class NeonCutCallback implements CutOutListener {
        /**
         * Gives NeonHumanCheckRunnable, which is built with this callback, a reference to the
         * screen.
         */
        public final NeonLayout neonLayout = NeonLayout.this;

        @Override
        public void onCutReady(Bitmap b) {
            if (b != null) {
                // Stretched to the scaled photo's size so the cut-out matches the background
                // layer. A null result leaves the screen with no cut-out.
                cutBitmap = Bitmap.createScaledBitmap(b, selectedBitmap.getWidth(), selectedBitmap.getHeight(), true);
                // runOnUiThread makes the runnable work on the main thread, whichever thread
                // delivered onCutReady.
                runOnUiThread(new NeonHumanCheckRunnable(this));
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
                Toast.makeText(NeonLayout.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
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
