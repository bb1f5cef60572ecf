/*
 * Shows a one-page frame list for a category and hands the chosen frame's image path back to the
 * caller as an activity result. onCreate reads the category, folder and frame number from the
 * intent. Only when online does it install a pager whose single FrameListFragment reports picks
 * back to this activity; offline it shows a toast and finishes. startFramePick records the pick
 * and asks for media or storage permission if needed. deliverFrame then either returns the cached
 * image or starts DownloadFrameActivity and relays its answer from onActivityResult. The cached
 * image is returned at once for premium users and otherwise after an interstitial closes.
 * framePath, folderName, frameNumber and position carry state between these steps.
 */
package newyear.photo.frame.editor.frame;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

import newyear.photo.frame.editor.R;

import app.ads.AdManager;
import app.listeners.BaseActivity;
import app.core.AppConfig;
import app.core.AdHelper;
import app.core.FrameListFragment;
import app.core.FrameSelectionListener;
import app.core.OnItemViewListener;
import app.core.SerializableMarker;
import network.NetworkUtils;
import app.permission.PermissionSettingsHelper;
import premium.PremiumChecker;
import util.PermissionUtil;
import util.PrefUtils;

public class PhotoFrameActivity extends BaseActivity implements FrameSelectionListener {

    @BindView(R.id.btnBack)
    public LinearLayout btnBack;

    @BindView(R.id.linear_ad)
    public LinearLayout linear_ad;

    @BindView(R.id.btnHome)
    public ImageView btnHome;

    @BindView(R.id.text_action_bar_title)
    public TextView textTitle;

    @BindView(R.id.pager_frames)
    public NonSwipeableViewPager mViewPager;

    /**
     * Read from the "frame" extra in onCreate; its getTitle supplies the action bar title for
     * pages after the first.
     */
    public FrameCategory category;

    /**
     * Starts as the "folder" extra and is handed to the list fragment. It is overwritten with the
     * frame name once a cached frame is found. onRequestPermissionsResult passes this field, not
     * the name given to startFramePick, to deliverFrame.
     */
    public String folderName;
    /**
     * Set only when the cached image exists, and read later by AdCallback when the interstitial
     * closes.
     */
    public String framePath;

    /**
     * From the "framenumber" extra; it is handed to the list fragment and echoed back unchanged in
     * every result intent.
     */
    public String frameNumber;
    /**
     * Frame index kept across the permission request so that onRequestPermissionsResult can retry
     * deliverFrame with it.
     */
    public int position;
    /**
     * Holds the object passed to startFramePick; the cast there throws ClassCastException for any
     * other type.
     */
    public SerializableMarker pendingCallback;

