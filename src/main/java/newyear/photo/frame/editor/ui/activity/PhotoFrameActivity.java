/*
 * Shows frames for one folder on a single-page pager, downloads the chosen frame image into
 * app-private storage, and hands its path back to the caller as the activity result. onCreate
 * reads the intent extras, shares the interstitial held in HomeActivity.interstitialAd, and builds
 * the pager only when the network is up. ListFrameFragment receives this activity as its
 * FrameSelectionCallback. An item click that reaches onFrameEvent stores selectedFrame and
 * framePosition; the download starts at once if write permission is held, otherwise later from
 * onRequestPermissionsResult using those stored fields. adAction tells the shared ad's dismiss
 * listener whether to stay (1, ad shown on entry) or exit (2, ad shown on back).
 */
package newyear.photo.frame.editor.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.s;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h.b.g;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.utils.FileUtils;
import newyear.utils.ToastUtils;
import newyear.photo.frame.editor.AdBanner;
import newyear.photo.frame.editor.AppConstants;
import newyear.photo.frame.editor.AppSettings;
import newyear.photo.frame.editor.PermissionUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ServerConfig;
import newyear.photo.frame.editor.model.FrameCategory;
import newyear.photo.frame.editor.model.FrameItem;
import newyear.photo.frame.editor.listener.TouchHandler;
import newyear.photo.frame.editor.ui.event.AdapterEvent;
import newyear.photo.frame.editor.ui.custom.NonSwipeableViewPager;
import newyear.photo.frame.editor.ui.callback.FrameSelectionCallback;
import newyear.photo.frame.editor.ui.fragment.ListFrameFragment;

public class PhotoFrameActivity extends BaseActivity implements FrameSelectionCallback {
    private static final String TAG = "PhotoFrameActivity";

    /**
     * Request code for the write-storage prompt; onRequestPermissionsResult matches it to resume
     * the pending frame download.
     */
    private static final int REQ_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DOWNLOAD = 1212;

    @BindView(R.id.btnBack)
    LinearLayout btnBack;

    @BindView(R.id.btnHome)
    ImageView btnHome;

    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.text_action_bar_title)
    TextView textTitle;

    @BindView(R.id.view_shadow_top_common)
    View viewShadow;

    private AppSettings settings;

    private boolean adShown = false;

    private FrameCategory category;

    /**
     * Handed to every ListFrameFragment the adapter creates, and returned to the caller under
     * BUNDLE_KEY_FRAME_SELECTED.
     */
    public List<FrameItem> frames;

    /**
     * The last clicked frame and its 1-based file number, kept so that a download paused by the
     * permission prompt can resume with the same values.
     */
    private FrameItem selectedFrame;
    private int framePosition;

    /**
     * Read from the "folder" and "framenumber" extras; folderName is the server folder in the
     * download URL, and frameNumber is passed back unchanged in the result.
     */
    String folderName, frameNumber;

    /**
     * Stays true unless the caller sends MENU_GO_PHOTO_FRAME as false; when it is false, leaving
     * this screen first starts MenuActivity.
     */
    private boolean fromMenu = true;

    /**
     * Both keys are the creation time in milliseconds with one digit appended, so at time 123 they
     * read "1231" and "1232"; in this class they are only logged.
     */
    public final String adCategoryKey = System.currentTimeMillis() + "" + 1;
    public final String adListKey = System.currentTimeMillis() + "" + 2;

    InterstitialAd interstitialAd;
    private InterstitialAdListener adListener;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;

    private boolean adRequested = false;

    public boolean resultSent = false;

    /**
     * 0 before onCreate, 1 while the entry ad may show, 2 after a back press; only 2 makes the
     * ad's dismissal call exitActivity.
     */
    int adAction = 0;

    // ---------------------------------------------------------------------------------------------
    // Override
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        adAction = 2;
        // Dismissing the ad after a back press runs exitActivity, the same as when no ad was
        // loaded.
        if (interstitialAd.isAdLoaded()) {
            // The same ad object is shared through HomeActivity.interstitialAd, and
            // PhotoGalleryActivity sets its own listener on it, so this screen's listener is set
            // again before showing.
            interstitialAd.setAdListener(adListener);
            interstitialAd.show();
        } else exitActivity();
    }

    @SuppressLint("WrongConstant")
    private void exitActivity() {
        // When the activity was started from somewhere other than the menu, it opens MenuActivity
        // in a fresh task that replaces the current one before finishing, so the menu is what
        // remains.
        if (!fromMenu) {
            Intent i = new Intent(this, MenuActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_frame);
        ButterKnife.a(this);
        AppLog.d(TAG, "");
        AppLog.d(TAG, "keyManagerAdCategoryFrame = " + adCategoryKey);
        AppLog.d(TAG, "keyManagerAdListFrame = " + adListKey);
        AppLog.d(TAG, "");
        // Check call from menu
        Bundle extras = getIntent().getExtras();
        // With no extras at all, fromMenu keeps its default of true.
        if (extras != null) {
            fromMenu = extras.getBoolean("MENU_GO_PHOTO_FRAME",
                    true);
        }
        // interstitial
        loadInterstitialAd();
        // Set before any show, so that dismissing this entry ad leaves the user on this screen
        // instead of exiting.
        adAction = 1;
        // If the shared ad is already loaded, it is shown right on entry; otherwise another load
        // is requested and nothing is shown now.
        if (interstitialAd.isAdLoaded())
            interstitialAd.show();
        else interstitialAd.loadAd();

        // Initialize UI
        applyTitle(getString(R.string.pc_text_title_photo_frames));
        btnHome.setVisibility(View.GONE);

        // Routing the back button through onBackPressed gives it the same ad-then-exit behavior as
        // the system back key.
        AdsManager.getInstance().setTouchListener(btnBack, new BackTouchListener());
        mViewPager.addOnPageChangeListener(new FramePageChangeListener());
        // Load frame selected
        category = (FrameCategory) getIntent().getSerializableExtra("frame");
        folderName = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");
        // When offline, loadFrames calls finish, but onCreate still goes on to request the native
        // ad below.
        loadFrames(PhotoFrameActivity.this);

        AdBanner.loadNativeAd(PhotoFrameActivity.this, getResources().getString(R.string.KEY_FACEBOOK_NATIVE), linear_ad);

    }

    @Override
    protected void onDestroy() {
        // Clearing the listener on the shared ad keeps a later dismissal from calling exitActivity
        // on this destroyed activity.
        interstitialAd.setAdListener(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the download request code is handled; after a denial, a rationale dialog appears
        // while the system would still prompt, and otherwise (for example after the user chose not
        // to be asked again) a dialog leading to app settings appears.
        switch (requestCode) {
            case REQ_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DOWNLOAD:
                // The current permission state is checked rather than grantResults; a grant
                // resumes the download with the stored selectedFrame, framePosition and the
                // folderName field.
                if (PermissionUtils.hasPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Permission was granted
                    downloadFrame(selectedFrame, framePosition, folderName);

                } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Show rationale and request permission.
                    showPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            REQ_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DOWNLOAD);
                } else {
                    // Show need access from system settings dialog
                    showSettingsDialog();
                }
                break;
            default:
                break;
        }
    }
