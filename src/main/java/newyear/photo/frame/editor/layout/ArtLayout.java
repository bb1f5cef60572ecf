/*
 * Lets the user place a cut-out of a supplied photo between a front and a back art layer, tint
 * those layers, choose a background color and export the framed result. The photo arrives through
 * the static setFaceBitmap before the screen starts. After layout, initBitmap scales it, loads the
 * first style's two layers and starts a CutOutTask whose ArtCutCallback produces cutBitmap. Style
 * taps go through onLayoutListClick, which gates higher indices behind an ad and then fetches both
 * layer images into the cache. The eraser screen returns an edited cut-out through the static
 * resultBitmap, and SaveFrameTask renders the whole frame into BitmapHolder.bitmap before
 * finishing.
 */
package newyear.photo.frame.editor.layout;

import data.AppData;
import adapters.ArtAdapter;
import adapters.ColorAdapter;
import adapters.ColorAdapter2;
import adapters.EditorHelpers;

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
import android.widget.SeekBar;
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
import util.FileDownloadTask;
import util.PrefUtils;

import holders.BitmapHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.LoadingStyleable;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.editor.DripView;
import newyear.photo.frame.editor.eraser.StickerEraseActivity;
import newyear.photo.frame.editor.widget.DripFrameLayout;

import listeners.LayoutClickListener;

import recycler.RecyclerUtils;

import crash.CrashHandler;

import touch.TouchListener;

import premium.PremiumChecker;

import network.NetworkUtils;

import util.DownloadCallback;

import segment.CutOutListener;
import segment.CutOutTask;

/**
 * The activity is its own listener for style taps (LayoutClickListener), layer tints
 * (ColorAdapter2.OnColorSelectedListener) and background colors
 * (ColorAdapter.ColorSelectListener), so every picker calls back into the methods below.
 */
public class ArtLayout extends BaseActivity implements LayoutClickListener, ColorAdapter2.OnColorSelectedListener, ColorAdapter.ColorSelectListener {
    private Bitmap bitmapColorBack = null;
    /**
     * The current cut-out of the person: first set by ArtCutCallback, replaced by the eraser
     * result in onActivityResult, and passed to StickerEraseActivity when the eraser is opened.
     */
    Bitmap cutBitmap;
    DripView dripViewImage;
    private DripView dripViewFront, dripViewBack, dripViewBackground;
    private DripFrameLayout frameLayoutBackground;
    public RecyclerView recyclerViewFront, recyclerViewBack;
    private LinearLayout linearLayoutBg, linearLayoutStyle;
    private RecyclerView recyclerViewStyle;
    private Bitmap selectedBitmap;
    /**
     * Static so a caller can supply the photo through setFaceBitmap before this activity exists;
     * while it is null, initBitmap does nothing, so no style is loaded and no cut-out starts.
     */
    private  static  Bitmap faceBitmap;
    private boolean isFirst = true;
    public int count = 0;
    private ArtAdapter artAdapter;
    /**
     * Static hand-back slot for the edited cut-out, read only in onActivityResult for request code
     * 1024.
     */
    public  static Bitmap resultBitmap;
    /**
     * Indices of styles unlocked through an ad; being static, the unlocks are shared by every
     * instance until onBackPressed clears the list.
     */
    public static List<Integer> tempPremiumArtList = new ArrayList<>();

    /**
     * Style names in descending order, filled in onCreate and copied into artAdapter.artPaths, so
     * a tapped index maps to the same name in both lists.
     */
    public ArrayList<String> artEffectList = new ArrayList<>();
    public SeekBar seekBarZoom;
    public ShimmerFrameLayout shimmerBanner;
    public LinearLayout linear_ad;
    public ProgressBar progressBar;

