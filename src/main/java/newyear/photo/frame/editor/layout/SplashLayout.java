/*
 * Runs the color-splash editing screen. It takes the image from BitmapHolder, or the one kept from
 * an earlier instance, and shows a grayscale copy in the drawing view. The user can switch between
 * manual, full-color and grayscale tabs, tint the grayscale copy with a swatch, and set brush size
 * and opacity with two seek bars. The drawing view, seek bars, brush preview and bitmaps are
 * static so other listeners such as FitClickListener can reach them; onDestroy clears the views,
 * seek bars and edited bitmap but keeps originalBitmap. Each swatch pick is added to undoStack,
 * and saving returns the drawing view's bitmap through BitmapHolder with RESULT_OK.
 */
package newyear.photo.frame.editor.layout;

import adapters.ColorSwatchAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads.AdManager;
import app.core.AppConfig;
import app.listeners.ActionClickListener2;
import app.listeners.BaseActivity;

import crash.CrashHandler;
import helpers.FileUtils;

import util.PrefUtils;

import util.ColorUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import premium.PremiumChecker;

import listeners.SplashInitTask;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.draw.SplashBrushView;
import newyear.photo.frame.editor.editor.SplashView;

import holders.BitmapHolder;

import recycler.RecyclerUtils;

import network.NetworkUtils;

/**
 * Serves as the change listener for both seek bars and gets swatch taps through onColorSelected.
 */
public class SplashLayout extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ColorSwatchAdapter.ColorSwatchListener {

    public LinearLayout adLayout;
    public ShimmerFrameLayout shimmerBanner;