    public PhotoFrameActivity() {

        System.currentTimeMillis();
        System.currentTimeMillis();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_frame);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }

        String str = getString(R.string.pc_text_title_photo_frames);
        textTitle.setText(str);
        btnHome.setVisibility(View.GONE);
        // Back clicks go through AdHelper's click wrapper and end in onBackPressed by way of
        // BackClickListener.
        AdHelper.getInstance().setClickListener(btnBack, new BackClickListener());
        mViewPager.addOnPageChangeListener(new PageChangeListener());

        // When online, the "frame" extra must hold a FrameCategory, since getId is called on it
        // below.
        this.category = (FrameCategory) getIntent().getSerializableExtra("frame");
        this.folderName = getIntent().getStringExtra("folder");
        this.frameNumber = getIntent().getStringExtra("framenumber");
        // The pager is installed only with a network connection. Offline, the activity finishes
        // without setting a result, so the caller receives RESULT_CANCELED.
        if (NetworkUtils.isConnected()) {
            this.category.getId();
            mViewPager.setAdapter(new FramePagerAdapter(getSupportFragmentManager()));
            return;
        }
        Toast.makeText(getApplicationContext(), R.string.pc_message_not_connect_network, Toast.LENGTH_SHORT).show();
        finish();

    }



    /**
     * Saves the callback object and the index, then delivers at once if PermissionUtil reports the
     * permission. Otherwise it asks for the permission with request code 1212, which
     * onRequestPermissionsResult matches. API 33 and up requests READ_MEDIA_IMAGES and
     * POST_NOTIFICATIONS, and API 23 to 32 requests WRITE_EXTERNAL_STORAGE. Below 23 without the
     * permission, nothing happens.
     */
    public final void startFramePick(Object obj, int i, String str) {
        this.pendingCallback = (SerializableMarker) obj;
        this.position = i;
        if (PermissionUtil.hasPermission(this)) {
            deliverFrame(this.position, str);
        } else if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 1212);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1212);
        }
    }

    /**
     * Looks for the cached image at filesDir/frameName/.image_N.png; for example, index 3 in
     * folder f gives .../f/.image_3.png. If the file exists it is returned. If it is missing and
     * the device is online, DownloadFrameActivity is started with request code 1; if missing and
     * offline, the call returns having done nothing.
     */
    public final void deliverFrame(int frameIndex, String frameName) {
        String absolutePath = getFilesDir().getAbsolutePath();
        String imagePath = String.format(Locale.getDefault(), absolutePath + "/" + frameName + "/.image_%d.png", frameIndex);
        File file = new File(imagePath);
        if (file.exists()) {
            this.framePath = imagePath;
            this.folderName = frameName;

            // framePath and folderName are set above because AdCallback.onInterstitialClosed reads them
            // later. Premium users get the result at once, with no interstitial.
            if (PremiumChecker.isPremium()) {
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_KEY_FRAME_PATH", imagePath);
                intent.putExtra("foldername", this.folderName);
                intent.putExtra("framenumber", frameNumber);
                intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // For non-premium users the result is set only in AdCallback.onInterstitialClosed, so
            // the activity stays open until the ad closes. The loader options come from PrefUtils,
            // with defaults false, 1500 and false.
            AdManager.showInterstitial(
                    this,
                    AppConfig.adNetwork,
                    PrefUtils.getBoolean("showLoaderInAds", false),
                    PrefUtils.getInt("adsLoaderTime", 1500),
                    PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                    new AdCallback()
            );
            return;
        }
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(this, DownloadFrameActivity.class);
            intent.putExtra("FOLDERNAME", frameName);
            intent.putExtra("POSITION", frameIndex);
            startActivityForResult(intent, 1);
            return;
        }
    }

    /**
     * Relays the answer from DownloadFrameActivity (request code 1), passing its path and folder
     * name through and adding frameNumber. Any non-null data intent finishes with RESULT_OK,
     * whatever the result code was.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1 && intent != null) {
            String stringExtra = intent.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            String stringExtra2 = intent.getStringExtra("foldername");
            Intent intent2 = new Intent();
            intent2.putExtra("BUNDLE_KEY_FRAME_PATH", stringExtra);
            intent2.putExtra("foldername", stringExtra2);
            intent2.putExtra("framenumber", frameNumber);
            intent2.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
            setResult(RESULT_OK, intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the first grant result is checked: 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
     * On grant, deliverFrame is retried with the saved position and folderName. On denial, when
     * the system will not show a rationale, PermissionSettingsHelper opens its settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != 1212) {
            return;
        }
        if (iArr.length > 0 && iArr[0] == 0) {
            deliverFrame(this.position, this.folderName);
        } else if (iArr.length > 0 && iArr[0] == -1) {
            // The permission checked matches what startFramePick asked for at this API level.
            String str = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : "android.permission.WRITE_EXTERNAL_STORAGE";
            if (!shouldShowRequestPermissionRationale(str)) {
                PermissionSettingsHelper.showPermissionDialog(this);
            }
        }
    }

    /**
     * When a page is selected, sets the action bar title: the fixed frames title for page 0,
     * otherwise the category's title. With a null category, the title is left as it is.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float f, int i2) {
        }

        @Override
        public final void onPageScrollStateChanged(int i) {
        }

        @Override
        public final void onPageSelected(int i) {
            String title;
            if (i == 0) {
                title = PhotoFrameActivity.this.getString(R.string.pc_text_title_photo_frames);
            } else {
                FrameCategory cat = PhotoFrameActivity.this.category;
                if (cat == null) {
                    return;
                }
                title = cat.getTitle();
            }
            PhotoFrameActivity.this.textTitle.setText(title);
        }
    }

    /**
     * Routes the back button's click to the activity's normal back handling.
     */
    public final class BackClickListener implements OnItemViewListener {
        @Override
        public final void onViewClick(View view) {
            PhotoFrameActivity.this.onBackPressed();
        }
    }

    /**
     * Supplies a single page, whose fragment reports frame picks back to this activity through
     * FrameSelectionListener.
     */
    public final class FramePagerAdapter extends FragmentPagerAdapter {

        public FramePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return 1;
        }

        @Override
        public final Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment at
            // this position. A fragment restored after recreation takes these fields from this
            // activity in its onCreateView.
            FrameListFragment listFragment = new FrameListFragment();
            listFragment.frameListener = PhotoFrameActivity.this;
            listFragment.frames = null;
            listFragment.frameId = PhotoFrameActivity.this.folderName;
            listFragment.frameCount = PhotoFrameActivity.this.frameNumber;
            return listFragment;
        }
    }

    /**
     * Closing the interstitial returns the frame that deliverFrame stored in framePath and
     * folderName; showing it starts loading the next one.
     */
    public final class AdCallback implements AdManager.InterstitialCallback {

        @Override
        public final void onInterstitialClosed() {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", PhotoFrameActivity.this.framePath);
            intent.putExtra("foldername", PhotoFrameActivity.this.folderName);
            intent.putExtra("framenumber", PhotoFrameActivity.this.frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) null);
            // -1 is Activity.RESULT_OK, the same code the premium path sets.
            PhotoFrameActivity.this.setResult(-1, intent);
            PhotoFrameActivity.this.finish();
        }

        @Override
        public final void onInterstitialShown() {
            // Loads the next interstitial; onInterstitialClosed then returns the frame.
            AdManager.loadInterstitial(PhotoFrameActivity.this,
                    AppConfig.interstitialId1,
                    AppConfig.interstitialId2,
                    AppConfig.interstitialId3,
                    AppConfig.interstitialId4
            );
        }
    }
}
