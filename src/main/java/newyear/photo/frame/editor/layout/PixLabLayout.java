/*
 * Composes a photo over a chosen background colour and a downloadable style overlay, then captures
 * the result and returns it to the caller. onCreate wires the views, the optional banner and two
 * horizontal lists, then posts a setup step that scales the static sourceBitmap and builds a white
 * mask of the same size. Picking a colour tints that mask, the background and the style overlay.
 * Picking a style loads it from the cache or downloads it, with positions above 3 gated by
 * unlockedIndices. Saving draws backgroundLayout into a bitmap, hands it over through BitmapHolder
 * and finishes with RESULT_OK, but only while progressBar is hidden.
 */
package newyear.photo.frame.editor.layout;

import data.AppData;
import adapters.ColorAdapter2;
import adapters.LabAdapter;

import listeners.LayoutAction;

import app.ads.AdManager;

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

import app.listeners.BaseActivity;

import util.DownloadCallback;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.AppConfig;
import app.core.AppConstants;

import crash.CrashHandler;

import touch.TouchListener;

import holders.BitmapHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import listeners.LayoutClickListener;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.editor.DripView;
import newyear.photo.frame.editor.widget.DripFrameLayout;

import premium.PremiumChecker;


import util.AdsHelper;
import util.BitmapScaler;
import util.ColorFilterHelper;
import util.FileDownloadTask;
import util.PrefUtils;

public class PixLabLayout extends BaseActivity implements LayoutClickListener, ColorAdapter2.OnColorSelectedListener {

