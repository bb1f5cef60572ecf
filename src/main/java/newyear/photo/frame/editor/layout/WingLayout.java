/*
 * Screen for placing a wing image over a photo and saving the composed picture. onCreate sets up
 * the banner ad, fills the adapter with "none" plus one name per wing, and attaches the listeners.
 * Each list tap goes through onLayoutListClick, which clears the wing, loads it from the cache or
 * the server through checkFileExistOrDownloadAndSetDownloadFile, or asks for an ad unlock. Saving
 * runs WingCaptureTask, which draws rootLayout into a bitmap, stores it in BitmapHolder and
 * returns RESULT_OK. cropProgressBar serves as the busy flag for both downloads and saves.
 */
package newyear.photo.frame.editor.layout;

import data.AppData;
import adapters.EditorHelpers;
import adapters.WingAdapter;

import app.ads.AdManager;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BaseActivity;

import com.facebook.shimmer.ShimmerFrameLayout;

import callbacks.WingTouchListener;
import app.core.AppConfig;
import app.core.AppConstants;
import crash.CrashHandler;
import util.DownloadCallback;
import util.AdsHelper;
import util.FileDownloadTask;
import holders.BitmapHolder;
import listeners.LayoutAction;
import listeners.LayoutClickListener;
import listeners.WingAlphaListener;
import listeners.WingBackClickListener;
import listeners.WingBitmapTask;
import listeners.WingEraseClickListener;
import network.NetworkUtils;
import premium.PremiumChecker;

import java.io.File;
import java.util.ArrayList;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.editor.DripView;

public class WingLayout extends BaseActivity implements LayoutClickListener {

