/*
 * Shows a photo in a GPU image view, lets the user pick a filter from a list, tune it with a seek
 * bar and save the result. On create, the image path from the intent is loaded. A background task
 * then builds the effect catalog, pairs it with unlock types cached in preferences, and adds one
 * LayoutEffects view per filter on the UI thread. Each selection goes through onFilterSelected,
 * which swaps the filter and sets the seek bar; an effect that needs unlocking goes through an ad
 * whose completion callback unlocks it. Apply checks storage permission, renders and writes a JPEG
 * on a worker thread, and returns its path to the caller through setResult.
 */
package newyear.photo.frame.editor.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import newyear.common.AdsManager;
import newyear.common.AppLog;
import newyear.common.FileUtils;
import newyear.common.PrefUtils;
import newyear.common.ToastUtils;
import newyear.photo.frame.editor.AppConstants;
import newyear.photo.frame.editor.EditorHelper;
import newyear.photo.frame.editor.PermissionUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ui.components.effect.EffectFactory;
import newyear.photo.frame.editor.ui.components.effect.EffectLock;
import newyear.photo.frame.editor.ui.components.effect.LayoutEffects;
import newyear.photo.frame.editor.ui.listener.FilterSelectListener;

public class FilterEffectsActivity extends BaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, LayoutEffects.UnlockAdsListener, FilterSelectListener {
    /**
     * Intent extra key used both for the input image path and for the saved path returned in the
     * result.
     */
    public static String EXTRA_PATH = "PHOTO_APPLY_FILTER_PATH";

    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;

    @BindView(R.id.gpu_image_photo)
    GPUImageView gpuImage;

    @BindView(R.id.effectApply)
    ImageView imageApply;

    @BindView(R.id.effectCancel)
    ImageView imageCancel;

    @BindView(R.id.imageOriginEffect)
    ImageView imageOrigin;

    @BindView(R.id.linear_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeerBar;

    @BindView(R.id.listEffect)
    LinearLayout linearListEffects;

    @BindView(R.id.loadingListEffect)
    ProgressBar loadingEffect;

    @BindView(R.id.relative_original)
    RelativeLayout relativeOriginal;

    @BindView(R.id.seekBarAdjusterEffect)
    SeekBar seekBarAdjuster;

    @BindView(R.id.txtPercentageAdjuster)
    TextView textPercent;

    /**
     * Ad helper created in onCreate; onResume, onPause and onDestroy all forward to it, so it must
     * be set before they run.
     */
    public EditorHelper adManager;
    /**
     * Filter now set on the view; applyFilter compares its class with the new one to decide
     * whether to replace it.
     */
    private GPUImageFilter currentFilter;
    /**
     * Wraps currentFilter for the seek bar; while it is null, progress changes only redraw and
     * leave the percent text unchanged.
     */
    private EffectFactory.AdjustableFilter effectAdjuster;
    private String selectedFilterName;
    private String imagePath;
    public final String sessionId = "" + System.currentTimeMillis();

    private void setClickListeners() {
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
    }

    /**
     * Deselect every effect except the one at the given index
     */
    private void highlightEffect(final int index) {
        final int childCount = linearListEffects.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast relies on the list holding only LayoutEffects views, which is all
            // LoadEffectsTask adds to it.
            final LayoutEffects effects = (LayoutEffects) linearListEffects.getChildAt(i);
            // The entry with the given index is left as it is. Passing -1 matches no entry because
            // indices start at 0, so every effect is deselected.
            if (effects.getIndex() == index) {
                continue;
            }
            effects.setSelectedVisible(false);
        }
    }