    /**
     * Input photo, read only in the posted setup step in onCreate; when it is null no scaling
     * happens and scaledBitmap and whiteBitmap stay null.
     */
    public static Bitmap sourceBitmap;
    /**
     * Positions above 3 that may load without an ad; contains() is called with a boxed Integer, so
     * only Integer entries match. It is cleared in onBackPressed, but finishing through save
     * leaves it as it is.
     */
    public static ArrayList unlockedIndices = new ArrayList<>();
    public LinearLayout adContainer;
    public ShimmerFrameLayout shimmerBanner;
    public ProgressBar progressBar;
    public DripView colorDripView;
    public DripView styleDripView;
    public DripView backDripView;
    public DripFrameLayout backgroundLayout;
    public RecyclerView styleRecyclerView;
    public LabAdapter styleAdapter;
    public Bitmap scaledBitmap;
    /**
     * White asset resized to scaledBitmap's dimensions; onColorSelected colours this bitmap rather
     * than the photo.
     */
    public Bitmap whiteBitmap = null;
    /**
     * Filled in descending order, so with pixlabCount 3 the list is style_3, style_2, style_1 and
     * position 0 is the highest-numbered style.
     */
    public ArrayList<String> styleNames = new ArrayList<>();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_pixlab);
        // Replaces the process-wide default handler, so uncaught exceptions on any thread reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        //Banner Ads
        adContainer = (LinearLayout) findViewById(R.id.linear_ad);
        shimmerBanner = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        colorDripView = (DripView) findViewById(R.id.dripViewColor);
        styleDripView = (DripView) findViewById(R.id.dripViewStyle);
        backDripView = (DripView) findViewById(R.id.dripViewBack);
        backgroundLayout = (DripFrameLayout) findViewById(R.id.frameLayoutBackground);

        backDripView.setOnTouchListenerCustom(new TouchListener());

        // The banner loads only when online, not premium and the network is "Google"; every other
        // case hides the shimmer placeholder.
        if (NetworkUtils.isNetworkAvailable() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(this, false);
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(this, adContainer, shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The progress bar doubles as a busy flag, since it is visible during style
                // downloads and captures, so saving is refused while either runs.
                if(progressBar.getVisibility() == View.VISIBLE) {
                    Toast.makeText(PixLabLayout.this, "Please wait while loading", Toast.LENGTH_SHORT).show();
                } else {
                    if (PremiumChecker.isPremium()) {
                        progressBar.setVisibility(View.VISIBLE);
                        // ScreenshotTask reads no parameters; the empty array only satisfies the
                        // varargs signature.
                        new ScreenshotTask().execute(new String[0]);
                    } else {
                        // Non-premium users see an interstitial first. The screenshot runs in
                        // onInterstitialClosed, which also follows when no ad is shown.
                        AdManager.showInterstitial(PixLabLayout.this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false), PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false), new AdManager.InterstitialCallback() {
                            @Override
                            public final void onInterstitialClosed() {
                                // Requests the next interstitial before capturing, so a later save
                                // has one ready.
                                AdManager.loadInterstitial(PixLabLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                                progressBar.setVisibility(View.VISIBLE);
                                new ScreenshotTask().execute(new String[0]);
                            }

                            @Override
                            public final void onInterstitialShown() {
                            }
                        });
                    }
                }
            }
        });
        for (int i3 = AppData.pixlabCount; i3 >= 1; i3--) {
            styleNames.add("style_" + i3);
        }

        RecyclerView recyclerViewColor = findViewById(R.id.recyclerViewColor);
        recyclerViewColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity is the colour listener, so taps end in onColorSelected.
        recyclerViewColor.setAdapter(new ColorAdapter2(this));
        recyclerViewColor.setVisibility(View.VISIBLE);

        styleRecyclerView = findViewById(R.id.recyclerViewStyle);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new LabAdapter(this);
        styleAdapter.labLayout = PixLabLayout.this;
        styleRecyclerView.setAdapter(styleAdapter);
        // labPaths mirrors styleNames, so a list position is also the index used to build the
        // style URL in onLayoutListClick.
        styleAdapter.labPaths.clear();
        styleAdapter.labPaths.addAll(styleNames);
        styleAdapter.notifyDataSetChanged();


        // Runs on the UI thread after the queued layout work, so the views exist before bitmaps
        // are assigned.
        backDripView.post(() -> {
            if (sourceBitmap != null) {
                PixLabLayout.this.scaledBitmap = BitmapScaler.scale(sourceBitmap, 1024, 1024);
                Bitmap whiteBg = null;
                // try-with-resources closes the asset stream; an IOException is swallowed and
                // leaves whiteBg null.
                try (InputStream whiteIn = PixLabLayout.this.getAssets().open("white.webp")) {
                    whiteBg = BitmapFactory.decodeStream(whiteIn);
                } catch (IOException ignored) {
                }
                // Matching sizes keep the colourised mask aligned with the photo in the stacked
                // DripViews.
                PixLabLayout.this.whiteBitmap = Bitmap.createScaledBitmap(whiteBg, PixLabLayout.this.scaledBitmap.getWidth(), PixLabLayout.this.scaledBitmap.getHeight(), true);
                // Shows style position 0 straight from the server through Glide, bypassing the
                // cache-file path used for later picks.
                Glide.with(PixLabLayout.this).load(AppConfig.domainUrl + "/NewYearData" + "/lab/" + styleNames.get(0) + ".webp").into(styleDripView);

                PixLabLayout.this.backDripView.setImageBitmap(PixLabLayout.this.scaledBitmap);
            }
        });

    }

    @Override
    public final void onLayoutListClick(View view, int i2, ImageView imageView) {
        // Positions 0 to 3 are always free. Any higher position must already be in
        // unlockedIndices, or it goes through unlockWithAd instead of loading.
        if (i2 > 3) {
            if (unlockedIndices.size() == 0) {
                // A locked pick hands the position and thumbnail to LayoutAction through
                // unlockWithAd and loads nothing here. For example, position 5 with
                // unlockedIndices [5] loads labPaths[5], while [2] goes to the ad.
                AdsHelper.unlockWithAd(this, new LayoutAction(this, i2, imageView, 3));
            } else if (!unlockedIndices.contains(Integer.valueOf(i2))) {
                AdsHelper.unlockWithAd(this, new LayoutAction(this, i2, imageView, 3));
            } else {
                checkFileExistOrDownloadAndSetDownloadFile(AppConfig.domainUrl + "/NewYearData" + "/lab/" + styleAdapter.labPaths.get(i2) + ".webp", styleAdapter.labPaths.get(i2), styleDripView, progressBar);
            }
        } else {
            checkFileExistOrDownloadAndSetDownloadFile(AppConfig.domainUrl + "/NewYearData" + "/lab/" + styleAdapter.labPaths.get(i2) + ".webp", styleAdapter.labPaths.get(i2), styleDripView, progressBar);
        }
    }

    /**
     * The cached file is the cache path, the style name and ".webp" joined as strings. A hit
     * decodes that file at once without any network. A miss shows the progress bar, downloads str,
     * then checks the same path again in the callback.
     */
    public final void checkFileExistOrDownloadAndSetDownloadFile(String str, final String str1, final DripView drip_DripView, final ProgressBar progressBar) {
        // Ignores taps while a download or capture is running, so two downloads never overlap.
        if(progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
        } else {
            File newFile = new File(AppConstants.getCachePath(this) + str1 + ".webp");
            if (newFile.exists()) {
                drip_DripView.setImageBitmap(BitmapFactory.decodeFile(newFile.getAbsolutePath(), new BitmapFactory.Options()));
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            new FileDownloadTask(this, new DownloadCallback() {
                @Override
                public final void onDownloadComplete() {
                    // The bar is hidden even when no file appeared, and then the view keeps its
                    // previous image.
                    progressBar.setVisibility(View.GONE);
                    File newFile = new File(AppConstants.getCachePath(PixLabLayout.this) + str1 + ".webp");
                    if (newFile.exists()) {
                        drip_DripView.setImageBitmap(BitmapFactory.decodeFile(newFile.getAbsolutePath(), new BitmapFactory.Options()));
                    }
                }
            }).execute(new String[]{str});
        }
    }


    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Forgets every unlock once the user backs out, so the next launch starts locked again.
        unlockedIndices.clear();
    }

    @Override
    public final void onColorSelected(ColorAdapter2.ColorItem colorItem) {
        // The item's value serves as the colour int for the mask, both backgrounds and the overlay
        // tint.
        int i2 = colorItem.value;
        Bitmap a = ColorFilterHelper.colorize(whiteBitmap, i2);
        colorDripView.setImageBitmap(a);
        backgroundLayout.setBackgroundColor(i2);
        colorDripView.setBackgroundColor(i2);
        // Tints the style overlay with the same colour so it matches the new background.
        styleDripView.setColorFilter(i2);
    }

    /**
     * Captures backgroundLayout, which holds the photo, colour and style layers together. The
     * drawing happens in onPreExecute on the UI thread, and doInBackground only passes the
     * captured bitmap on to onPostExecute.
     */
    public final class ScreenshotTask extends AsyncTask<String, Void, Bitmap> {
    public ScreenshotTask() {
    }

    private Bitmap captured;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        backgroundLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = null;
        try {
            View view = backgroundLayout;
            // Before layout the width or height is 0, and createBitmap then throws. The catch
            // below turns that into null, which leads to the "Unable to save" toast.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } catch (Exception ignored) {
            bitmap = null;
        } catch (Throwable th) {
            backgroundLayout.setDrawingCacheEnabled(false);
            throw th;
        }
        backgroundLayout.setDrawingCacheEnabled(false);
        captured = bitmap;
    }

    @Override
    public Bitmap doInBackground(String... strArr) {
        return captured;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        progressBar.setVisibility(View.GONE);
        if (bitmap == null) {
            Toast.makeText(PixLabLayout.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap goes back through the static BitmapHolder rather than the Intent; the result
        // carries only "MESSAGE" = "done".
        BitmapHolder.bitmap = bitmap;
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", "done");
        PixLabLayout.this.setResult(RESULT_OK, intent);
        PixLabLayout.this.finish();
    }
}
}