    /**
     * Static so FitClickListener can reach it without an activity reference; nulled in onDestroy.
     */
    public static SplashView drawingView;
    public RelativeLayout containerLayout;
    /**
     * Source image. onDestroy does not clear it, so onCreate falls back to it when BitmapHolder
     * has no bitmap.
     */
    public static  Bitmap originalBitmap;
    public static SeekBar sizeSeekBar, opacitySeekBar;
 public TextView manualLabel, colorLabel, grayLabel;
    public ColorSwatchAdapter colorAdapter;
    public RecyclerView colorRecycler;
    /**
     * Raw list of ColorSwatchAdapter.ColorItem entries, added to on every swatch pick; undo reads
     * the last entry but does not remove it.
     */
    public ArrayList undoStack = new ArrayList();
    public ImageView grayIcon, colorIcon;
    public ImageView manualIcon;
    public RelativeLayout viewLayout;
    public static  SplashBrushView brushView;
    /**
     * Display width in pixels, captured once in onCreate.
     */
    public static int screenWidth;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (!FileUtils.isValid(null))
                return;
            File checkFile = new File((String) null);
            if (!checkFile.exists())
                return;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(checkFile);
            } else {
                FileProvider.getUriForFile(
                        this,
                        "newyear.photo.frame.editor.provider", checkFile);
            }

            // Posting to containerLayout runs SplashInitTask later on the UI thread's message
            // queue, not inside this callback.
            containerLayout.post(new SplashInitTask(this));

            return;
        }
        // Any path other than a successful request 2 needs returned data, so a missing data Uri
        // ends the method here.
        if (imageReturnedIntent == null || imageReturnedIntent.getData() == null)
            return;
        if (requestCode == 3) {
            imageReturnedIntent.getData();
        }

        if (!FileUtils.isValid(null))
            return;

        containerLayout.post(new SplashInitTask(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);

        // The default uncaught-exception handler applies to every thread in the process, not only
        // to this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        adLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        // Banners load only when online and not premium; refreshAdConfig must run before adNetwork
        // is read.
        if (NetworkUtils.isConnected() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(this, false);
            // Only the "Google" network gets a banner; any other value hides the shimmer
            // placeholder.
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(this, adLayout, shimmerBanner, AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
        containerLayout = findViewById(R.id.relativeLayoutContainer);
        brushView = findViewById(R.id.brushView);
        strokeList = new Vector();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth=size.x;

        drawingView = findViewById(R.id.drawingImageView);
        // originalBitmap keeps its value from an earlier instance when the holder is empty; if it
        // was never set, the screen closes because there is nothing to edit.
        if (BitmapHolder.bitmap != null){
            originalBitmap=BitmapHolder.bitmap;
        }
        if (originalBitmap == null) {
            finish();
            return;
        }
        // The editing starts from a grayscale copy; the tabs and swatches below replace
        // drawingView.displayBitmap from here on.
        editedBitmap=toGrayscale(originalBitmap);

        // Initialize UI elements
        colorIcon = findViewById(R.id.imageViewColor);
        grayIcon = findViewById(R.id.imageViewGray);
        manualIcon = findViewById(R.id.imageViewManual);

        colorLabel = findViewById(R.id.textViewColor);
        grayLabel = findViewById(R.id.textViewGray);
        manualLabel = findViewById(R.id.textViewManual);

        viewLayout = findViewById(R.id.relativeLayoutView);
        sizeSeekBar = findViewById(R.id.seekBarSize);

        opacitySeekBar = findViewById(R.id.seekBarOpacity);

        // Max must be set before setProgress; otherwise the default max of 100 would clamp an
        // initial opacity progress above 100.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);

        // This is the inverse of the size mapping in onProgressChanged: brushSize 50 with baseSize
        // 1 gives progress 40.
        sizeSeekBar.setProgress((int) (drawingView.brushSize * drawingView.baseSize - 10));
        // Opacity runs from 15 to 255, so subtracting 15 gives progress from 0 to 240; opacity 255
        // gives progress 240.
        opacitySeekBar.setProgress(drawingView.opacity - 15);
        // Listeners are attached after the initial setProgress calls, so those calls never reach
        // onProgressChanged.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);

        // Initialize drawing view
        drawingView.initialize();

        // Initialize color recycler
        colorRecycler = findViewById(R.id.recyclerViewColor);
        RecyclerUtils.setupRecycler(0, colorRecycler);
        // The adapter gets this activity, whose onColorSelected handles swatch taps.
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(this);
        colorRecycler.setAdapter(adapter);
        colorRecycler.setVisibility(View.VISIBLE);

        // Save splash button
        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium users finish at once. Others see an interstitial first and finish from
                // its close callback, so both paths return the same result.
                if (PremiumChecker.isPremium()) {
                    // With no bitmap in the drawing view, BitmapHolder keeps its previous value,
                    // yet the caller still gets RESULT_OK.
                    if (drawingView.bitmap != null) {
                        BitmapHolder.bitmap = drawingView.bitmap;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("MESSAGE", "done");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String interstitialNetwork = AppConfig.adNetwork;
                    // The loader flags and delay come from preferences; the delay is 1500 when
                    // adsLoaderTime is unset.
                    boolean loaderInAds = PrefUtils.getBoolean("showLoaderInAds", false);
                    int loaderTime = PrefUtils.getInt("adsLoaderTime", 1500);
                    boolean enableInterstitial = PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false);

                    AdManager.showInterstitial(SplashLayout.this, interstitialNetwork, loaderInAds, loaderTime, enableInterstitial, new AdManager.InterstitialCallback() {
                        @Override
                        public final void onInterstitialClosed() {
                            if (drawingView.bitmap != null) {
                                BitmapHolder.bitmap = drawingView.bitmap;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("MESSAGE", "done");
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public final void onInterstitialShown() {
                            // Requests the next interstitial; onInterstitialClosed sets the result.
                            AdManager.loadInterstitial(SplashLayout.this, AppConfig.interstitialId1, AppConfig.interstitialId2, AppConfig.interstitialId3, AppConfig.interstitialId4);
                        }
                    });
                }
            }
        });

        // Close splash button
        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the default back handling, which finishes the screen without setting
                // RESULT_OK.
                onBackPressed();
            }
        });

        // Manual selection
        findViewById(R.id.relativeLayoutManual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual tab: highlights its own icon and label, hides viewLayout, shows grayscale
                // and resets the swatch selection to the first item.
                colorIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.white));
                grayIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.white));
                manualIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.mainColor));
                colorLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.white));
                grayLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.white));
                manualLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.mainColor));
                viewLayout.setVisibility(View.GONE);
                drawingView.mode = 0;
                drawingView.displayBitmap = toGrayscale( originalBitmap);
                drawingView.updateView();
                drawingView.refresh();
                // colorMode is -2 for the grayscale-based tabs and -1 for full color; a swatch
                // pick stores its ARGB int instead.
                drawingView.colorMode = -2;

                // colorAdapter is assigned only here, so it stays null until this tab is first
                // tapped.
                colorAdapter = (ColorSwatchAdapter) colorRecycler.getAdapter();
                if (colorAdapter != null) {
                    // Marks position 0 as selected; notifyDataSetChanged then redraws every swatch
                    // to match.
                    colorAdapter.selectedPosition = 0;
                }
                if (colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });

        // Color selection
        findViewById(R.id.relativeLayoutColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.mainColor));
                grayIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.white));
                manualIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.white));
                colorLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.mainColor));
                grayLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.white));
                manualLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.white));
                // Color tab: keeps viewLayout visible and assigns the original bitmap itself, not
                // a grayscale copy.
                viewLayout.setVisibility(View.VISIBLE);
                drawingView.mode = 0;
                drawingView.displayBitmap = originalBitmap;
                drawingView.updateView();
                drawingView.refresh();
                drawingView.colorMode = -1;
            }
        });

        // Grayscale selection
        findViewById(R.id.relativeLayoutGray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.white));
                grayIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.mainColor));
                manualIcon.setColorFilter(ColorUtils.getColor(SplashLayout.this, R.color.white));
                colorLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.white));
                grayLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.mainColor));
                manualLabel.setTextColor(ColorUtils.getColor(SplashLayout.this, R.color.white));
                // This tab differs from the manual tab only in keeping viewLayout visible and
                // leaving the swatch selection alone.
                viewLayout.setVisibility(View.VISIBLE);
                drawingView.mode = 0;
                drawingView.displayBitmap = toGrayscale(originalBitmap);
                drawingView.updateView();
                drawingView.refresh();
                drawingView.colorMode = -2;
            }
        });

        // Undo action: reapplies the last selected color
        findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until at least one swatch has been picked.
                if (undoStack.isEmpty()) {
                    return;
                }
                // Reads the newest entry without removing it, so repeated taps rebuild the same
                // tint.
                ColorSwatchAdapter.ColorItem lastAction = (ColorSwatchAdapter.ColorItem) undoStack.get(undoStack.size() - 1);
                // Starts again from a fresh grayscale copy, so tints do not stack on each other.
                editedBitmap =toGrayscale( originalBitmap);
                Canvas canvas = new Canvas(editedBitmap);
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                float f = (float) ((lastAction.color >> 16) & 255);
                float f2 = 256.0f;
                cm.set(new float[]{f / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((lastAction.color >> 8) & 255)) / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) (lastAction.color & 255)) / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((lastAction.color >> 24) & 255)) / f2, 0.0f});
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                // The filtered image is painted over the same bitmap it is read from, so
                // editedBitmap ends up tinted.
                canvas.drawBitmap(editedBitmap, 0.0f, 0.0f, paint);
                drawingView.displayBitmap = editedBitmap;
                drawingView.updateView();
                drawingView.refresh();
                // colorMode takes the swatch's ARGB value instead of the -1 or -2 tab markers.
                drawingView.colorMode = lastAction.color;
            }
        });

        // Redo action
        findViewById(R.id.imageViewRedo).setOnClickListener(new RedoClickListener());

        // Reset action
        findViewById(R.id.imageViewReset).setOnClickListener(new ActionClickListener2(this, 4));

        // Fit action
        findViewById(R.id.imageViewFit).setOnClickListener(new FitClickListener());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the statics keeps them from holding this activity's views after it is
        // destroyed; originalBitmap stays set for the next instance.
        drawingView = null;
        brushView = null;
        sizeSeekBar = null;
        opacitySeekBar = null;
        editedBitmap = null;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars share this callback and are told apart by view id.
        int id = seekBar.getId();
        if (id == R.id.seekBarOpacity) {
            // The brush preview gets the raw progress, while drawingView.opacity gets progress +
            // 15; progress 100 gives opacity 115.
            brushView.erasing = false;
            brushView.setShapeRadiusRatio(drawingView.brushSize);
            brushView.preview.setOpacity(opacitySeekBar.getProgress());
            brushView.invalidate();
            drawingView.opacity = progress + 15;
            drawingView.updateBrush();
        } else if (id == R.id.seekBarSize) {
            sizeSeekBar.getProgress();
            // At baseSize 1, progress 0 to 100 gives brushSize 10 to 110; baseSize divides the
            // value, so progress 40 at baseSize 2 gives 25.
            drawingView.brushSize = (sizeSeekBar.getProgress() + 10) / drawingView.baseSize;
            drawingView.updateBrush();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The grayscale or tinted image last handed to drawingView.displayBitmap; rebuilt on every
     * swatch pick and undo.
     */
    public static Bitmap editedBitmap;
    /**
     * Created anew in each onCreate; being static, it replaces any list from a previous instance.
     */
    public static Vector strokeList;

    /**
     * Either branch rebuilds a grayscale copy, tints it with the swatch's channels, shows it, and
     * adds the pick to undoStack.
     */
    @Override
    public final void onColorSelected(ColorSwatchAdapter.ColorItem color) {
        if (color.isColor) {
            // Working from a fresh grayscale copy means the tint replaces the last one instead of
            // mixing with it.
            editedBitmap = toGrayscale( originalBitmap);
            Canvas canvas = new Canvas(editedBitmap);
            Paint paint = new Paint();
            ColorMatrix colormatrix = new ColorMatrix();
            float f = (float) ((color.color >> 16) & 255);
            float f2 = 256.0f;
            // Each output channel is the gray value times the swatch's channel / 256. For swatch
            // 0xFFFF8000 and gray 200, red becomes about 199, green 100 and blue 0, and alpha is
            // scaled by 255/256.
            colormatrix.set(new float[]{f / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((color.color >> 8) & 255)) / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) (color.color & 255)) / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((color.color >> 24) & 255)) / f2, 0.0f});
            paint.setColorFilter(new ColorMatrixColorFilter(colormatrix));
            canvas.drawBitmap(editedBitmap, 0.0f, 0.0f, paint);
            drawingView.displayBitmap = editedBitmap;
            drawingView.updateView();
            drawingView.refresh();
            drawingView.colorMode = color.color;
            // Every pick is recorded, even one that repeats the last color.
            undoStack.add(color);
        } else {
            editedBitmap = toGrayscale( originalBitmap);
            Canvas canvas = new Canvas(editedBitmap);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            float f = (float) ((color.color >> 16) & 255);
            float f2 = 256.0f;
            cm.set(new float[]{f / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((color.color >> 8) & 255)) / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) (color.color & 255)) / f2, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((float) ((color.color >> 24) & 255)) / f2, 0.0f});
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(editedBitmap, 0.0f, 0.0f, paint);
            drawingView.displayBitmap = editedBitmap;
            drawingView.updateView();
            drawingView.refresh();
            drawingView.colorMode = color.color;
            undoStack.add(color);
        }
    }

    /**
     * Returns a new bitmap requested as ARGB_4444, the same size as the input, and leaves the
     * input unchanged.
     */
    public final Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 turns each pixel into a weighted gray of its red, green and blue
        // values and keeps its alpha.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        // Drawing at 0,0 covers the whole output because both bitmaps have the same size.
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }
}