    /**
     * Runs once from the Runnable posted in onCreate, after artEffectList has been filled; it
     * prepares the working photo and the first style's layers, then starts the cut-out.
     */
    private void initBitmap() {
        if (faceBitmap != null) {
            selectedBitmap = BitmapScaler.scale(faceBitmap, 1024, 1024);
            // Index 0 holds the highest-numbered style, e.g. AppData.artCount = 12 gives "art_12";
            // with artCount below 1 the list is empty and get(0) throws IndexOutOfBoundsException.
            Glide.with(this).load(AppConfig.domainUrl + "/NewYearData" + "/art/front/" + artEffectList.get(0) + "_front.webp").into(dripViewFront);
            Glide.with(this).load(AppConfig.domainUrl + "/NewYearData" + "/art/back/" + artEffectList.get(0) + "_back.webp").into(dripViewBack);
            // Must come after selectedBitmap is assigned, because ArtCutCallback.onCutReady reads
            // its width, height and pixels.
            setStartDrip();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_art);
        // Installed as the default handler, so it receives uncaught exceptions from every thread
        // of the process, not only this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        dripViewFront = findViewById(R.id.dripViewFront);
        dripViewBack = findViewById(R.id.dripViewBack);
        dripViewImage = findViewById(R.id.dripViewImage);
        dripViewBackground = findViewById(R.id.dripViewBackground);
        frameLayoutBackground = findViewById(R.id.frameLayoutBackground);
        seekBarZoom = findViewById(R.id.seekbarZoom);
        linearLayoutStyle = findViewById(R.id.linearLayoutStyle);
        linearLayoutStyle.setVisibility(View.VISIBLE);
        linearLayoutBg = findViewById(R.id.linearLayoutBg);
        linearLayoutBg.setVisibility(View.GONE);
        linear_ad = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        progressBar = findViewById(R.id.crop_progress_bar);
        // A banner is requested only with a network, no premium status and adNetwork equal to
        // "Google"; in each other case the shimmer placeholder is hidden and no ad is requested.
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

        dripViewImage.setOnTouchListenerCustom(new TouchListener());
        seekBarZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Maps progress to a scale of both art layers only, leaving the cut-out unchanged:
                // progress 0 gives 1.0, progress 25 gives 1.5 and progress 50 gives 2.0.
                float s = 1 + i / 50f;
                dripViewBack.setScaleX(s);
                dripViewFront.setScaleX(s);
                dripViewBack.setScaleY(s);
                dripViewFront.setScaleY(s);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible progress bar serves as the busy flag for downloads, the cut-out and
                // saving, so a second save cannot start while one of them is still running.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(ArtLayout.this, "Please wait while loading", Toast.LENGTH_SHORT).show();
                } else {
                    if (PremiumChecker.isPremium()) {
                        progressBar.setVisibility(View.VISIBLE);
                        new SaveFrameTask().execute();
                    } else {
                        // Non-premium users see an interstitial first; the save starts only in
                        // onInterstitialClosed, after the next interstitial has been requested.
                        AdManager.showInterstitial(ArtLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialClosed() {
                                AdManager.loadInterstitial(ArtLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                                progressBar.setVisibility(View.VISIBLE);
                                new SaveFrameTask().execute();
                            }

                            @Override
                            public void onInterstitialShown() {

                            }
                        });
                    }
                }
            }
        });
        findViewById(R.id.image_view_eraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PremiumChecker.isPremium()) {
                    // The cut-out is handed over through a static field rather than the intent;
                    // request code 1024 is the one onActivityResult checks.
                    StickerEraseActivity.sourceBitmap=cutBitmap;
                    Intent intent = new Intent(ArtLayout.this, StickerEraseActivity.class);
                    intent.putExtra("openFrom", "openFromArt");
                    startActivityForResult(intent, 1024);
                } else {
                    // Here the next interstitial is requested when the ad is shown, while the
                    // eraser opens only after it closes.
                    AdManager.showInterstitial(ArtLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                        @Override
                        public void onInterstitialShown() {
                            AdManager.loadInterstitial(ArtLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        }

                        @Override
                        public void onInterstitialClosed() {
                            StickerEraseActivity.sourceBitmap=cutBitmap;
                            Intent intent = new Intent(ArtLayout.this, StickerEraseActivity.class);
                            intent.putExtra("openFrom", "openFromArt");
                            startActivityForResult(intent, 1024);
                        }
                    });
                }
            }
        });
        findViewById(R.id.relativeLayoutStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutStyle.setVisibility(View.VISIBLE);
                linearLayoutBg.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.relativeLayoutBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutStyle.setVisibility(View.GONE);
                linearLayoutBg.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.relativeLayoutFlip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingStyleable.applyLoadingStyle(dripViewFront, 2);
                LoadingStyleable.applyLoadingStyle(dripViewBack, 2);
            }
        });

        // Builds names from artCount down to 1, e.g. artCount 3 yields "art_3", "art_2", "art_1".
        for (int i = AppData.artCount; i >= 1; i--) {
            artEffectList.add("art_" + i);
        }
        recyclerViewFront = findViewById(R.id.recyclerViewFront);
        RecyclerUtils.setupRecycler(RecyclerView.HORIZONTAL, recyclerViewFront);
        recyclerViewFront.setAdapter(new ColorAdapter2(this));
        recyclerViewFront.setVisibility(View.VISIBLE);

        recyclerViewBack = findViewById(R.id.recyclerViewBack);
        RecyclerUtils.setupRecycler(RecyclerView.HORIZONTAL, recyclerViewBack);
        recyclerViewBack.setAdapter(new ColorAdapter(this));
        recyclerViewBack.setVisibility(View.VISIBLE);

        recyclerViewStyle = findViewById(R.id.recyclerViewStyle);
        recyclerViewStyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        setDripList();

        // View.post queues initBitmap on the main thread, so it runs after onCreate returns and
        // after the list and adapters above are set up.
        dripViewImage.post(new Runnable() {
            @Override
            public void run() {
                initBitmap();
            }
        });
    }

    @Override
    public void onLayoutListClick(View view, int i, ImageView imageView) {
        // Styles after index 3 stay locked until unlocked through an ad
        if (i > 3) {
            // Indices 0 to 3 never reach this branch; e.g. tapping index 5 before any unlock goes
            // to alertDialog, and once 5 is in tempPremiumArtList the same tap fetches the layers
            // directly.
            if (tempPremiumArtList.size() == 0 || !tempPremiumArtList.contains(i))
                alertDialog(i, imageView);
            else {
                // The URLs and cache names are built from artAdapter.artPaths at the tapped index,
                // so that list must match the adapter's positions.
                checkFileExistOrDownloadAndSetDownloadFileTwo(AppConfig.domainUrl + "/NewYearData" + "/art/front/" + artAdapter.artPaths.get(i) + "_front.webp", AppConfig.domainUrl + "/NewYearData" + "/art/back/" + artAdapter.artPaths.get(i) + "_back.webp", EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_front"), EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_back"), dripViewFront, dripViewBack, progressBar);
            }
        } else {
            checkFileExistOrDownloadAndSetDownloadFileTwo(AppConfig.domainUrl + "/NewYearData" + "/art/front/" + artAdapter.artPaths.get(i) + "_front.webp", AppConfig.domainUrl + "/NewYearData" + "/art/back/" + artAdapter.artPaths.get(i) + "_back.webp", EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_front"), EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_back"), dripViewFront, dripViewBack, progressBar);
        }
    }

    /**
     * Gives the adapter a back-reference to this activity and replaces its path list with
     * artEffectList, so the adapter's positions line up with the indices passed to
     * onLayoutListClick.
     */
    public void setDripList() {
        artAdapter = new ArtAdapter(ArtLayout.this);
        artAdapter.artLayout = (ArtLayout.this);
        recyclerViewStyle.setAdapter(artAdapter);
        artAdapter.artPaths.clear();
        artAdapter.artPaths.addAll(artEffectList);
        artAdapter.notifyDataSetChanged();
    }

    private void showPremiumDialog(int i, ImageView view) {
        // A full-screen, non-cancelable loader covers the screen while the rewarded video loads;
        // it is dismissed by onAdLoaded or onAdFailed.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.dialog_ad_loader);
        dialog.setCancelable(false);
        dialog.show();
        AdManager.resetAndLoadRewardVideo(this, AppConfig.rewardId1, AppConfig.rewardId2, AppConfig.rewardId3, AppConfig.adNetwork, new AdManager.RewardCallback() {
            @Override
            public void onRewardClosed(boolean isSuccess) {
                // Only a completed reward unlocks the style: the layers are fetched, the lock icon
                // passed in is hidden and the index is recorded so later taps skip the ad; an
                // unrewarded close changes nothing.
                if (isSuccess) {
                    checkFileExistOrDownloadAndSetDownloadFileTwo(AppConfig.domainUrl + "/NewYearData" + "/art/front/" + artAdapter.artPaths.get(i) + "_front.webp", AppConfig.domainUrl + "/NewYearData" + "/art/back/" + artAdapter.artPaths.get(i) + "_back.webp", EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_front"), EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_back"), dripViewFront, dripViewBack, progressBar);
                    view.setVisibility(View.GONE);
                    tempPremiumArtList.add(i);
                    if (artAdapter != null)
                        artAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAdFailed() {
                // When the rewarded video cannot load, an interstitial is shown instead, and the
                // style is unlocked after it closes, exactly as for a reward.
                dialog.dismiss();
                AdManager.showInterstitial(ArtLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                    @Override
                    public void onInterstitialClosed() {
                        AdManager.loadInterstitial(ArtLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        checkFileExistOrDownloadAndSetDownloadFileTwo(AppConfig.domainUrl + "/NewYearData" + "/art/front/" + artAdapter.artPaths.get(i) + "_front.webp", AppConfig.domainUrl + "/NewYearData" + "/art/back/" + artAdapter.artPaths.get(i) + "_back.webp", EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_front"), EditorHelpers.appendTwoStrings(new StringBuilder(), artAdapter.artPaths.get(i), "_back"), dripViewFront, dripViewBack, progressBar);
                        view.setVisibility(View.GONE);
                        tempPremiumArtList.add(i);
                        if (artAdapter != null)
                            artAdapter.notifyDataSetChanged();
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

    /**
     * Static entry point that lets code holding only an ArtLayout reference open the reward flow
     * for index i.
     */
    public static void showPremiumAlert(ArtLayout c, int i, ImageView view) {
        c.showPremiumDialog(i, view);
    }

    /**
     * Must be called before this activity's posted initBitmap runs; the bitmap stays referenced
     * statically after the screen closes.
     */
    public static void setFaceBitmap(Bitmap faceBitmap) {
        ArtLayout.faceBitmap = faceBitmap;
    }

    public void alertDialog(int i, ImageView view) {
        // showPremiumDialog runs only if AdsHelper.unlockWithAd invokes the callback passed here.
        AdsHelper.unlockWithAd(this, () -> {
            showPremiumDialog(i, view);
        });
    }

    public void checkFileExistOrDownloadAndSetDownloadFileTwo(String nameOrUrl, String nameOrUrlTwo, String name, String nameTwo, DripView drip, DripView dripBack, ProgressBar progressBar) {
        // While the progress bar is visible a toast is shown and the request is dropped, so the
        // user has to tap the style again afterwards.
        if (progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();

        } else {

            // Both layers are looked up in the cache directory as name + ".webp"; only when both
            // files exist are they decoded and shown without any download.
            File f = new File(AppConstants.getCachePath(this) + name + ".webp");
            File f2 = new File(AppConstants.getCachePath(this) + nameTwo + ".webp");
            if (f.exists() && f2.exists()) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), o);
                Bitmap bitmap2 = BitmapFactory.decodeFile(f2.getAbsolutePath(), o);
                drip.setImageBitmap(bitmap);
                dripBack.setImageBitmap(bitmap2);
            } else {
                // The two downloads run one after the other: the back download starts in the front
                // download's completion callback, and the progress bar stays visible until the
                // second completes.
                progressBar.setVisibility(View.VISIBLE);
                FileDownloadTask fileDownloadTask = new FileDownloadTask(ArtLayout.this, new DownloadCallback() {
                    @Override
                    public void onDownloadComplete() {
                        new FileDownloadTask(ArtLayout.this, new DownloadCallback() {
                            @Override
                            public void onDownloadComplete() {
                                progressBar.setVisibility(View.GONE);
                                // The files are checked again after downloading; if either is
                                // missing, both layer views keep their previous images.
                                File f = new File(AppConstants.getCachePath(ArtLayout.this) + name + ".webp");
                                File f2 = new File(AppConstants.getCachePath(ArtLayout.this) + nameTwo + ".webp");
                                if (f.exists() && f2.exists()) {
                                    BitmapFactory.Options o = new BitmapFactory.Options();
                                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), o);
                                    Bitmap bitmap2 = BitmapFactory.decodeFile(f2.getAbsolutePath(), o);
                                    drip.setImageBitmap(bitmap);
                                    dripBack.setImageBitmap(bitmap2);
                                }
                            }
                        }).execute(nameOrUrlTwo);

                    }
                });
                fileDownloadTask.execute(nameOrUrl);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static resultBitmap is read only when the eraser returns RESULT_OK for request code
        // 1024; if it is null, cutBitmap and the shown image stay unchanged.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (resultBitmap != null) {
                cutBitmap = resultBitmap;
                dripViewImage.setImageBitmap(resultBitmap);
            }

        }

    }

    @Override
    public void onArtColorSelected(ColorAdapter.ColorItem item) {
        // The picked color is drawn as the background view's background, beneath whatever
        // bitmapColorBack holds as its image.
        dripViewBackground.setBackgroundColor(item.color);
        dripViewBackground.setImageBitmap(bitmapColorBack);
    }

    @Override
    public void onBackPressed() {
        // Clearing the static unlock list here re-locks ad-unlocked styles for the next visit;
        // leaving through a successful save calls finish and does not clear it.
        super.onBackPressed();
        tempPremiumArtList.clear();
    }

    @Override
    public void onColorSelected(ColorAdapter2.ColorItem item) {
        // The same filter goes on both layers so front and back keep a matching tint.
        dripViewFront.setColorFilter(item.value);
        dripViewBack.setColorFilter(item.value);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setStartDrip() {
        // The task gets the progress bar and reports through ArtCutCallback.onCutReady.
        new CutOutTask(new ArtCutCallback(), this, progressBar).execute();
    }

    /** Receives the person cut out of the photo; cutBitmap is then checked and shown on the main thread. */
    public final class ArtCutCallback implements CutOutListener {
        /**
         * Explicit reference to the enclosing activity, whose fields the callback reads and
         * writes.
         */
        public final ArtLayout artLayout = ArtLayout.this;

            @Override
            public void onCutReady(Bitmap b) {
                selectedBitmap.getWidth();
                selectedBitmap.getHeight();
                int width = selectedBitmap.getWidth();
                int height = selectedBitmap.getHeight();
                try {
                    int[] A = new int[width * height];
                    selectedBitmap.getPixels(A, 0, width, 0, 0, width, height);
                    // B is freshly allocated and so all zeros, which makes the bitmap built from
                    // it fully transparent at the photo's size before it is passed to applyCutMask
                    // with the photo.
                    int[] B = new int[width * height];
                    // set new bitmap from array
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(B, 0, width, 0, 0, width, height);
                    cutBitmap = BitmapScaler.applyCutMask(selectedBitmap, bitmap, width, height);
                    // cutBitmap is then replaced by the received bitmap resized to the masked
                    // result's dimensions; the false argument turns off filtering, so the resize
                    // does no smoothing.
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(b, cutBitmap.getWidth(), cutBitmap.getHeight(), false);
                    cutBitmap = bitmap1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is handed to the main thread, since the views may only be touched
                // there.
                runOnUiThread(new ArtHumanCheckRunnable(this));
            }
    }

    /**
     * Renders frameLayoutBackground to a bitmap, hands it over through BitmapHolder.bitmap, and
     * finishes with RESULT_OK and MESSAGE "done". When rendering fails, the holder keeps
     * whatever it held before and the screen stays open.
     */
    public final class SaveFrameTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Holds the rendered frame between onPreExecute and doInBackground; null marks a failed
         * render.
         */
        private Bitmap bitmapSave = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            frameLayoutBackground.setDrawingCacheEnabled(true);
            try {
                View view = frameLayoutBackground;
                // The frame is drawn in onPreExecute, which runs on the main thread where drawing
                // a view is allowed; a layout not yet measured has width or height 0, createBitmap
                // then throws, and the null set in the catch leads to the error toast.
                bitmapSave = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapSave);
                view.draw(canvas);

            } catch (Exception e) {
                bitmapSave = null;
            } finally {
                frameLayoutBackground.setDrawingCacheEnabled(false);
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Nothing is done off the main thread: the bitmap rendered earlier is simply passed on
            // to onPostExecute.
            return bitmapSave;

        }


        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // A failed render hides the progress bar and shows a toast, so the user can tap save
            // again.
            if (result == null) {
                Toast.makeText(ArtLayout.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The saved frame is passed back through the static holder, and the result intent
            // carries only MESSAGE "done".
            BitmapHolder.bitmap = result;
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