    /**
     * Static list of list positions unlocked by ads; contains(position) autoboxes the int, so it
     * must hold Integer values. Only onBackPressed clears it, so unlocks outlive a finish through
     * save.
     */
    public static ArrayList downloadedWings = new ArrayList();
    /**
     * Static hand-off read in onActivityResult when request 1024 returns OK.
     */
    public static Bitmap resultBitmap;
    /**
     * Static input photo; onCreate copies the reference into baseBitmap, so it must be set before
     * this screen starts.
     */
    public static Bitmap sourceBitmap;
    public ProgressBar cropProgressBar;
    public Bitmap baseBitmap;
    public WingAdapter wingAdapter;
    public LinearLayout adLayout;
    public DripView backgroundView;
    public DripView coverView;
    public DripView wingsView;
    public RelativeLayout rootLayout;
    public ShimmerFrameLayout shimmerBanner;
    public ArrayList<String> wingNames = new ArrayList<>();
    public Bitmap selectedBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_wing);
        adLayout = findViewById(R.id.linear_ad);
        shimmerBanner = findViewById(R.id.shimmerBanner);
        cropProgressBar = findViewById(R.id.crop_progress_bar);
        // This replaces the default handler for every thread in the process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        baseBitmap = sourceBitmap;

        // The banner loads only when the device is online, the user is not premium and the network
        // is "Google"; every other branch hides the shimmer placeholder.
        if (NetworkUtils.isConnected()) {
            if (!PremiumChecker.isPremium()) {
                AppConfig.refreshAdConfig(this, false);
                if (AppConfig.adNetwork.equals("Google")) {
                    AdManager.loadGoogleBanner(this, adLayout, shimmerBanner, AppConfig.bannerId1,
                            AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
                } else {
                    shimmerBanner.setVisibility(View.GONE);
                }
            } else {
                shimmerBanner.setVisibility(View.GONE);
            }
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }

        // "none" sits at index 0 so that position 0 clears the wing; the wings follow in
        // descending order, e.g. a wingCount of 3 gives none, wing_3, wing_2, wing_1.
        wingNames.add("none");
        for (int i = AppData.wingCount; i >= 1; i--) {
            wingNames.add("wing_" + i);
        }
        rootLayout = findViewById(R.id.relativeLayoutRootView);
        wingsView = findViewById(R.id.imageViewWings);
        coverView = findViewById(R.id.imageViewCover);
        backgroundView = findViewById(R.id.imageViewBackground);
        RecyclerView wingRecyclerView = findViewById(R.id.recyclerViewWings);
        wingRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        wingAdapter = new WingAdapter(this);
        wingAdapter.layoutListener = this;
        wingRecyclerView.setAdapter(this.wingAdapter);
        // The adapter's list is replaced wholesale, so positions in clicks match indexes into
        // wingNames.
        wingAdapter.wingPaths.clear();
        wingAdapter.wingPaths.addAll(wingNames);
        wingAdapter.notifyDataSetChanged();
        findViewById(R.id.imageViewCloseWings).setOnClickListener(new WingBackClickListener(this));
        // post queues the task on the UI thread to run after onCreate returns.
        backgroundView.post(new WingBitmapTask(this));
        ((SeekBar) findViewById(R.id.seekbarOpacity)).setOnSeekBarChangeListener(new WingAlphaListener(this));
        findViewById(R.id.imageViewSaveWings).setOnClickListener(new WingSaveClickListener(this));
        findViewById(R.id.image_view_eraser).setOnClickListener(new WingEraseClickListener(this));
    }

    @Override
    public final void onLayoutListClick(View view, int position, ImageView imageView) {
        // Positions 1 to 3 load directly; anything above 3 loads only if its position is already
        // in downloadedWings, otherwise an ad unlock is requested with a LayoutAction.
        if (position != 0) {
            if (position > 3) {
                // An empty list falls through to the unlock path, the same as a position that is
                // missing.
                if (downloadedWings.size() != 0) {
                    if (downloadedWings.contains(position)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The remote address is built from the configured domain, the wings folder
                        // and the item name with a .webp suffix; the same name also keys the cache
                        // file.
                        EditorHelpers.appendThreeToBuilder(stringBuilder, AppConfig.domainUrl,"/NewYearData","/wings/");
                        checkFileExistOrDownloadAndSetDownloadFile(EditorHelpers.appendTwoStrings(stringBuilder,wingAdapter.wingPaths.get(position),".webp")
                                ,wingAdapter.wingPaths.get(position)
                                ,wingsView
                                ,cropProgressBar);
                    } else {
                        LayoutAction layoutAction = new LayoutAction(this, position, imageView, 2);
                        AdsHelper.unlockWithAd(this, layoutAction);
                    }
                } else {
                    LayoutAction layoutAction = new LayoutAction(this, position, imageView, 2);
                    AdsHelper.unlockWithAd(this, layoutAction);
                }
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                EditorHelpers.appendThreeToBuilder(stringBuilder, AppConfig.domainUrl,"/NewYearData","/wings/");
                checkFileExistOrDownloadAndSetDownloadFile(EditorHelpers.appendTwoStrings(stringBuilder,wingAdapter.wingPaths.get(position),".webp")
                        ,wingAdapter.wingPaths.get(position)
                        ,wingsView
                        ,cropProgressBar);
            }
        } else {
            // A resource id of 0 clears the wing drawable.
            wingsView.setImageResource(0);
        }
        // The touch listener is reattached on every tap, including "none".
        wingsView.setOnTouchListener(new WingTouchListener(this));

    }

    /**
     * year carries the remote address handed to FileDownloadTask, and fileName names the cached
     * file as fileName + ".webp".
     */
    public final void checkFileExistOrDownloadAndSetDownloadFile(String year,
                                                              String fileName,
                                                              final DripView imageView,
                                                              final ProgressBar progressBar) {
        // A visible progress bar means a download or save is running, so a second request is
        // refused instead of starting in parallel.
        if (progressBar.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please wait", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(AppConstants.getCachePath(this) + fileName + ".webp");
            // A cached file is decoded on the UI thread with no network call.
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap decodeImage = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                imageView.setImageBitmap(decodeImage);
            } else {
                // The bar is shown before the task starts and hidden in the callback, which blocks
                // further taps until the callback runs.
                progressBar.setVisibility(View.VISIBLE);
                new FileDownloadTask(this, new DownloadCallback() {
                    @Override
                    public final void onDownloadComplete() {
                        progressBar.setVisibility(View.GONE);
                        File downloadFile = new File(EditorHelpers.appendTwoStrings(new StringBuilder().append(AppConstants.getCachePath(WingLayout.this)), fileName, ".webp"));
                        // If the download left no file, the bar is still hidden but the wing view
                        // keeps its previous image and the user gets no message.
                        if (downloadFile.exists()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            Bitmap decodeBitmap = BitmapFactory.decodeFile(downloadFile.getAbsolutePath(), options);
                            imageView.setImageBitmap(decodeBitmap);
                        }


                    }
                }).execute(new String[]{year});

            }

        }

    }


    /**
     * The view is drawn in onPreExecute because drawing must happen on the UI thread;
     * doInBackground just passes the captured bitmap on to onPostExecute.
     */
    public final class WingCaptureTask extends AsyncTask<String, Void, Bitmap> {
        private Bitmap capturedBitmap;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            rootLayout.setDrawingCacheEnabled(true);
            View view = rootLayout;
            // The bitmap matches rootLayout's current size, so everything visible in the root,
            // including the wing, cover and background views, ends up in the saved image.
            capturedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(capturedBitmap));
            rootLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public final Bitmap doInBackground(String... params) {
            return capturedBitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            cropProgressBar.setVisibility(View.GONE);
            if (result == null) {
                Toast.makeText(WingLayout.this, "Unable to save, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The result is passed back through the static BitmapHolder rather than the Intent;
            // the caller reads it from there after seeing "MESSAGE" = "done".
            BitmapHolder.bitmap = result;
            Intent data = new Intent();
            data.putExtra("MESSAGE", "done");
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only request 1024 with a non-null resultBitmap updates the
        // cover.
        if (resultCode == -1 && requestCode == 1024) {
            Bitmap cBitmap = resultBitmap;
            if (cBitmap != null) {
                selectedBitmap = cBitmap;
                coverView.setImageBitmap(cBitmap);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clearing after super means the unlocks reset whenever the user leaves with the back
        // button.
        downloadedWings.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
