/*
 * Lets the user choose gallery images, either folder by folder or as one flat list, with optional
 * camera capture and multi-selection. onCreate reads PickerOptions from the "ImagePickerConfig"
 * extra, styles the toolbar, builds a GridPickerController with an image adapter and a folder
 * adapter, and attaches this activity as the view of an AsyncHost wrapping a MediaScanner.
 * onResume checks the storage permission and calls loadImages, which runs a ScanTask on a
 * single-thread executor. This activity then receives the ImageListView calls such as setLoading,
 * onDataChanged, onEmpty and onError. A ContentObserver registered in onStart reloads on media
 * changes. Done returns the selected images whose files still exist under "ImagePickerImages".
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdManager;

import analytics.AnalyticsLogger;

import app.listeners.BaseActivity;

import app.core.AppConfig;

import app.core.AsyncHost;
import app.core.FolderAdapter;
import app.core.GridPickerController;
import app.core.ImageAdapter;
import app.core.ImageCaptureCallback;
import app.core.ImageFolderUpdate;
import app.core.ImageListView;
import app.core.ForwardingPresenter;
import app.core.ImagePickerCallback;
import app.core.ImagePrefs;
import app.core.ItemClickCallback;
import app.core.ItemSelectListener;
import app.core.MediaScanner;
import app.core.BannerAdListener;
import app.core.PermissionUtils;
import app.core.PickerImage;
import app.core.PickerOptions;
import app.core.ScrollRestoreListener;

import network.NetworkUtils;

import newyear.photo.frame.editor.R;

import util.PrefUtils;

import base.PickerPresenterBase;

import recycler.RecyclerUtils;

import app.util.AppUtils;

public class ImagePickerActivity extends BaseActivity implements ImageListView {
    /**
     * Request codes tie replies back to their requests. 103 is for the camera permission, 101 for
     * startActivityForResult with the camera intent, and 102 for the storage read permission.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST = 103;
    private static final int CAPTURE_MEDIA = 101;
    private static final int WRITE_PERMISSIONS_REQUEST = 102;
    /**
     * Created anew in every onStart, then unregistered and set to null in onStop and onDestroy, so
     * at most one is registered at a time.
     */
    public ContentObserver contentObserver;
    public PickerOptions extras;
    public SelectedImageAdapter imageAdapter;
    public AppUtils logger;
    public ImagePickerToolbar toolbar;
    /**
     * In multiple mode onCreate replaces this list with extras.selectedImages. The selected-images
     * strip is built on that same list.
     */
    public List<PickerImage> selectedImages = new ArrayList<>();
    public AsyncHost presenter;
    public View layoutEmpty;
    public RecyclerView recyclerSelected;
    /**
     * Created on first onStart and reused. onDestroy drops its pending callbacks and clears it, so
     * a later onStart would create a new one.
     */
    public Handler handler;
    public GridPickerController pickerManager;
    public ProgressWheel progressWheel;
    public LinearLayout linearAd, layoutSelected;
    public ShimmerFrameLayout shimmerNative, shimmerBanner;
    public RecyclerView recyclerImages;
    public TextView textSelected;
    /**
     * Routes the toolbar back arrow through onBackPressed, so it follows the same rule as system
     * back: return to the folder list first, finish otherwise.
     */
    public View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImagePickerActivity.this.onBackPressed();
        }
    };
    /**
     * With the camera permission granted, the camera opens at once. If the system wants a
     * rationale, permission is requested again. Otherwise a request is made only when ImagePrefs
     * has a flag set for CAMERA, and that flag is cleared first. When none of these holds, the tap
     * does nothing.
     */
    public View.OnClickListener onCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ImagePickerActivity activity = ImagePickerActivity.this;
            final String permission = android.Manifest.permission.CAMERA;
            final String[] permissions = {android.Manifest.permission.CAMERA};
            if (PermissionUtils.hasPermission(activity, permission)) {
                activity.openCamera();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                PermissionUtils.requestPermissions(activity, permissions, ImagePickerActivity.CAMERA_PERMISSIONS_REQUEST);
            } else if (ImagePrefs.isFlagEnabled(activity, permission)) {
                ImagePrefs.clearFlag(activity, permission);
                PermissionUtils.requestPermissions(activity, permissions, ImagePickerActivity.CAMERA_PERMISSIONS_REQUEST);
            }
        }
    };
    /**
     * Needs the selection adapter created in onCreate. An empty selection shows a toast and never
     * reaches submitSelection.
     */
    public View.OnClickListener onDoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImageAdapter adapter = ImagePickerActivity.this.pickerManager.selectionAdapter;
            if (adapter == null) {
                throw new IllegalStateException("Must call setupAdapters first!");
            }
            if (adapter.selectedImages.size() != 0) {
                ImagePickerActivity.this.submitSelection();
            } else {
                Toast.makeText(ImagePickerActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Tapping a folder replaces the grid with that folder's images and uses the folder's name as
     * the title.
     */
    public ItemClickCallback itemClickListener = new ItemClickCallback() {
        @Override
        public final void onItemClick(ImageFolderUpdate imageFolderUpdate) {
            ImagePickerActivity.this.setImages(imageFolderUpdate.images, imageFolderUpdate.name);
        }
    };
    /**
     * The position and selected flag are not read. The answer depends only on what
     * checkLimit(false) reports for the current selection.
     */
    public ItemSelectListener selectListener = new ItemSelectListener() {
        @Override
        public boolean onImageClick(int position, boolean selected) {
            return ImagePickerActivity.this.pickerManager.checkLimit(false);
        }
    };

    /**
     * All activities share one AppUtils instance, created on first use, which serves here as the
     * picker's logger.
     */
    public ImagePickerActivity() {
        if (AppUtils.instance == null) {
            AppUtils.instance = new AppUtils();
        }
        this.logger = AppUtils.instance;
    }

    /**
     * From API 33 the permission checked is READ_MEDIA_IMAGES, below that READ_EXTERNAL_STORAGE.
     * The three-way branch matches the camera listener. A grant reaches onRequestPermissionsResult
     * with code 102, which loads images; a denial there finishes the activity.
     */
    public final void checkStoragePermission() {
        String[] strArr;
        String permission;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
            strArr = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            strArr = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        final ImagePickerActivity activity = ImagePickerActivity.this;
        final String permission1 = permission;
        if (PermissionUtils.hasPermission(activity, permission1)) {
            loadImages();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission1)) {
            PermissionUtils.requestPermissions(activity, strArr, ImagePickerActivity.WRITE_PERMISSIONS_REQUEST);
        } else if (ImagePrefs.isFlagEnabled(activity, permission1)) {
            ImagePrefs.clearFlag(activity, permission1);
            PermissionUtils.requestPermissions(activity, strArr, ImagePickerActivity.WRITE_PERMISSIONS_REQUEST);
        }
    }

    public final void loadImages() {
        // Stop any running scan before starting a new one
        MediaScanner currentLoader = this.presenter.scanner;
        ExecutorService currentExecutor = currentLoader.executor;
        if (currentExecutor != null) {
            // shutdown() stops new submissions but lets an already queued scan run to the end, so
            // the previous scan may still report its results.
            currentExecutor.shutdown();
            currentLoader.executor = null;
        }
        AsyncHost asyncHost = this.presenter;
        boolean folderMode = this.extras.folderMode;
        // When the presenter has no attached view, for example after onDestroy sets it to null,
        // nothing is scanned and the loading state stays unchanged.
        if (asyncHost.isViewAttached()) {
            ((ImageListView) asyncHost.view).setLoading(true);
            MediaScanner imageLoader = asyncHost.scanner;
            ForwardingPresenter listener = new ForwardingPresenter(asyncHost);
            // The block above has just cleared the executor, so each call gets a new single-thread
            // executor.
            if (imageLoader.executor == null) {
                imageLoader.executor = Executors.newSingleThreadExecutor();
            }
            // The scan runs off the main thread. It receives folderMode and a ForwardingPresenter
            // built around the presenter.
            imageLoader.executor.execute(imageLoader.new ScanTask(folderMode, listener));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Only a successful capture for request 101 is handed to the media scan
        // with a callback that holds the presenter and options.
        if (requestCode == CAPTURE_MEDIA && resultCode == -1) {
            AsyncHost asyncHost = this.presenter;
            PickerOptions options = this.extras;
            asyncHost.imageCapture.scanMedia(this, new ImageCaptureCallback(asyncHost, options));
        }
    }

    @Override
    public final void onBackPressed() {
        GridPickerController gridPickerController = this.pickerManager;
        // setImages clears preserveScroll when a folder's images are shown. In folder mode, back
        // from an image grid therefore calls setItems(null) and refreshes the toolbar instead of
        // leaving. Anywhere else it returns RESULT_CANCELED (0) and finishes.
        if (gridPickerController.options.folderMode && !gridPickerController.preserveScroll) {
            gridPickerController.setItems(null);
            updateToolbar();
        } else {
            setResult(0);
            finish();
        }
    }

    @Override
    public final void onDataChanged(List<PickerImage> list, List<ImageFolderUpdate> folders) {
        // In folder mode the grid shows the folder list. Otherwise all images appear at once under
        // imageTitle.
        if (this.extras.folderMode) {
            this.pickerManager.setItems(folders);
            updateToolbar();
        } else {
            setImages(list, this.extras.imageTitle);
        }
    }

    @Override
    public final void onDestroy() {
        // Stops the scan executor and detaches this view so the presenter no longer treats it as
        // attached. It then unregisters the observer, which onStop may already have done, and
        // drops pending handler messages.
        super.onDestroy();
        AsyncHost imagePickerPresenter = this.presenter;
        if (imagePickerPresenter != null) {
            MediaScanner imageLoader = imagePickerPresenter.scanner;
            ExecutorService executorService = imageLoader.executor;
            if (executorService != null) {
                executorService.shutdown();
                imageLoader.executor = null;
            }
            this.presenter.view = null;
        }
        if (this.contentObserver != null) {
            getContentResolver().unregisterContentObserver(this.contentObserver);
            this.contentObserver = null;
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public final void onEmpty() {
        this.progressWheel.setVisibility(View.GONE);
        this.recyclerImages.setVisibility(View.GONE);
        this.layoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Throwable throwable) {
        // A NullPointerException is shown as the images-not-exist message and any other error as
        // the unknown-error message. Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, throwable instanceof NullPointerException ? getString(R.string.image_picker_error_images_not_exist) : getString(R.string.image_picker_error_unknown), 0).show();
    }

    @Override
    public final void onLoaded(List<PickerImage> list) {
        // The images are added to the selection only when checkLimit(false) is true. The
        // permission check after that reloads the grid whenever storage access is already granted.
        if (this.pickerManager.checkLimit(false)) {
            ImageAdapter adapter = this.pickerManager.selectionAdapter;
            adapter.selectedImages.addAll(list);
            adapter.notifySelectionChanged();
        }
        checkStoragePermission();
    }

    @Override
    public final void onRefresh(List<PickerImage> list) {
        Intent intent = new Intent();
        // The list must be an ArrayList of Parcelable items for putParcelableArrayListExtra.
        // submitSelection passes the adapter's ArrayList, so the cast holds there. -1 is
        // RESULT_OK.
        intent.putParcelableArrayListExtra("ImagePickerImages", (ArrayList) list);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A storage denial logs and finishes, since the picker has nothing to show. Unknown codes
        // go to super. A camera denial only logs and leaves the picker open.
        if (requestCode == WRITE_PERMISSIONS_REQUEST) {
            if (PermissionUtils.allGranted(grantResults)) {
                logger.logImagePickerDebug("Write External permission granted");
                loadImages();
                return;
            }
            // An empty grantResults array yields "results len = 0 Result code = (empty)".
            // Otherwise the first result code is logged.
            logger.logImagePickerError("Permission not granted: results len = " + grantResults.length + " Result code = " + (grantResults.length > 0 ? Integer.valueOf(grantResults[0]) : "(empty)"));
            finish();
        } else if (requestCode != CAMERA_PERMISSIONS_REQUEST) {
            logger.logImagePickerDebug("Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            if (PermissionUtils.allGranted(grantResults)) {
                logger.logImagePickerDebug("Camera permission granted");
                openCamera();
                return;
            }
            AppUtils appUtils = this.logger;
            StringBuilder message = new StringBuilder("Permission not granted: results len = ");
            message.append(grantResults.length);
            message.append(" Result code = ");
            Object resultCode;
            if (grantResults.length > 0) {
                resultCode = Integer.valueOf(grantResults[0]);
            } else {
                resultCode = "(empty)";
            }
            message.append(resultCode);
            appUtils.logImagePickerError(message.toString());
        }
    }

    @Override
    public final void setLoading(boolean loading) {
        // The empty layout is hidden in both states. Only onEmpty shows it.
        this.progressWheel.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.recyclerImages.setVisibility(loading ? View.GONE : View.VISIBLE);
        this.layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * A null list keeps the current images but still refreshes the adapter. Setting the image
     * adapter on the recycler swaps out the folder adapter. Clearing preserveScroll is what
     * updateToolbar and onBackPressed read to know a folder is open.
     */
    public final void setImages(List<PickerImage> list, String folderName) {
        GridPickerController gridPickerController = this.pickerManager;
        ImageAdapter adapter = gridPickerController.selectionAdapter;
        if (list != null) {
            adapter.images.clear();
            adapter.images.addAll(list);
        }
        adapter.notifyDataSetChanged();
        gridPickerController.updateSpanCount(gridPickerController.itemSpan);
        gridPickerController.recyclerView.setAdapter(gridPickerController.selectionAdapter);
        gridPickerController.title = folderName;
        gridPickerController.preserveScroll = false;
        updateToolbar();
    }

    public final void updateToolbar() {
        ImagePickerToolbar imagePickerToolbar = this.toolbar;
        GridPickerController gridPickerController = this.pickerManager;
        // preserveScroll true shows folderTitle. Otherwise folder mode shows the open folder's
        // name and flat mode shows imageTitle.
        imagePickerToolbar.setTitle(gridPickerController.preserveScroll ? gridPickerController.options.folderTitle : gridPickerController.options.folderMode ? gridPickerController.title : gridPickerController.options.imageTitle);
        PickerOptions options = gridPickerController.options;
        // For example, with multipleMode true and alwaysShowDone false, Done is hidden at 0
        // selected and shown from 1 selected. With multipleMode false it is always hidden.
        boolean showDone = options.multipleMode && (options.alwaysShowDone || gridPickerController.selectionAdapter.selectedImages.size() > 0);
        imagePickerToolbar.doneView.setVisibility(showDone ? View.VISIBLE : View.GONE);
    }

    public final void submitSelection() {
        PickerPresenterBase basePresenter = this.presenter;
        ImageAdapter adapter = this.pickerManager.selectionAdapter;
        if (adapter == null) {
            throw new IllegalStateException("Must call setupAdapters first!");
        }
        // This is the adapter's own list, not a copy, so removals below also shrink the adapter's
        // selection.
        ArrayList<PickerImage> images = adapter.selectedImages;
        // Drop selected images whose files no longer exist
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                if (!new File(images.get(i).path).exists()) {
                    // Stepping i back rechecks the element that shifted into slot i. If the files
                    // at 0 and 1 are both missing, index 0 is removed, i becomes -1 and then 0,
                    // and the old element 1 is checked and removed too.
                    images.remove(i);
                    i--;
                }
            }
        }
        ((ImageListView) basePresenter.view).onRefresh(images);
    }

    public final void openCamera() {
        // Without an available camera the request is dropped silently.
        if (AnalyticsLogger.isCameraAvailable(this)) {
            AsyncHost asyncHost = this.presenter;
            PickerOptions options = this.extras;
            Context applicationContext = getApplicationContext();
            Intent intent = asyncHost.imageCapture.createCaptureIntent(this, options);
            // A null intent means createCaptureIntent could not prepare the capture, so the
            // file-creation error is shown instead of starting the camera.
            if (intent == null) {
                Toast.makeText(applicationContext, applicationContext.getString(R.string.image_picker_error_create_image_file), Toast.LENGTH_LONG).show();
            } else {
                startActivityForResult(intent, CAPTURE_MEDIA);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            this.extras = intent.getParcelableExtra("ImagePickerConfig");
            if (this.extras.keepScreenOn) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            setContentView(R.layout.imagepicker_activity_picker);
            textSelected = findViewById(R.id.textImageSelected);
            recyclerSelected = findViewById(R.id.rcvImageSelected);
            layoutSelected = findViewById(R.id.layoutImageSelected);
            shimmerNative = findViewById(R.id.shimmer_native_155);
            linearAd = findViewById(R.id.linear_ad);
            shimmerBanner = findViewById(R.id.shimmer_banner_large);
            // Shows the counter as selected/max, for example "2/10" for two preselected images
            // with maxSize 10.
            if (extras.multipleMode) {
                selectedImages = extras.selectedImages;
                int selectedSize = selectedImages.size();
                int maxSize = extras.maxSize;
                textSelected.setText(selectedSize + "/" + maxSize);
                imageAdapter = new SelectedImageAdapter(this, selectedImages, new SelectedImageListener());
                RecyclerUtils.setupRecycler(0, recyclerSelected);
                recyclerSelected.setAdapter(imageAdapter);
            } else {
                layoutSelected.setVisibility(View.GONE);
            }
            toolbar = (ImagePickerToolbar) findViewById(R.id.toolbar);
            recyclerImages = (RecyclerView) findViewById(R.id.recyclerView);
            progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
            layoutEmpty = findViewById(R.id.layout_empty);
            Window window = getWindow();
            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                PickerOptions pickerOptions = this.extras;
                // An empty color falls back to black. A non-empty value must be a string
                // Color.parseColor accepts, such as "#RRGGBB", or it throws
                // IllegalArgumentException.
                window.setStatusBarColor(Color.parseColor(TextUtils.isEmpty(pickerOptions.statusBarColor) ? "#000000" : pickerOptions.statusBarColor));
            }
            this.progressWheel.setBarColor(Color.parseColor(TextUtils.isEmpty(this.extras.progressBarColor) ? "#4CAF50" : this.extras.progressBarColor));
            // The controller starts with the current orientation, and onConfigurationChanged later
            // passes each new orientation to configureLayout.
            GridPickerController gridPickerController = new GridPickerController(this.recyclerImages, this.extras, getResources().getConfiguration().orientation);
            this.pickerManager = gridPickerController;
            PickerOptions options = this.extras;
            // Preselected images reach the image adapter only in multiple mode with a non-empty
            // list. Otherwise it gets null.
            gridPickerController.selectionAdapter = new ImageAdapter(gridPickerController.context, gridPickerController.selectedItems,
                    options.multipleMode && !options.selectedImages.isEmpty() ? gridPickerController.options.selectedImages : null,
                    this.selectListener, gridPickerController.options);
            // Folder taps reach itemClickListener through a ScrollRestoreListener bound to the
            // controller.
            gridPickerController.adapter = new FolderAdapter(gridPickerController.context, gridPickerController.selectedItems,
                    new ScrollRestoreListener(gridPickerController, this.itemClickListener));
            ImagePickerCallback callback = new ImagePickerCallback(this);
            ImageAdapter adapter = this.pickerManager.selectionAdapter;
            if (adapter == null) {
                throw new IllegalStateException("Must call setupAdapters first!");
            }
            adapter.selectionListener = callback;
            // The presenter is created and given this view here, before onResume. That way the
            // isViewAttached check in the first loadImages passes.
            this.presenter = new AsyncHost(new MediaScanner(this));
            this.presenter.view = this;
            ImagePickerToolbar imagePickerToolbar = this.toolbar;
            imagePickerToolbar.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(options.toolbarColor) ? "#212121" : options.toolbarColor));
            imagePickerToolbar.titleView.setText(options.folderMode ? options.folderTitle : options.imageTitle);
            imagePickerToolbar.titleView.setTextColor(Color.parseColor(TextUtils.isEmpty(options.toolbarTextColor) ? "#FFFFFF" : options.toolbarTextColor));
            imagePickerToolbar.doneView.setText(options.doneTitle);
            imagePickerToolbar.doneView.setTextColor(Color.parseColor(TextUtils.isEmpty(options.toolbarTextColor) ? "#FFFFFF" : options.toolbarTextColor));
            imagePickerToolbar.backView.setColorFilter(Color.parseColor(TextUtils.isEmpty(options.toolbarIconColor) ? "#FFFFFF" : options.toolbarIconColor));
            AppCompatImageView imageView = imagePickerToolbar.cameraView;
            String iconColor;
            if (TextUtils.isEmpty(options.toolbarIconColor)) {
                iconColor = "#FFFFFF";
            } else {
                iconColor = options.toolbarIconColor;
            }
            imageView.setColorFilter(Color.parseColor(iconColor));
            imagePickerToolbar.cameraView.setVisibility(options.showCamera ? View.VISIBLE : View.GONE);
            // Matches updateToolbar's rule for an empty selection.
            if (options.multipleMode && options.alwaysShowDone) {
                imagePickerToolbar.doneView.setVisibility(View.VISIBLE);
            } else {
                imagePickerToolbar.doneView.setVisibility(View.GONE);
            }
            this.toolbar.setOnBackClickListener(this.onBackClickListener);
            this.toolbar.setOnCameraClickListener(this.onCameraClickListener);
            this.toolbar.setOnDoneClickListener(this.onDoneClickListener);
            // Ads are shown only when online and not a premium user. For the "Google" network the
            // native ad loads and the method returns, so the shimmers are not hidden below. Every
            // other path hides both shimmers.
            if (NetworkUtils.isConnected() && !PrefUtils.getBoolean(AppConfig.premiumUserKey, false)) {
                if (AppConfig.adNetwork.equals("Google")) {
                    shimmerNative.setVisibility(View.VISIBLE);
                    shimmerBanner.setVisibility(View.GONE);
                    AdManager.loadGoogleNativeAd(this, linearAd, shimmerNative, AppConfig.nativeAdId1, AppConfig.nativeAdId2, AppConfig.nativeAdId3,
                            AppConfig.adNetwork, R.layout.top_on_155dp, new BannerAdListener(this)
                    );
                    return;
                }
                if (AppConfig.adNetwork.equals("Google")) {
                    shimmerBanner.setVisibility(View.VISIBLE);
                    shimmerNative.setVisibility(View.GONE);
                    AdManager.loadGoogleBanner(this, linearAd, shimmerBanner,
                            AppConfig.bannerId1, AppConfig.bannerId2, AppConfig.bannerId3, AppConfig.adNetwork, null);
                    return;
                }
            }
            shimmerBanner.setVisibility(View.GONE);
            shimmerNative.setVisibility(View.GONE);
        } else {
            // Without a launching intent there are no options to read, so the activity closes.
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // onChange runs through the handler and reloads the grid, so images added or removed while
        // the picker is visible show up.
        this.contentObserver = new ContentObserver(this.handler) {
            @Override
            public final void onChange(boolean selfChange) {
                ImagePickerActivity.this.loadImages();
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this.contentObserver);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.contentObserver != null) {
            getContentResolver().unregisterContentObserver(this.contentObserver);
            this.contentObserver = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Passes the new orientation so the grid layout matches it.
        this.pickerManager.configureLayout(configuration.orientation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume rechecks the permission and, if it is granted, rescans. Returning from the
        // camera or from settings therefore refreshes the grid.
        checkStoragePermission();
    }

    /**
     * Listener of the selected-images strip: a tapped image leaves the selection (see
     * RemoveItemClickListener).
     */
    public final class SelectedImageListener implements SelectedImageAdapter.ItemRemoveListener {
        public final ImagePickerActivity activity = ImagePickerActivity.this;
    }
}