// ---------------------------------------------------------------------------------------------
// Private implementations
// ---------------------------------------------------------------------------------------------

    private void initFrames(String des) {
        // The pager adapter reads frames, folderName and frameNumber from the fields when it
        // builds its fragment.
        setupViewPager();
    }

    /**
     * The positive button asks again with the same request code, so the answer returns to
     * onRequestPermissionsResult; the null argument gives the other button no extra action.
     */
    private void showPermissionRationale(final String permission, final int requestCode) {
        PermissionUtils.showRationaleDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermission(PhotoFrameActivity.this,
                                permission, requestCode);
                    }
                }, null);
    }

    /**
     * Returns true only if the permission is already granted; otherwise it starts the system
     * prompt and returns false, and the caller's action resumes from onRequestPermissionsResult.
     */
    boolean ensurePermission(final int requestId, final String permission) {
        if (PermissionUtils.hasPermission(this, permission))
            // Permission was granted
            return true;

        // Request permission.
        PermissionUtils.requestPermission(this, permission, requestId);
        return false;
    }

    /**
     * Ends the screen with RESULT_OK, carrying the saved file path, the folder name, the frame
     * number and the frames list.
     */
    private void returnFrameResult(String framePath, String number) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_FRAME_PATH", framePath);
        // The number parameter goes under "foldername"; downloadFrame passes the folder name here.
        intent.putExtra("foldername", number);
        intent.putExtra("framenumber", frameNumber);
        // The list is cast to Serializable, so its runtime type must implement that interface; a
        // null list passes the cast.
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) frames);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void downloadFrame(final FrameItem frameItem, final int framePosition, final String folderName) {
        // Shows a progress dialog that each of the three callback methods below dismisses.
        AdsManager.getInstance().showProgressDialog(PhotoFrameActivity.this, getString(R.string.pc_message_download));
        // The image address is BASE_URL + "frame/" + folder + "/image" + number + ".png"; folder
        // xmas and number 3 give BASE_URL + "frame/xmas/image3.png".
        g_2.a(PhotoFrameActivity.this)
                .a(ServerConfig.BASE_URL + "frame/" + folderName + "/image" + framePosition + ".png")
                .h()
                .a(new g<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.bumptech.glide.h.a.c<? super Bitmap> glideAnimation) {
                        AdsManager.getInstance().dismissProgressDialog();
                        // The file goes in the app's files directory under a name starting with a
                        // dot, so number 3 gives <filesDir>/.image_3.png, and a later download of
                        // the same number overwrites it.
                        String imageName = String.format(Locale.getDefault(), getFilesDir().getAbsolutePath() + "/.image_%d.png", framePosition);
                        // Only a successful save returns the result and finishes; a failed save
                        // shows a toast chosen by whether the network is up.
                        if (FileUtils.saveBitmap(resource, imageName))
                            returnFrameResult(imageName, folderName);
                        else ToastUtils.showToast(AdsManager.getInstance().isNetworkAvailable(getBaseContext()) ? R.string.pc_error_save_image
                                : R.string.pc_message_not_connect_network);
                    }

                    @Override
                    public void a(Exception e, Drawable errorDrawable) {
                        AdsManager.getInstance().dismissProgressDialog();
                        // With a connection, the failure is reported as a save error; without one,
                        // as a network error.
                        ToastUtils.showToast(AdsManager.getInstance().isNetworkAvailable(getBaseContext()) ? R.string.pc_error_save_image
                                : R.string.pc_message_not_connect_network);
                    }

                    @Override
                    public void b(Drawable placeholder) {
                        AdsManager.getInstance().dismissProgressDialog();
                    }
                });
    }

    private void setupViewPager() {
        // A new adapter is made on every call and replaces the pager's previous one.
        FramePagerAdapter mAdapter = new FramePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }


    private void applyTitle(String title) {
        textTitle.setText(title);
        // The typeface is created from the asset font each time a title is applied.
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.FONT_PATH));
    }

    private void showSettingsDialog() {
        PermissionUtils.showSettingsDialog(this,
                new SettingsDialogListener(), null);
    }

    // ---------------------------------------------------------------------------------------------
    // Interface
    // ---------------------------------------------------------------------------------------------

    private class FramePagerAdapter extends s {
        public FramePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            // Every position gets a new ListFrameFragment, with this activity as both its context
            // and its selection callback.
            return ListFrameFragment.newInstance(PhotoFrameActivity.this, frames, folderName, frameNumber, PhotoFrameActivity.this);
        }

        @Override
        public int getCount() {
            // One page only, so position 0 is the only page this adapter provides.
            return 1;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Handle middleware
    // ---------------------------------------------------------------------------------------------

    public void loadFrames(Activity activity) {
        settings = AppSettings.getInstance();
        // The pager is built only with a network connection; offline, a toast is shown and the
        // activity finishes with no result set.
        if (AdsManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
            initFrames(TouchHandler.getDescription());
        } else {
            ToastUtils.showToast(R.string.pc_message_not_connect_network);
            finish();
        }
    }

    @Override
    public void onFrameEvent(AdapterEvent event, Object data, int position, String folderName) {
        // Only FrameItem data with the item-click event is acted on; everything else is ignored.
        if (data instanceof FrameItem) {
            switch (event) {
                case PHOTO_FRAME_ITEM_CLICK:
                    selectedFrame = (FrameItem) data;

                    // The event position is shifted to a 1-based file number: position 0 downloads
                    // image1.png and saves .image_1.png.
                    framePosition = position + 1;
                    AppLog.d(TAG, "mPhotoFramePosition = " + framePosition);
                    // If permission is missing, ensurePermission starts the prompt, and the
                    // download waits for onRequestPermissionsResult.
                    if (ensurePermission(REQ_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION_DOWNLOAD, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        downloadFrame(selectedFrame, framePosition, folderName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    class FramePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void a(int position) {
            // Page 0 shows the default frames title; other pages show the category title, or keep
            // the current title when no category extra was given.
            if (position == 0) {
                applyTitle(getString(R.string.pc_text_title_photo_frames));
            } else {
                if (category == null) return;
                applyTitle(category.getTitle());
            }
        }

        @Override
        public void a(int arg0, float arg1, int arg2) {
        }

        @Override
        public void b(int arg0) {
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Dialog listener
    // ---------------------------------------------------------------------------------------------

    class SettingsDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens this app's system settings page so the user can grant the storage permission
            // there.
            FileUtils.openAppSettings(PhotoFrameActivity.this, getPackageName());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // onClick
    // ---------------------------------------------------------------------------------------------
    class BackTouchListener implements TouchHandler {
        @Override
        public void onTouch(View v, MotionEvent ev) {
            // Touching the back button goes through the same ad logic as the back key.
            onBackPressed();
        }
    }

    // interstitial
    private void loadInterstitialAd() {
        // Takes the interstitial preloaded in HomeActivity rather than creating one, starts a load
        // if it is not ready, and keeps the listener in adListener so onBackPressed can attach it
        // again.
        interstitialAd = HomeActivity.interstitialAd;
        if (!interstitialAd.isAdLoaded())
            interstitialAd.loadAd();

        interstitialAd.setAdListener(adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal after the entry ad (1) keeps the screen, and dismissal after a back
                // press (2) exits; the initial 0 also does nothing.
                switch (adAction) {
                    case 1:
                        break;
                    case 2:
                        exitActivity();
                        break;
                }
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