    /**
     * Start activity
     *
     * @param activity    source activity
     * @param pathImage   path of image for apply
     * @param requestCode request code for check request
     */
    public static void start2(Activity activity, String pathImage, int requestCode) {
        Intent intent = new Intent(activity, FilterEffectsActivity.class);
        intent.putExtra(EXTRA_PATH, pathImage);
        // The caller gets the result in onActivityResult with this requestCode; finishWithResult
        // puts the saved path under EXTRA_PATH.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Load image file into the GPU image view
     *
     * @param mFile: File image
     */
    private void loadImage(File mFile) {
        final Uri uri = Uri.fromFile(mFile);
        // Uris built by Uri.fromFile carry the file scheme and go through the File overload; any
        // other uri is passed as is.
        if ("file".equals(uri.getScheme())) {
            gpuImage.setImage(new File(uri.getPath()));
        } else {
            gpuImage.setImage(uri);
        }
        gpuImage.getGPUImage().a();
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    /**
     * Returns RESULT_OK with the saved path. Cancel and back finish without setting a result, so
     * the caller sees RESULT_CANCELED.
     */
    private void finishWithResult(String pathImage) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_PATH, pathImage);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Show permission rationale
     *
     * @param permission  permission type
     * @param requestCode request code for check request
     */
    private void showPermissionRationale(final String permission, final int requestCode) {
        // The positive button asks for the same permission again with the same request code; the
        // cancel listener does nothing, so the image stays unsaved.
        PermissionUtils.showRationaleDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionUtils.requestPermission(FilterEffectsActivity.this, permission, requestCode);
            }
        }, new CancelListener());
    }

    @SuppressLint("WrongConstant")
    private void applyFilter(GPUImageFilter mFilter) {
        // Replaces the filter only when none is set yet or the new one is of another class.
        // Picking the same effect again keeps the existing instance and adjuster, so its tuned
        // strength stays. A null filter is ignored once a filter exists.
        if (currentFilter == null || (mFilter != null && !currentFilter.getClass().equals(mFilter.getClass()))) {
            currentFilter = mFilter;
            gpuImage.setFilter(currentFilter);
            effectAdjuster = new EffectFactory.AdjustableFilter(currentFilter);
            // The seek bar is shown only for filters the adjuster can tune; INVISIBLE keeps its
            // layout space.
            layoutSeerBar.setVisibility(effectAdjuster.canAdjust() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void cacheEffects(EffectFactory.EffectsCatalogData effectsCatalog) {
        final Gson gson = new Gson();
        // Stores the unlock types with their titles as JSON under EFFECTS_LOCK, so later loads
        // take these in place of the catalog defaults.
        PrefUtils.putString("EFFECTS_LOCK", gson.toJson(new EffectLock(effectsCatalog.unlockTypes, effectsCatalog.titles)));
    }

    /**
     * Returns true when the permission is held. Otherwise it starts the request and returns false,
     * and the work resumes in onRequestPermissionsResult.
     */
    private boolean ensurePermission(int requestCode, String permission) {
        if (PermissionUtils.hasPermission(this, permission)) {
            return true;
        }
        PermissionUtils.requestPermission(this, permission, requestCode);
        return false;
    }

    private List<LayoutEffects.UnlockType> loadCachedEffects() {
        final String json = PrefUtils.getString("EFFECTS_LOCK", "");
        // A missing or empty value means nothing is cached yet; returning null tells
        // LoadEffectsTask to fall back to the catalog and cache it.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        final Gson gson = new Gson();
        return gson.fromJson(json, EffectLock.class).getUnlockTypes();
    }

    private void finishAfterAd(String path) {
        // When randomInt returns 0 the window stops taking touches before finishing; in both
        // branches the saved path is returned.
        if (AdsManager.getInstance().randomInt(0, 3) == 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            finishWithResult(path);
        } else {
            finishWithResult(path);
        }
    }

    private void selectEffectWithAd(final LayoutEffects effects) {
        // There are three paths. If an ad is ready it is shown at once. If not but the network is
        // up, a loading dialog covers a 5000 ms wait and the ad is checked once more. With no
        // network only a toast is shown.
        if (adManager == null || !adManager.isLoaded()) {
            if (AdsManager.getInstance().isNetworkAvailable(this)) {
                AdsManager.getInstance().showLoadingDialog(this, getString(R.string.pc_message_loading_ads));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsManager.getInstance().hideLoadingDialog();

                        if (adManager != null) {
                            if (adManager.isLoaded()) {
                                runEffectAction(effects);
                            } else {
                                ToastUtils.show(R.string.pc_text_video_system_busy);
                                if (adManager != null) {
                                    // Requests a fresh ad so that a later tap may find one loaded.
                                    adManager.loadAd();
                                }
                            }
                        }

                    }
                }, 5000);
            } else {
                ToastUtils.show(R.string.pc_message_not_connect_network);
            }
        } else {
            runEffectAction(effects);
        }
    }

    @SuppressLint("WrongConstant")
    private void startLoadingEffects() {
        loadingEffect.setVisibility(View.VISIBLE);
        // Building the catalog and reading preferences run off the UI thread; LoadEffectsTask
        // posts the view creation back to it.
        new Thread(new LoadEffectsTask()).start();
    }

    private void runEffectAction(final LayoutEffects effects) {
        // The effect unlocks only inside onCompleted, once the ad helper reports that the ad has
        // completed.
        adManager.show(new EditorHelper.AdCallback() {
            @Override
            public void onCompleted() {
                effects.unlock();
            }
        });
    }

    private void showPermissionDeniedDialog() {
        PermissionUtils.showDeniedDialog(this, new OpenSettingsListener(), new DismissListener());
    }

    private void onApplyClicked() {
        // Request code 101 links this request to the matching case in onRequestPermissionsResult.
        if (ensurePermission(101, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveImage();
        }
    }

    @SuppressLint("WrongConstant")
    private void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.a();
    }

    @SuppressLint("WrongConstant")
    private void hideLoading() {
        aviLoading.b();
        layoutLoading.setVisibility(View.GONE);
    }

    private void saveImage() {
        // The overlay stays up until the UI callback of SaveImageTask hides it, and onBackPressed
        // is ignored while it shows.
        showLoading();
        new Thread(new SaveImageTask()).start();
    }

    private void clearEffectHighlight() {
        // -1 matches no index, so every entry is deselected.
        highlightEffect(-1);
    }

    @Override
    public void onFilterSelected(String title, GPUImageFilter filter, int value, final int index) {
        AppLog.log("onFIlterClicked: " + index);
        this.selectedFilterName = title;
        highlightEffect(index);
        // The filter is applied before the progress is set, so the progress callback tunes the new
        // filter and not the old one.
        applyFilter(filter);
        gpuImage.a();
        // Example: a value of 60 moves the seek bar to 60 and, if the progress changed,
        // onProgressChanged shows 60% and tunes the filter.
        seekBarAdjuster.setProgress(value == -1 ? 0 : value);
    }

    @Override
    public void onEffectClicked(LayoutEffects effects) {
        selectEffectWithAd(effects);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading indicator is visible, which is during a save.
        if (!aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_original:
                clearEffectHighlight();
                // A plain base filter shows the unmodified photo. Because it is a different class,
                // any effect picked next replaces it in applyFilter.
                currentFilter = new GPUImageFilter();
                gpuImage.setFilter(currentFilter);
                /**
                 * reset seekBar and hide the adjuster*/
                seekBarAdjuster.setProgress(0);
                layoutSeerBar.setVisibility(View.INVISIBLE);
                break;
            case R.id.effectApply:
                onApplyClicked();
                break;
            case R.id.effectCancel:
                // Finishes without a result, so the caller sees RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pf_activity_filter_effects);
        ButterKnife.bind(this);
        // The overlay starts hidden and is shown only while saving.
        hideLoading();
        /**
         * onChange listener*/
        seekBarAdjuster.setOnSeekBarChangeListener(this);
        /**
         * SeekBar hidden by default*/
        layoutSeerBar.setVisibility(View.INVISIBLE);
        /**
         * Load image and the list of effects*/
        imagePath = getIntent().getStringExtra(EXTRA_PATH);
        setClickListeners();
        // start2 always supplies this extra; without it, new File(null) throws
        // NullPointerException.
        loadImage(new File(imagePath));
        startLoadingEffects();

        // Created after the image and the effects start loading; the lifecycle methods below use
        // it without a null check.
        adManager = new EditorHelper(this, null);
        LinearLayout layoutAds = (LinearLayout) findViewById(R.id.layoutAds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        adManager.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        if (effectAdjuster != null) {
            // Example: progress 35 shows 35% and passes 35 to the adjuster.
            textPercent.setText(value + "%");
            effectAdjuster.adjust(value);
        }
        gpuImage.a();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 101:
                // The permission is checked again directly; grantResults is not read.
                if (PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveImage();
                } else {
                    // After a denial this is true unless the user blocked further prompts; in that
                    // case the denied dialog offers the app settings instead.
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
                    } else {
                        showPermissionDeniedDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Does nothing on click; it only serves as the cancel button handler.
     */
    class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Does nothing on click; it only serves as the dismiss button handler.
     */
    class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class LoadEffectsTask implements Runnable {
        @Override
        public void run() {
            // Runs on the worker thread started by startLoadingEffects.
            final EffectFactory.EffectsCatalogData catalog = EffectFactory.createCatalog();
            List<LayoutEffects.UnlockType> effectLocks = loadCachedEffects();
            // On the first run there is no cache, so the catalog defaults are used and saved.
            if (effectLocks == null) {
                effectLocks = catalog.unlockTypes;
                cacheEffects(catalog);
            }
            // A final copy so the UI runnable can capture it.
            final List<LayoutEffects.UnlockType> effectLock = effectLocks;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final int fSize = catalog.filters.size();
                    // Titles, values and unlock types are read at the same index as the filters.
                    // Each list therefore needs at least as many entries as catalog.filters, or
                    // get throws IndexOutOfBoundsException.
                    for (int i = 0; i < fSize; i++) {
                        final LayoutEffects viewEffect = new LayoutEffects(FilterEffectsActivity.this);
                        viewEffect.setListenerForUnlockAds(FilterEffectsActivity.this);
                        // This index is what highlightEffect matches against.
                        viewEffect.setIndex(i);
                        viewEffect.setTitle(catalog.titles.get(i));
                        viewEffect.setEffect(catalog.filters.get(i), catalog.filterValues.get(i));
                        viewEffect.setUnlockType(effectLock.get(i));
                        viewEffect.setSelectedVisible(false);
                        viewEffect.bindSelectListener(FilterEffectsActivity.this);
                        linearListEffects.addView(viewEffect);
                    }
                    loadingEffect.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    class OpenSettingsListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            FileUtils.openAppSettings(FilterEffectsActivity.this, getPackageName());
        }
    }

    class SaveImageTask implements Runnable {

        @Override
        public void run() {
            final String rootPath = AppConstants.FOLDER_PATH;
            FileUtils.makeDirs(rootPath);
            // The file name is fixed, so each save overwrites the last one.
            final String filePath = rootPath + ".ImageEffect.jpg";
            // Rendering runs on this worker thread; the result flag decides which UI branch runs.
            final boolean result = FileUtils.saveBitmap(gpuImage.getGPUImage()
                    .c(), filePath);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result) {
                        finishAfterAd(filePath);
                    } else {
                        // The failure message depends on connectivity: the save-error text when
                        // the network is up, the no-network text otherwise.
                        ToastUtils.show(AdsManager.getInstance().isNetworkAvailable(getBaseContext())
                                ? R.string.pc_error_save_image :
                                R.string.pc_message_not_connect_network);
                    }
                    // Runs in both branches, after finishAfterAd in the success case.
                    hideLoading();
                }
            });
        }
    }

}
