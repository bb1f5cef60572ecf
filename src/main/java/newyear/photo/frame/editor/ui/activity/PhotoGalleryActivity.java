/*
 * Shows the image files saved in AppConstants.PHOTO_FOLDER as a three-column grid, and opens
 * PhotoDetailActivity for the tapped one, passing the whole list along. Loading needs read-storage
 * permission: onCreate loads at once when it is held, otherwise it asks, and
 * onRequestPermissionsResult loads after a grant. Each load lists the folder on a new background
 * thread and fills the grid on the UI thread. onResume reloads when the static fileChanged flag is
 * true. Back shows the interstitial shared through HomeActivity.interstitialAd if it is loaded,
 * and the ad's dismissal finishes the screen.
 */
package newyear.photo.frame.editor.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.utils.ToastUtils;
import newyear.photo.frame.editor.AdBanner;
import newyear.photo.frame.editor.AppConstants;
import newyear.photo.frame.editor.PermissionUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.listener.TouchHandler;
import newyear.photo.frame.editor.ui.adapter.GalleryAdapter;

public class PhotoGalleryActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
        AdapterView.OnItemClickListener {

    private static final String TAG = "PhotoGalleryActivity";

    /**
     * Request code for the read-storage prompt; onRequestPermissionsResult loads photos when the
     * answer comes back granted.
     */
    private static final int REQ_CODE_READ_EXTERNAL_STORAGE_PERMISSION_HANDLE_PHOTO = 1111;

    @BindView(R.id.btnBack)
    LinearLayout btnBack;

    @BindView(R.id.btnHome)
    ImageView btnHome;

    @BindView(R.id.grid_gallery_photo)
    GridView gridPhoto;

    @BindView(R.id.relative_no_photo)
    RelativeLayout relative_no_photo;

    @BindView(R.id.text_action_bar_title)
    TextView textTitle;

    @BindView(R.id.view_shadow_top_common)
    View viewShadow;

    /**
     * Replaced on the UI thread by each finished load, and handed whole to PhotoDetailActivity.
     */
    private List<File> photoFiles;

    /**
     * Static, so it is shared by every instance; when true, onResume reloads the grid and resets
     * it to false.
     */
    public static boolean fileChanged;

    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    public final String creationTimestamp = System.currentTimeMillis() + "";
    InterstitialAd interstitialAd;
    private InterstitialAdListener adListener;

    // ---------------------------------------------------------------------------------------------
    // Override
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // With a loaded ad, this screen's listener is set again because PhotoFrameActivity uses
        // the same ad object, and its dismissal calls finish; otherwise back behaves as usual.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.setAdListener(adListener);
            interstitialAd.show();
        } else super.onBackPressed();
    }

    /**
     * Bound to the image_back view by the generated binding, which forwards clicks here.
     */
    @OnClick({
            R.id.image_back
    })
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter's items must be File objects for this cast to hold.
        File f = (File) parent.getAdapter().getItem(position);
        openPhotoDetail(f.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_gallery);
        ButterKnife.a(this);
        textTitle.setText(R.string.pc_text_title_gallery);
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH));
        gridPhoto.setOnItemClickListener(this);
        gridPhoto.setNumColumns(3);
        btnHome.setVisibility(View.GONE);

        // The listener set here is the one onBackPressed attaches again before showing the ad.
        loadInterstitialAd();
        AdsManager.getInstance().setTouchListener(btnBack, new BackTouchListener());
        // runtime permission: allow access external storage
        if (PermissionUtils.hasPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        } else requestStoragePermission();

        AdBanner.loadNativeAd(PhotoGalleryActivity.this,
                getResources().getString(R.string.KEY_FACEBOOK_NATIVE), linear_ad);

    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops the shared ad from calling finish on this destroyed activity
        // after a later dismissal.
        interstitialAd.setAdListener(null);
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The live permission state decides the branch: granted loads photos, a denial that can
        // still be explained offers a retry dialog, and otherwise a denied dialog is shown.
        switch (requestCode) {
            case REQ_CODE_READ_EXTERNAL_STORAGE_PERMISSION_HANDLE_PHOTO:
                if (PermissionUtils.hasPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Permission was granted
                    loadPhotos();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Show rationale and request permission.
                    showPermissionRetry();
                    AppLog.d(TAG, "DENIED");
                } else {
                    AppLog.d(TAG, "Click button REMEMBER DENIED");
                    PermissionUtils.showDeniedDialog(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.log(TAG, "FILE CHANGED: " + fileChanged);
        // The flag is reset right after the load thread starts, not when the load finishes.
        if (fileChanged) {
            loadPhotos();
            fileChanged = false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Private implementation
    // ---------------------------------------------------------------------------------------------

    private void requestStoragePermission() {
        PermissionUtils.requestPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                REQ_CODE_READ_EXTERNAL_STORAGE_PERMISSION_HANDLE_PHOTO);
    }

    private void openPhotoDetail(String path) {
        Bundle data = new Bundle();
        data.putString("IMAGE_SELECTED", path);
        // Items exist only once PhotoLoadTask has set the adapter, and by then photoFiles is the
        // ArrayList it built, so the cast to Serializable holds.
        data.putSerializable("LIST_PHOTO", (Serializable) photoFiles);

        Intent intent = new Intent(PhotoGalleryActivity.this, PhotoDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    private void showPermissionRetry() {
        // Choosing retry in the dialog requests the permission again with the same request code.
        PermissionUtils.showRetryDialog(PhotoGalleryActivity.this,
                new PermissionRetryListener());
    }

    private void loadPhotos() {
        // Only starting the thread is guarded here; an exception thrown inside the load thread is
        // not caught by this block.
        try {
            startLoading();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showText("" + e.getMessage());
        }
    }

    private void startLoading() {
        // Each call starts a fresh thread, so the folder listing never blocks the UI thread.
        new Thread(new PhotoLoadTask()).start();
    }

    private File[] listPhotoFiles() {
        File storage = new File(AppConstants.PHOTO_FOLDER);
        // A missing folder yields null, which the load task shows as the empty state.
        if (!storage.exists()) return null;

        File[] files = storage.listFiles(new ImageFileFilter());
        // The list from Arrays.asList writes through to the array, so reversing it reverses files
        // itself.
        Collections.reverse(Arrays.asList(files));
        return files;
    }

    // ---------------------------------------------------------------------------------------------
    // Dialog listener
    // ---------------------------------------------------------------------------------------------

    class PermissionRetryListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            requestStoragePermission();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // onClick
    // ---------------------------------------------------------------------------------------------
    class BackTouchListener implements TouchHandler {
        @Override
        public void onTouch(View v, MotionEvent ev) {
            onBackPressed();
        }
    }

    // filter
    class ImageFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            // Accepts a name ending with any of the listed extensions; the check is
            // case-sensitive, so .JPG matches only if that exact suffix is listed.
            for (String format : AppConstants.IMAGE_EXTENSIONS) {
                if (filename.endsWith(format)) return true;
            }
            return false;
        }
    }

    // Load photo list
    class PhotoLoadTask implements Runnable {
        @Override
        public void run() {
            // The listing runs on the background thread, while the views are changed only inside
            // runOnUiThread, as Android requires for view access.
            final File[] photos = listPhotoFiles();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null result (missing folder) or an empty one shows the no-photo layout;
                    // either way the grid still gets an adapter.
                    if (photos == null || photos.length <= 0) {
                        relative_no_photo.setVisibility(View.VISIBLE);
                    } else {
                        relative_no_photo.setVisibility(View.GONE);
                    }
                    // A fresh ArrayList is used so that the list is mutable and serializable for
                    // openPhotoDetail.
                    photoFiles = photos == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(photos));
                    gridPhoto.setAdapter(new GalleryAdapter(PhotoGalleryActivity.this, photoFiles));
                    AppLog.log(TAG, "showListPhoto: DONE " + photoFiles.size());
                }
            });
        }
    }

    // interstitial
    private void loadInterstitialAd() {
        // Uses the interstitial preloaded in HomeActivity, starts a load if it is not ready, and
        // keeps the listener so onBackPressed can attach it again.
        interstitialAd = HomeActivity.interstitialAd;
        if (!interstitialAd.isAdLoaded())
            interstitialAd.loadAd();

        interstitialAd.setAdListener(adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Any dismissal of the ad while this listener is attached closes the gallery.
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });

    }
}
