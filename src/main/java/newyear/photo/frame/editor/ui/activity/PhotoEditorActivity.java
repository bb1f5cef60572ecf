/*
 * Runs a single-screen editor in one of three modes (photo editor, photo collage or photo frame),
 * chosen from the launching intent's extras inside a background task started in onCreate.
 * Toolbars, list panels and the sticker layer report user actions back through the listener
 * interfaces this activity implements. Each handler branches on editorType to act either on the
 * main photo bitmap or on managerCollage. Slow work goes through AdsManager.runTask, whose
 * onProcess and onComplete callbacks split work from UI updates; tasks reported through a
 * TaskAddedListener are kept in pendingTasks so onDestroy can cancel them. Sticker, picker, crop,
 * blur and effect activities return results through onActivityResult by request code, and the
 * flags exitToMenu and canApply carry state across these paths.
 */
package newyear.photo.frame.editor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newyear.utils.AdsManager;
import newyear.utils.AppLog;
import newyear.utils.FileUtils;
import newyear.utils.PrefUtils;
import newyear.libsticker.StickerActivityLibSticker;
import newyear.libsticker.model.StickerTab;
import newyear.photo.frame.editor.AppConstants;
import newyear.photo.frame.editor.DefaultIds;
import newyear.photo.frame.editor.EditorHelper;
import newyear.photo.frame.editor.PermissionUtils;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.ServerConfig;
import newyear.photo.frame.editor.model.FrameItem;
import newyear.photo.frame.editor.task.CollageActionListener;
import newyear.photo.frame.editor.task.ImageTask;
import newyear.photo.frame.editor.task.OnFinishCallback;
import newyear.photo.frame.editor.task.TaskAddedListener;
import newyear.photo.frame.editor.task.TaskCallback;
import newyear.photo.frame.editor.ui.ManagerCollage;
import newyear.photo.frame.editor.ui.adapter.AdapterConstants;
import newyear.photo.frame.editor.ui.types.CollageMode;
import newyear.photo.frame.editor.ui.types.EditAction;
import newyear.photo.frame.editor.ui.types.EditorType;
import newyear.photo.frame.editor.ui.types.ImageEffectType;
import newyear.photo.frame.editor.ui.types.ImageTarget;
import newyear.photo.frame.editor.ui.types.RotateDirection;
import newyear.photo.frame.editor.ui.types.ToolsMode;
import newyear.photo.frame.editor.ui.types.ZoomDirection;
import newyear.photo.frame.editor.ui.components.BorderLayout;
import newyear.photo.frame.editor.ui.components.ListBackground;
import newyear.photo.frame.editor.ui.components.ListFilter;
import newyear.photo.frame.editor.ui.components.ListFrame;
import newyear.photo.frame.editor.ui.components.ListLayout;
import newyear.photo.frame.editor.ui.components.ImageLoadListener;
import newyear.photo.frame.editor.ui.components.ImageLoaderHelper;
import newyear.photo.frame.editor.ui.components.ToolsBottom;
import newyear.photo.frame.editor.ui.components.ToolsMasterBottom;
import newyear.photo.frame.editor.ui.components.ToolsSticker;
import newyear.photo.frame.editor.ui.components.ToolsTop;
import newyear.photo.frame.editor.ui.custom.FrameView;
import newyear.photo.frame.editor.ui.custom.TutPinchZoomOverlay;
import newyear.photo.frame.editor.ui.listener.BackgroundActionListener;
import newyear.photo.frame.editor.ui.listener.BottomActionListener;
import newyear.photo.frame.editor.ui.listener.CollageSizeListener;
import newyear.photo.frame.editor.ui.listener.EditorActionListener;
import newyear.photo.frame.editor.ui.listener.FilterActionListener;
import newyear.photo.frame.editor.ui.listener.ImageLoadCallback;
import newyear.photo.frame.editor.ui.listener.InputTextCallback;
import newyear.photo.frame.editor.ui.listener.StickerActionListener;
import newyear.photo.frame.editor.ui.listener.ToolsListener;
import newyear.photo.frame.editor.ui.listener.ZoomActionListener;
import newyear.photo.frame.editor.ui.dialog.DialogInputText;
import newyear.photo.frame.editor.ui.dialog.ErrorDialog;
import newyear.photo.frame.editor.ui.dialog.ExitDialog;
import newyear.photo.frame.editor.ui.common.CanvasSize;
import newyear.xiaopo.flying.photo.ScaleImageView;
import newyear.xiaopo.flying.photo.ZoomLayout;
import newyear.xiaopo.flying.sticker.StickerView;

public class PhotoEditorActivity extends BaseActivity implements CollageActionListener,
        EditorActionListener, ZoomActionListener, BottomActionListener, StickerActionListener,
        FilterActionListener, CollageSizeListener, BackgroundActionListener, ToolsListener {
    private static final String TAG = "PhotoEditorActivity";

    @BindView(R.id.photo_filter)
    ScaleImageView photoFilter;
    @BindView(R.id.photo_main)
    ScaleImageView photoMain;
    private ToolsBottom toolsBottom;
    /**
     * Sticker tab to open first; overwritten from the BUNDLE_KEY_FIRST_TAB_NAME extra in
     * onCreate's task and used only when sortTab is true.
     */
    private StickerTab firstTab = StickerTab.TATTOO;
    /**
     * Height computed by setFrameBitmap; in frame mode refreshFilter uses it with frameWidth as
     * the filter target size.
     */
    private int collageHeight = 0;
    /**
     * Frame mode photo path, read from extras in restoreFrameState and replaced when a new image
     * is picked in frame mode.
     */
    private String pathFileFrame;
    private String folderName;
    private String frameNumber;
    private List<FrameItem> frameItems;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.main_view_temp)
    FrameLayout mainView;
    @BindView(R.id.layout_zoom)
    ZoomLayout layoutZoom;
    @BindView(R.id.seekBarAlphaForStickerView)
    SeekBar seekBarAlphaForStickerView;

    @BindView(R.id.linearads)
    LinearLayout linearads;
    @BindView(R.id.layout_root_sticker_view)
    RelativeLayout layoutRootSticker;
    @BindView(R.id.rootCollage)
    FrameLayout rootCollage;
    @BindView(R.id.photo_tut_zoom)
    TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.manager_collage)
    ManagerCollage managerCollage;
    /**
     * Set to PHOTO_EDITOR in onCreate and overwritten from extras in the load task, so a handler
     * that runs before that task finishes sees editor mode.
     */
    private EditorType editorType;
    /**
     * Current main photo in editor mode. loadPhotoBitmap replaces it, and applyEditAction builds a
     * new bitmap from a copy rather than changing it in place.
     */
    private Bitmap photoBitmap;
    /**
     * Captures made in saveCollageImage before its task starts, then composited in the task's work
     * step.
     */
    private Bitmap canvasBitmap;
    private Bitmap viewBorderBitmap;
    /**
     * Action passed to the picker, kept so onActivityResult can hand the same value to
     * handlePickResult; only the value 1 is acted on there.
     */
    private int pickAction = 0;
    private ToolsSticker toolsSticker;
    /**
     * Background source for a one-image collage. It is decoded in restoreCollageState or
     * handlePickResult, passed to applyBackgroundBitmap, and cleared in CollageLoadCallback.
     */
    private Bitmap singleImageBitmap = null;
    /**
     * Offsets copied from layoutZoom when ZoomListener's b(float) runs.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;
    private ToolsMasterBottom toolsMasterBottom;
    @BindView(R.id.viewBackgroundCollage)
    RelativeLayout viewBackgroundCollage;
    private ToolsTop toolsTop;
    @BindView(R.id.frameCollage)
    FrameView frameView;
    private String pathFileEditor;
    /**
     * Scale of the border view saved before it is hidden for capture; restored right after, and
     * reused in the task to rescale the border capture.
     */
    private float savedScaleX;
    private float savedScaleY;
    /**
     * Image paths for collage mode from BUNDLE_KEY_LIST_IMG_PICK; a size of one selects the
     * single-image background path in several places.
     */
    private ArrayList<String> listImagePick;
    /**
     * Sticker last reported through the event listener; onDeleteSticker removes it in editor mode,
     * and the listener's d callback clears it.
     */
    private newyear.xiaopo.flying.sticker.f currentSticker;
    private boolean sortTab;
    /**
     * -1 until a mode sets it; setFramePath compares it before and after readStickerIds to decide
     * what managerCollage reloads.
     */
    private int imageIndex = -1;
    /**
     * True after a rotate or flip changed photoBitmap without writing a file. The effect step then
     * saves photoBitmap to a temporary file instead of reusing pathFileEditor. Loading a new file
     * clears it.
     */
    private boolean photoEdited = false;
    /**
     * False while a remote frame, filter or background is downloading. setFramePath,
     * onFilterSelected and setBackgroundPath do nothing until downloadAndApply sets it back.
     */
    private boolean canApply = true;
    /**
     * Set by openCollagePicker so the next picked image becomes the collage background instead of
     * replacing the selected cell. onActivityResult clears it after every result, including a
     * cancelled one.
     */
    private boolean awaitingCollageImage = false;
    private DialogInputText inputTextDialog;
    public EditorHelper editorHelper;
    /**
     * True when back may leave straight to the menu. Edits set it false so back shows ExitDialog
     * instead; restoreEditorState and openSavedPhoto set it true again.
     */
    private boolean exitToMenu = true;
    InterstitialAd interstitialAd;
    /**
     * Uses the interstitial held by HomeActivity, which must already exist. It is shown now if
     * loaded, otherwise loading starts. After each dismissal while this activity lives, a new
     * one is loaded.
     */
    private void setupAd() {
        interstitialAd = HomeActivity.interstitialAd;
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }

        // Replaces any listener previously set on the shared ad object; onDestroy sets the
        // listener to null when this activity ends.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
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

    private StickerView.a_2 stickerListener = new StickerEventListener();
    /**
     * Built once by buildStickerIntent and reused; later calls only refresh the page index extra.
     */
    private Intent stickerIntent = null;

    /**
     * Back closes the innermost open UI first, in this order: pinch-zoom tutorial, sticker tools
     * (when they consume the press), background list, border panel, frame list, bottom tools,
     * layout list, filter list. Each panel is asked through dismissIfShown, and the chain stops at
     * the first that reports it closed something. Null panels are skipped, since each mode creates
     * only some of them. When nothing was open, exitToMenu chooses between going straight to the
     * menu and showing ExitDialog.
     */
    @Override
    public void onBackPressed() {
        if (photoTutZoom.isShown()) {
            photoTutZoom.dismiss();
        } else if (!toolsSticker.isShown() || !toolsSticker.consumeBack()) {
            if (listBackground == null || !listBackground.dismissIfShown()) {
                if (borderLayout == null || !borderLayout.dismissIfShown()) {
                    if (listFrame == null || !listFrame.dismissIfShown()) {
                        if (toolsBottom == null || !toolsBottom.dismissIfShown()) {
                            if (listLayout == null || !listLayout.dismissIfShown()) {
                                if (listFilter == null || !listFilter.dismissIfShown()) {
                                    if (exitToMenu) {
                                        goToMenu();
                                    } else {
                                        ExitDialog exitDialog = new ExitDialog(this, R.style.AppCompatAlertDialogStyle);
                                        exitDialog.showDialog();
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a decode subsample factor. It is 1 if the image already fits; otherwise it is the
     * smaller of the rounded height and width ratios. It is then raised until the subsampled pixel
     * count is at most twice the requested area. Example: 4000x3000 bounds with a 1440x1080
     * request give ratios round(2.78)=3 and 3, so 3. Then 12,000,000/9 = 1,333,333 pixels is below
     * 2x1440x1080 = 3,110,400, so 3 is returned.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize;

        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            inSampleSize = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        // The pixel bound can raise even a ratio of 1. A 4000x1000 image asked for 1000x1000
        // starts from the height ratio 1 (the smaller one). Its 4,000,000 pixels exceed 2,000,000,
        // so the loop stops at 2, with 1,000,000 pixels.
        while ((float) (width * height) / (inSampleSize * inSampleSize) > reqWidth * reqHeight * 2) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Builds the sticker layer and the toolbars. It runs from the completion of onCreate's task,
     * so toolsSticker, toolsTop, toolsBottom and listFilter stay null until then;
     * setStickerIconsVisible, showStickerToolsBar and ZoomListener check toolsSticker for that
     * reason.
     */
    private void initTools() {
        setupStickers();
        toolsMasterBottom = new ToolsMasterBottom(this);
        toolsTop = new ToolsTop(this);
        toolsBottom = new ToolsBottom(this);
        listFilter = new ListFilter(this, photoFilter);

        // The first sticker tab is forced only when sorting was requested in the extras.
        if (sortTab) {
            toolsMasterBottom.setFirstTab(firstTab);
        }
    }

    @Override
    public void onEditorAction() {
        if (editorType == EditorType.PHOTO_EDITOR) {
            AdsManager.getInstance().runTask(new OnFinishCallback() {
                @Override
                public void onFinish() {
                    AdsManager.getInstance().attach(PhotoEditorActivity.this);
                    AdsManager.getInstance().runTask(new ApplyCallback(), new AddTaskAction());
                }
                 class ApplyCallback implements TaskCallback {

                    @Override
                    public void onComplete() {
                        showFilterView(true);
                        AdsManager.getInstance().dismissLoading();
                    }

                    @Override
                    public void onProcess(boolean isRunning) {
                        applyStickers();
                    }
                }

                 class AddTaskAction implements TaskAddedListener {
                    @Override
                    public void onTaskAdded(ImageTask task) {
                        pendingTasks.add(task);
                    }
                }
            });
            resetZoom();
        } else {
            setStickerIconsVisible(false);
        }


    }

    /**
     * Returns the view that layoutZoom's c() yields; zoomRunnable scales this view directly.
     */
    private View getZoomView() {
        return layoutZoom.c();
    }

    /**
     * Tasks reported by AdsManager through a TaskAddedListener; created in onCreate, then
     * cancelled and cleared in onDestroy.
     */
    private ArrayList<ImageTask> pendingTasks;

    /**
     * Registers the zoom callbacks before the first photo loads, then loads it with restartZoom
     * true, so it is reduced to screen size.
     */
    private void setupZoom() {
        layoutZoom.setListener(new ZoomListener());
        loadPhotoFromPath(pathFileEditor, true);
    }

    /**
     * Keeps the sticker layer's zoom scale in step with layoutZoom; both go back to 1 whenever the
     * photo is replaced or reshaped.
     */
    private void resetZoom() {
        layoutZoom.d();
        stickerView.setZoomLayoutScale(1f);
    }

    @Override
    public synchronized void onFlipHorizontal() {
        exitToMenu = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            applyEditAction(EditAction.FLIP_H);
        } else {
            managerCollage.flipSelectedHorizontal();
        }
    }

    @Override
    public synchronized void onFlipVertical() {
        exitToMenu = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            applyEditAction(EditAction.FLIP_V);
        } else {
            managerCollage.flipSelectedVertical();
        }
    }

    @Override
    public synchronized void onRotate(int event) {
        exitToMenu = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            applyEditAction(EditAction.ROTATE);
        }
    }

    @Override
    public void onZoomIn(int event) {
        if (editorType == EditorType.PHOTO_EDITOR) {
            zoomType = 1;
            exitToMenu = false;
            if (event == 1) {
                handler.removeCallbacks(zoomRunnable);
                AppLog.i(TAG, "ZOOM IN >> TOUCH UP");
                stopZoom();
            } else {
                scheduleZoom();
            }
        } else {
            exitToMenu = false;
            if (event == 1) {
                managerCollage.stopZoom();
            } else {
                managerCollage.startZoom(ZoomDirection.ZOOM_IN);
            }
        }

    }

    @Override
    public void onRotateLeft(int event) {
        exitToMenu = false;
        if (editorType != EditorType.PHOTO_EDITOR) {
            if (event == 0) {
                if (editorType == EditorType.PHOTO_COLLAGE) {
                    managerCollage.rotateSelectedLeft();
                }
            }
            if (editorType != EditorType.PHOTO_FRAME) {
                return;
            }
            if (event == 1) {
                managerCollage.stopRotate();
            } else {
                managerCollage.startRotate(RotateDirection.ROTATE_L);
            }
        }

    }

    @Override
    public void onRotateRight(int event) {
        exitToMenu = false;
        if (editorType != EditorType.PHOTO_EDITOR) {
            if (event == 0) {
                if (editorType == EditorType.PHOTO_COLLAGE) {
                    managerCollage.rotateSelectedRight();
                    return;
                }
            }
            if (editorType != EditorType.PHOTO_FRAME) {
                return;
            }
            if (event == 1) {
                managerCollage.stopRotate();
            } else {
                managerCollage.startRotate(RotateDirection.ROTATE_R);
            }
        }

    }

    @Override
    public void onZoomOut(int event) {
        if (editorType == EditorType.PHOTO_EDITOR) {
            zoomType = 0;
            exitToMenu = false;
            if (event == 1) {
                handler.removeCallbacks(zoomRunnable);
                AppLog.i(TAG, "ZOOM OUT >> TOUCH UP");
                stopZoom();
            } else {
                scheduleZoom();
            }
        } else {
            exitToMenu = false;
            if (event == 1) {
                managerCollage.stopZoom();
            } else {
                managerCollage.startZoom(ZoomDirection.ZOOM_OUT);
            }
        }
    }

    /**
     * Created with the activity, so it posts to the thread that constructed it; it carries only
     * zoomRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Scale change per repeat; zoomRunnable resets its sign from zoomType on each run.
     */
    float zoomStep = 0.05f;

    /**
     * 30 ms between steps. At 0.05 per step, going from scale 1 to the limit of 8 takes 140 steps,
     * about 4.2 seconds of holding the button.
     */
    private void scheduleZoom() {
        handler.postDelayed(zoomRunnable, 30);
    }

    private void stopZoom() {
        layoutZoom.a();
    }

    /**
     * Registers the sticker event listener and installs three icons whose side is 7% of
     * CanvasSize.size; for example, 1080 gives 75.6, cut to 75 pixels. The icons differ in their
     * second constructor argument (0, 3, 1) and each gets its own handler object. The minimum
     * sticker scale width is 1.3 times a value read from the delete icon. ToolsSticker is created
     * last because it wraps the configured stickerView.
     */
    private void setupStickers() {
        stickerView.a(stickerListener);
        int size;
        float scale = CanvasSize.size / 100.0f;
        size = (int) (scale * 7);
        newyear.xiaopo.flying.sticker.b_2 deleteIcon = new newyear.xiaopo.flying.sticker.b_2(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close), size, size), 0);
        deleteIcon.a(new newyear.xiaopo.flying.sticker.c());

        newyear.xiaopo.flying.sticker.b_2 scaleIcon = new newyear.xiaopo.flying.sticker.b_2(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale), size, size), 3);
        scaleIcon.a(new newyear.xiaopo.flying.sticker.i());

        newyear.xiaopo.flying.sticker.b_2 flipIcon = new newyear.xiaopo.flying.sticker.b_2(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip), size, size), 1);
        flipIcon.a(new newyear.xiaopo.flying.sticker.e());

        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setMinScaleWidth(deleteIcon.f() * 1.3f);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.a(false);
        stickerView.b(true);

        toolsSticker = new ToolsSticker(this, stickerView);
    }

    /**
     * Captures stickerView exactly as drawn, so callers that must not export handles hide them
     * first.
     */
    private Bitmap captureStickers() {
        return PermissionUtils.captureView(stickerView);
    }

    /**
     * Returns null when stickerView.g() holds. Otherwise it hides the icons and border before
     * capturing so they are not baked into the result.
     */
    private Bitmap captureStickerBitmap() {
        if (stickerView.g()) {
            return null;
        }
        setStickerIconsVisible(false);
        return captureStickers();
    }

    /**
     * The capture replaces the main photo on the UI thread through photoMain.post. The same bitmap
     * is saved to a temporary file that becomes pathFileEditor, so later effect, blur or reload
     * steps start from the photo with the stickers merged in.
     */
    private void applyStickers() {
        final Bitmap stickerBitmap = captureStickerBitmap();
        if (stickerBitmap != null) {
            photoMain.post(new Runnable() {
                @Override
                public void run() {
                    loadPhotoBitmap(stickerBitmap);
                    refreshStickerView();
                    showToolOnTop(true);
                }
            });
            pathFileEditor = (AppConstants.TEMP_DIR + ".tmp_photo_sticker.jpg");
            boolean isSaved = FileUtils.saveBitmap(stickerBitmap, pathFileEditor);
            if (isSaved) {
                AppLog.i("OnApplyToolsSticker", "pathFileEditor = " + pathFileEditor);
            }
        }
    }

    /**
     * Each save gets a name built from the current time in milliseconds under PICTURE_DIR. Editor
     * mode exports the photo; the two other modes capture the collage or frame.
     */
    private void savePhoto() {
        String outputPath = AppConstants.PICTURE_DIR + "Picture" + System.currentTimeMillis() + ".jpg";
        if (editorType == EditorType.PHOTO_EDITOR) {
            saveEditedImage(outputPath);
        } else {
            saveCollageImage(outputPath);
        }
    }

    /**
     * Page last stored under STICKER_INDEX_PAGE, or 0 when none is stored.
     */
    private int getStickerIndexPage() {
        return PrefUtils.getInt("STICKER_INDEX_PAGE", 0);
    }

    @Override
    public void showColorList() {
        borderLayout.setListVisibility(View.VISIBLE);
    }

    /**
     * The intent is built on first use and cached, so sortTab and firstTab are read only then;
     * only the sticker page index is refreshed on every call.
     */
    private Intent buildStickerIntent() {
        if (stickerIntent == null) {
            stickerIntent = new Intent(this, StickerActivityLibSticker.class);
            stickerIntent.putExtra("IS_SORT_TAB", sortTab);
            stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
            stickerIntent.putExtra("DEFAULT_ID", DefaultIds.get());
            stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
            stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppConstants.COLOR_ITEMS);

            if (sortTab) {
                stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTab);
            }
        }

        stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getStickerIndexPage());
        return stickerIntent;
    }

    private void launchStickerPicker() {
        // Request code 109 routes the chosen sticker to handleStickerResult through
        // onActivityResult.
        startActivityForResult(buildStickerIntent(), 109);
    }

    /**
     * Expects a BitmapDrawable. It scales that drawable's bitmap to w by h without filtering and
     * wraps the scaled bitmap with the activity's resources.
     */
    private Drawable scaleDrawable(Drawable d, int w, int h) {
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, w, h, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    @Override
    public void onFrameAlpha(float alpha) {
        if (frameView != null) {
            frameView.setAlpha(alpha);
        }
    }

    @Override
    public void setFramePath(String theme, int index) {
        if (canApply) {
            if (!lastFrame.equals(theme)) {
                lastFrame = theme;
                downloadAndApply(lastFrame, ImageTarget.FRAME);
                int saveIndexDefineCollage = imageIndex;
                int saveTotalContainer = gridStyle;
                readStickerIds();
                AppLog.d("TAG_FRAME", "");
                AppLog.d("TAG_FRAME", "saveIndexDefineCollage = " + saveIndexDefineCollage);
                AppLog.d("TAG_FRAME", "saveTotalCollageItemContainer = " + saveTotalContainer);
                AppLog.d("TAG_FRAME", "indexDefineCollage = " + imageIndex);
                AppLog.d("TAG_FRAME", "totalCollageItemContainer = " + gridStyle);
                AppLog.d("TAG_FRAME", "=============================================================");
                if (saveIndexDefineCollage != imageIndex || saveTotalContainer != gridStyle) {
                    if (saveTotalContainer != gridStyle) {
                        managerCollage.changeItemCount(gridStyle, imageIndex);
                    }
                    if (saveIndexDefineCollage != imageIndex) {
                        managerCollage.reloadItems(imageIndex);
                    }
                }
            }
        }
    }

    // Handle Sticker Intent Data >>>

    private void handleStickerResult(Intent data) {
        // Paths containing "Tattoo" are added at alpha 125 of 255, about half opacity; every other
        // sticker is fully opaque. A file that fails to decode adds nothing, but exitToMenu is
        // still cleared.
        if (data != null) {
            String path = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            AppLog.i(TAG, "STICKER PATH >>" + path);
            int alpha = 255;
            if(path.contains("Tattoo")){
                alpha = 125;
            }
            AppLog.i(TAG, "STICKER ALPHA >>" + alpha);
            Bitmap cacheBitmap = BitmapFactory.decodeFile(path);
            if (cacheBitmap != null) {
                toolsSticker.setMode(ToolsSticker.Mode.STICKER);
                addStickerBitmap(cacheBitmap,alpha,false);
                resetZoom();
            }
            exitToMenu = false;
        }


    }

    /**
     * Wraps the bitmap as a sticker drawable with the given alpha, adds it to stickerView, and
     * then shows the sticker tools.
     */
    private void addStickerBitmap(Bitmap cacheBitmap, int alpha, boolean isTextBitmap) {
        // Stickers get a transparent margin around them; text bitmaps are used as they are
        if(!isTextBitmap){
            // A 200x100 sticker becomes a 300x150 transparent bitmap, with the original drawn
            // centred at (50, 25).
            float scale = 1.5f;
            int mW = (int) (cacheBitmap.getWidth() * scale);
            int mH = (int) (cacheBitmap.getHeight() * scale);
            Bitmap result = Bitmap.createBitmap(mW, mH, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(result);
            mCanvas.drawBitmap(cacheBitmap, (mW / 2f) - (cacheBitmap.getWidth() / 2f), (mH / 2f) - (cacheBitmap.getHeight() / 2f), null);
            cacheBitmap = result;
        }

        Drawable stickerDrawable = FileUtils.toDrawable(getResources(), cacheBitmap);
        stickerView.c(new newyear.xiaopo.flying.sticker.d(stickerDrawable).a(alpha));
        showStickerTools(true);
    }

    // Handle Pick Image Result Data>>>

    private void handlePickResult(Intent data, int action) {
        // Only action 1 is handled. Editor mode loads the file as the new main photo, reduced to
        // screen size, and clears edit and zoom state. Frame mode, and ordinary collage picks,
        // replace the selected cell through managerCollage. A collage pick started by
        // openCollagePicker instead becomes the background: a task decodes it, fixes its
        // orientation and scales it to half the canvas. awaitingCollageImage is read here before
        // onActivityResult clears it.
        if (action == 1) {
            exitToMenu = false;
            Bundle bundle = data.getExtras();
            final String path = bundle.getString("KEY_PATH_IMAGE_RESULT");
            if (editorType == EditorType.PHOTO_EDITOR) {
                pathFileEditor = path;
                photoEdited = false;
                listFilter.rescaleApplied();
                loadPhotoFromPath(pathFileEditor, true);
                resetZoom();
                showStickerToolsBar(false);
                AppLog.i(TAG, "NEW PHOTO LOADED" + pathFileEditor);
            } else if (editorType == EditorType.PHOTO_FRAME) {
                pathFileFrame = path;
                managerCollage.setSelectedImage(path);
            } else if (editorType == EditorType.PHOTO_COLLAGE) {
                AppLog.i(TAG, "NEW PHOTO LOADED" + path);
                if (awaitingCollageImage) {
                    awaitingCollageImage = false;
                    AdsManager.getInstance().attach(PhotoEditorActivity.this);
                    AdsManager.getInstance().runTask(
                            new TaskCallback() {
                                @Override
                                public void onProcess(boolean isRunning) {
                                    singleImageBitmap = BitmapFactory.decodeFile(path);
                                    singleImageBitmap = FileUtils.fixOrientation(singleImageBitmap, path);
                                    singleImageBitmap = AdsManager.getInstance().scaleBitmap(singleImageBitmap, CanvasSize.size / 2, CanvasSize.size / 2);
                                }

                                @Override
                                public void onComplete() {
                                    applyBackgroundBitmap(singleImageBitmap, true);
                                    AdsManager.getInstance().dismissLoading();
                                }
                            },
                            new TaskAddedListener() {
                                @Override
                                public void onTaskAdded(ImageTask task) {
                                    pendingTasks.add(task);
                                }
                            });
                } else {
                    managerCollage.setSelectedImage(path);
                }
            }
        }
    }

    /**
     * Fits the frame to the canvas width. If that makes it taller than the frame view, it fits to
     * that height instead, keeping the aspect ratio with integer maths. Example with
     * CanvasSize.size 1080 and an 800x1200 frame: the height is 1620; with a frame view height of
     * 1400 it becomes 1400 by 800*1400/1200 = 933. A frame view height of 0 skips the limit. The
     * zoom layout, sticker layer, background and managerCollage all take this size.
     */
    private void setFrameBitmap(Bitmap bitmap) {
        AppLog.d(TAG, "SET FRAME");
        frameView.setImageBitmap(bitmap);
        int newWidth = CanvasSize.size;
        int newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
        if (newHeight > frameView.getHeightFrameView() && frameView.getHeightFrameView() != 0) {
            newHeight = frameView.getHeightFrameView();
            newWidth = bitmap.getWidth() * newHeight / bitmap.getHeight();
        }
        setLayoutSize(newWidth, newHeight);
        setStickerSize(newWidth, newHeight);
        setCollageBackgroundSize(newWidth, newHeight);
        frameWidth = newWidth;
        collageHeight = newHeight;
        refreshFilter();
        managerCollage.setViewSize(newWidth, newHeight);
    }

    private int frameWidth = 0;

    /**
     * Only this setter requests a layout; the sticker and background setters just change their
     * params, which take effect at the next layout pass.
     */
    private void setLayoutSize(int width, int height) {
        layoutZoom.getLayoutParams().width = width;
        layoutZoom.getLayoutParams().height = height;
        layoutZoom.requestLayout();
    }

    private void setStickerSize(int width, int height) {
        stickerView.getLayoutParams().width = width;
        stickerView.getLayoutParams().height = height;
    }

    @SuppressLint("WrongConstant")
    private void setCollageBackgroundSize(int width, int height) {
        viewBackgroundCollage.getLayoutParams().width = width;
        viewBackgroundCollage.getLayoutParams().height = height;
        viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * A pattern background (isSingle false) is tiled across the view with REPEAT on both axes. The
     * same tiling is rendered into a bitmap of the view's size so managerCollage gets the same
     * picture. A single-image background is scaled to the canvas size and used untiled by both,
     * and the method returns early.
     */
    private void applyBackgroundBitmap(Bitmap bitmap, boolean isSingle) {
        exitToMenu = false;
        if (!isSingle) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setTileModeX(Shader.TileMode.REPEAT);
            drawable.setTileModeY(Shader.TileMode.REPEAT);
            viewBackgroundCollage.setBackground(drawable);
            // Width and height come from the view's last layout, so the rendered bitmap matches
            // the view only after it has been measured.
            int w = viewBackgroundCollage.getWidth();
            int h = viewBackgroundCollage.getHeight();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        } else {
            bitmap = AdsManager.getInstance().scaleBitmap(bitmap, CanvasSize.size, CanvasSize.size);
            managerCollage.setBackgroundBitmapCollage(bitmap);
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            viewBackgroundCollage.setBackground(drawable);
            AppLog.d(TAG, "Blur for background");
            return;
        }
        managerCollage.setBackgroundBitmapCollage(bitmap);
    }

    // Restore configurations for Collage
    private void restoreCollageState(Bundle bundle) {
        exitToMenu = false;
        setEnableTouch(false);

        gridStyle = bundle.getInt("BUNDLE_KEY_GRID_STYLE");
        imageIndex = bundle.getInt("BUNDLE_KEY_IMAGE_INDEX");
        listImagePick = bundle.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");

        listLayout = new ListLayout(this, mainView, gridStyle);
        managerCollage.setupCollage(this, CanvasSize.size, listImagePick, 0, 1,
                CollageMode.PHOTO_COLLAGE, PhotoEditorActivity.this);
        borderLayout = new BorderLayout(this, mainView);
        int maxAlpha = 100;
        if (listImagePick.size() == 1) {
            maxAlpha = 200;
            singleImageBitmap = BitmapFactory.decodeFile(listImagePick.get(0));
            singleImageBitmap = AdsManager.getInstance().scaleBitmap(singleImageBitmap, CanvasSize.size / 2, CanvasSize.size / 2);
            borderLayout.reset();
        }
        borderLayout.setProgress(managerCollage.getCorner(), managerCollage.getSpace(), 100);
        borderLayout.setMaxProgress(managerCollage.getMaxProgressCorner(), managerCollage.getMaxProgressSpace(), maxAlpha);
        AppLog.d(TAG, "managerCollage.getCorner() = " + managerCollage.getCorner());
        AppLog.d(TAG, "managerCollage.getSpace() = " + managerCollage.getSpace());
        AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>");

        loadDoneCallback = new CollageLoadCallback();
    }

    // Handle blur effect >>>>
    private void handleBlurResult(Intent data) {
        exitToMenu = false;
        photoEdited = false;
        listFilter.rescaleApplied();
        pathFileEditor = data.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        loadPhotoFromPath(pathFileEditor, false);
        AppLog.i(TAG, "PHOTO APPLIED BLUR: " + pathFileEditor);
        resetZoom();
    }

    /**
     * Reached with request code 112. The effects result replaces the photo at full size and counts
     * as an unedited base for the next effect.
     */
    private void handleEffectResult(Intent data) {
        exitToMenu = false;
        pathFileEditor = data.getStringExtra(FilterEffectsActivity.EXTRA_RESULT_PATH);
        loadPhotoFromPath(pathFileEditor, false);
        photoEdited = false;
        resetZoom();
        AppLog.i(TAG, "PHOTO APPLIED EFFECTS: " + pathFileEditor);
    }

    /**
     * Reached with request code 111. The cropped file replaces the photo at full size.
     */
    private void handleCropResult(Intent data) {
        exitToMenu = false;
        photoEdited = false;
        pathFileEditor = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        loadPhotoFromPath(pathFileEditor, false);
        resetZoom();
        AppLog.i(TAG, "PHOTO CROP RESULT: " + pathFileEditor);
    }

    // Rotate or flip the main photo
    private void applyEditAction(EditAction action) {
        photoEdited = true;
        if (currentScale > 1) {
            resetZoom();
            // 0 stands for "not zoomed" here; only the test above, which checks for a scale over
            // 1, reads it.
            currentScale = 0;
        }

        AdsManager.getInstance().runTask(
                new TaskCallback() {
                    Bitmap result;

                    @Override
                    public void onProcess(boolean isRunning) {
                        Bitmap src = photoBitmap.copy(photoBitmap.getConfig(), true);
                        Matrix matrix = new Matrix();
                        switch (action) {
                            case ROTATE:
                                matrix.setRotate(90);
                                break;
                            case FLIP_H:
                                matrix.postScale(-1.0f, 1.0f);
                                break;
                            case FLIP_V:
                                matrix.postScale(1.0f, -1.0f);
                                break;
                            default:
                                break;
                        }
                        if (src != null) {
                            result = Bitmap.createBitmap(src, 0, 0,
                                    src.getWidth(), src.getHeight(), matrix, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        loadPhotoBitmap(result);
                        showStickerToolsBar(false);
                    }
                },
                new TaskAddedListener() {
                    @Override
                    public void onTaskAdded(ImageTask task) {
                        pendingTasks.add(task);
                    }
                });
    }

    /**
     * A downloaded filter becomes the preview in listFilter and is immediately fitted to the
     * current target by refreshFilter, then shown.
     */
    private void setFilterBitmap(Bitmap bitmap) {
        listFilter.setPreviewBitmap(bitmap);
        photoFilter.setImageBitmap(bitmap);
        refreshFilter();
        showFilterView(true);
    }

    // Handle photo for filter >>>>
    public boolean hasFilterBitmap() {
        return listFilter != null && listFilter.isFullSize();
    }

    /**
     * Records x as currentScale and passes it to layoutZoom as its last scale, alongside scaling
     * the view on both axes.
     */
    private void applyViewScale(View zoomView, float x, float y) {
        currentScale = x;
        zoomView.setScaleX(x);
        zoomView.setScaleY(y);
        layoutZoom.setLastScale(x);
    }

    /**
     * Each run moves the view's scale by 0.05, toward 8 when zoomType is 1 or toward 1 when it is
     * 0. Past a limit the scale is pinned: above 8, x is set back to 8 while y stays; at or below
     * 1, x is set to 1. For example, 7.98 steps to 8.03, and the next run pins x to 8. Y moves by
     * the same step as x.
     */
    private Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            zoomStep = zoomType == 1 ? 0.05f : (-0.05f);
            View zoomView = getZoomView();
            float currX = zoomView.getScaleX();
            float currY = zoomView.getScaleY();

            AppLog.v(TAG, "ZOOM X:" + currX);
            AppLog.v(TAG, "ZOOM TYPE:" + zoomType);
            if (zoomType == 1) {
                float maxX = 8.0f;
                if (currX > maxX) {
                    applyViewScale(zoomView, maxX, currY);
                } else if (currX < maxX) {
                    applyViewScale(zoomView, currX + zoomStep, currY + zoomStep);
                }
            } else {
                float minX = 1.0f;
                if (currX <= minX) {
                    applyViewScale(zoomView, minX, currY);
                } else if (currX > minX) {
                    applyViewScale(zoomView, currX + zoomStep, currY + zoomStep);
                }
            }
            // The runnable reposts itself even at a limit. Only the touch-up branch in onZoomIn or
            // onZoomOut, or onDestroy, ends the repeat.
            scheduleZoom();
        }
    };


    /**
     * Showing the tools also syncs the alpha seek bar to the selected sticker. The alpha is read
     * through current.e() with getAlpha on API 19 and up, and through PermissionUtils below that.
     * Showing also hides the top tools.
     */
    private void showStickerTools(boolean visibility) {
        setStickerIconsVisible(visibility);
        if (visibility) {
            newyear.xiaopo.flying.sticker.f current = stickerView.getCurrentSticker();
            if (current != null) {
                int alpha;
                if (FileUtils.sdkVersion() >= 19) {
                    alpha = current.e().getAlpha();
                } else {
                    alpha = PermissionUtils.getDrawableAlpha(current.e());
                }
                seekBarAlphaForStickerView.setProgress(alpha);
            }
        }
        if (visibility) {
            showToolOnTop(false);
        }
    }

    /**
     * Handles and border are toggled together, and ToolsSticker's shown state follows;
     * onBackPressed and onDoneAction check that state. toolsSticker is null before initTools.
     */
    private void setStickerIconsVisible(boolean visibility) {
        stickerView.setShowIcons(visibility);
        stickerView.setShowBorder(visibility);
        stickerView.postInvalidate();
        if (toolsSticker != null) {
            toolsSticker.setShown(visibility);
        }
    }

    /**
     * In editor mode, the filter overlay is re-rendered and made visible whether the bar opens or
     * closes.
     */
    private void showStickerToolsBar(boolean visibility) {
        if (toolsSticker != null) {
            toolsSticker.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        if (editorType == EditorType.PHOTO_EDITOR) {
            showFilterView(false);
        }
    }

    /**
     * Runs on the UI thread, so callers on any thread may use it.
     */
    private void showMainPhotoTools(final boolean visibility) {
        AppLog.i(TAG, "showMainPhotoTools: " + visibility);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    toolsBottom.show(ToolsMode.FOR_PHOTO_EDITOR);
                } else {
                    toolsBottom.hide();
                }
            }
        });
    }

    public void showToolOnTop(boolean visibility) {
        AppLog.i(TAG, "======>> showToolOnTop: " + visibility);
        toolsTop.setToolsVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public synchronized void onToolsBottomVisibility(int visibility) {
        AppLog.i(TAG, " ======>> OnShowHideLayoutToolsBottom: " + visibility);
        if (visibility == View.GONE) {
            if (managerCollage != null) {
                if (editorType == EditorType.PHOTO_COLLAGE) {
                    managerCollage.updateSelection(false);
                    managerCollage.setCollageItemContainerIsSelected(null);
                }
            }
            boolean value = !toolsSticker.isShown();
            if (value) {
                showToolOnTop(true);
                return;
            }
        }
        showToolOnTop(false);
    }


    /**
     * The picker allows 1 to 9 images. action is kept in pickAction because onActivityResult,
     * under request 110, receives no other copy of it. The status bar colour is changed before the
     * picker opens.
     */
    private void openPickImage(int action) {
        FileUtils.setStatusBarColor(this, R.color.bg_bar_top_extends);
        pickAction = action;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", pickAction);
        startActivityForResult(intent, 110);
    }

    // Load the main photo, reduced to the screen size when requested
    private void loadPhotoFromPath(String filePath, boolean restartZoom) {
        if (restartZoom) {
            String path = AppConstants.TEMP_DIR;
            FileUtils.createDir(path);
            pathFileEditor = path + "photo_main.jpg";
            try {
                reduceAndSaveBitmap(filePath, pathFileEditor, 85);
                loadPhotoBitmap(BitmapFactory.decodeFile(pathFileEditor));
                AppLog.i(TAG, "PHOTO IS REDUCE DONE");
                return;
            } catch (OutOfMemoryError ome) {
                ome.printStackTrace();
            }
        }
        // Also the recovery path after an OutOfMemoryError in the reduction above.
        Bitmap originBitmap = BitmapFactory.decodeFile(filePath);
        originBitmap = FileUtils.fixOrientation(originBitmap, filePath);
        loadPhotoBitmap(originBitmap);
        AppLog.d(TAG, "FIX ORIGIN SIZE: " + originBitmap.getByteCount());
    }

    /**
     * The target size comes from the screen with its axes swapped: the image height is fitted to
     * the screen width and its width to the screen height. On a 1080x1920 screen, a 4000x3000
     * photo (ratio 1.33, below 1.78) becomes 4000*1080/3000 = 1440 wide and 1080 high. A 4000x2000
     * photo (ratio 2) becomes 2000*1920/4000 = 960 high and 1920 wide. Images within both limits
     * keep their size. A zero height or screen width skips everything, and no file is written.
     */
    public void reduceAndSaveBitmap(String input, String output, int qualityPercent) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input, options);
        int height = options.outHeight;
        int width = options.outWidth;
        DisplayMetrics metrics = FileUtils.getDisplayMetrics();
        float destWidth = metrics.widthPixels;
        float destHeight = metrics.heightPixels;

        if (height != 0 && destWidth != 0) {
            float sourceRatio = (float) width / height;
            float destRatio = destHeight / destWidth;
            float sourceHeight = height;
            if (sourceHeight > destWidth || width > destHeight) {
                if (sourceRatio < destRatio) {
                    width = (int) (width * (destWidth / sourceHeight));
                    height = (int) destWidth;
                } else {
                    if (sourceRatio > destRatio) {
                        height = (int) (sourceHeight * (destHeight / width));
                    } else {
                        height = (int) destWidth;
                    }
                    width = (int) destHeight;
                }
            }
            // The decode is subsampled toward the target first, then drawn with filtering to
            // exactly width by height.
            options.inSampleSize = calculateSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap rawPhoto = BitmapFactory.decodeFile(input, options);
            Bitmap resized = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // After the real decode, options.outWidth and outHeight hold the decoded size, so
            // these ratios stretch it onto the target. Scaling about the centre while drawing the
            // image centred there fills the bitmap edge to edge. The two ratios can differ
            // slightly because the sample factor is rounded.
            float ratioX = width / (float) options.outWidth;
            float ratioY = height / (float) options.outHeight;
            float middleX = width / 2.0f;
            float middleY = height / 2.0f;
            Matrix ma = new Matrix();
            ma.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(resized);
            canvas.setMatrix(ma);
            canvas.drawBitmap(rawPhoto, middleX - rawPhoto.getWidth() / 2, middleY - rawPhoto.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            // The EXIF turn is applied after resizing, so a ROTATE_90 photo sized 1440x1080 is
            // saved upright as 1080x1440. Orientations other than 90, 180 and 270 keep the
            // identity matrix.
            try {
                ExifInterface ei = new ExifInterface(input);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                AppLog.i(TAG, "Exif: " + orientation);
                Matrix ma1 = new Matrix();
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        ma1.postRotate(90);
                        AppLog.i(TAG, "Exif: " + orientation);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        ma1.postRotate(180);
                        AppLog.i(TAG, "Exif: " + orientation);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        ma1.postRotate(270);
                        AppLog.i(TAG, "Exif: " + orientation);
                        break;
                }
                resized = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(), ma1, true);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Written as JPEG at qualityPercent; the stream is closed in finally whether or not
            // compress succeeded.
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(output);
                resized.compress(Bitmap.CompressFormat.JPEG, qualityPercent, out);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * -1 until a mode sets it. Editor mode uses 1, collage mode reads it from extras, and frame
     * mode reads it from AdapterConstants.
     */
    private int gridStyle = -1;
    private LoadDoneCallback loadDoneCallback;
    /**
     * Last requested background; setBackgroundPath skips the same value again unless forced.
     * lastFrame plays the same role for setFramePath, without a force option.
     */
    private String lastBackground = "";
    private String lastFrame = "";

    private String timeStamp = "" + System.currentTimeMillis();

    /**
     * Stores the bitmap at once, then lets a task show it in photoMain and refit the filter
     * through PhotoLoadCallback. Readers of photoBitmap therefore see the new bitmap before it is
     * displayed.
     */
    private void loadPhotoBitmap(Bitmap bitmap) {
        AppLog.i(TAG, "loadPhotoBitmap");
        photoBitmap = bitmap;
        AdsManager.getInstance().runTask(new PhotoLoadCallback());
    }

    @SuppressLint("WrongConstant")
    public void showFilterView(boolean reset) {
        if (photoFilter != null && !reset) {
            Bitmap mBitmap;
            int bw;
            int bh;
            if (editorType == EditorType.PHOTO_EDITOR) {
                mBitmap = listFilter.getBaseBitmap();
                bw = photoBitmap.getWidth();
                bh = photoBitmap.getHeight();
            } else {
                mBitmap = listFilter.getBaseBitmap();
                bw = layoutZoom.getLayoutParams().width;
                bh = layoutZoom.getLayoutParams().height;
            }
            Bitmap result = Bitmap.createScaledBitmap(mBitmap, bw, bh, true);
            photoFilter.setImageBitmap(result);
        } else {
            exitToMenu = false;
        }
        photoFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Covers the target area with the preview filter. It scales the filter to the target width; if
     * that is too short, it scales to the target height instead. It then crops the centre to the
     * exact target. The target is the photo size in editor mode, frameWidth by collageHeight in
     * frame mode, and the square canvas in collage mode. Example: a 1080x1080 target and an
     * 800x600 filter give 1080x810, too short, so 1440x1080. A 1440x1080 scaled result is cropped
     * from left 180, top 0.
     */
    public void refreshFilter() {
        if (listFilter != null) {
            int width;
            int height;
            if (editorType == EditorType.PHOTO_EDITOR) {
                width = photoBitmap.getWidth();
            } else {
                width = CanvasSize.size;
            }
            if (editorType == EditorType.PHOTO_EDITOR) {
                height = photoBitmap.getHeight();
            } else {
                height = CanvasSize.size;
            }
            if (editorType == EditorType.PHOTO_FRAME) {
                width = frameWidth;
                height = collageHeight;
            }
            Bitmap bitmapFilter = listFilter.getPreviewBitmap();
            if (bitmapFilter != null) {
                AppLog.d(TAG, "bitmapFilter  [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                float newWidth = width;
                float newHeight = bitmapFilter.getHeight() * newWidth / bitmapFilter.getWidth();
                if (newHeight < height) {
                    newHeight = height;
                    newWidth = bitmapFilter.getWidth() * newHeight / bitmapFilter.getHeight();
                }
                AppLog.d(TAG, "new  [" + newWidth + "][" + newHeight + "]");
                bitmapFilter = AdsManager.getInstance().scaleBitmap(bitmapFilter, (int) newHeight, (int) newWidth);
                float newLeft = (bitmapFilter.getWidth() - width) / 2f;
                float newTop = (bitmapFilter.getHeight() - height) / 2f;
                AppLog.d(TAG, "Position  [" + newLeft + "][" + newTop + "]");
                bitmapFilter = Bitmap.createBitmap(bitmapFilter, (int) newLeft, (int) newTop, width, height);
                AppLog.d(TAG, "bitmapFilter final [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                AppLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                photoFilter.setImageBitmap(bitmapFilter);
            }
        }
    }

    /**
     * Created in initTools, so null until the load task completes; refreshFilter, hasFilterBitmap
     * and onDestroy check for that.
     */
    private ListFilter listFilter;
    /**
     * Editor mode starts with back leading straight to the menu and zoom touch enabled; grid style
     * 1 and index 0 are fixed for this mode. A missing path extra reads as the given default.
     */
    private void restoreEditorState(Bundle bundle) {
        exitToMenu = true;
        setEnableTouch(true);
        gridStyle = 1;
        imageIndex = 0;
        pathFileEditor = bundle.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        AppLog.d(TAG, "pathFileEditor = " + pathFileEditor);
        setupZoom();
    }

    /**
     * Last known photo zoom, from button zoom or the scale gesture; applyEditAction resets the
     * zoom when this exceeds 1.
     */
    private float currentScale = 0;

    /**
     * The pinch tutorial is shown only in editor mode; the change is posted to the UI thread
     * because onCreate calls this from its load task's work step.
     */
    private void runTutorialZoom(final boolean value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value) {
                    photoTutZoom.show();
                } else {
                    photoTutZoom.hide();
                }
            }
        });
    }

    @Override
    public void onFilterSelected(int index) {
        if (canApply) {
            final String url = ServerConfig.FILTER_PATH + index + ".png";
            downloadAndApply(url, ImageTarget.FILTER);
        }
    }

    @Override
    public void showFrameList() {
        listFrame.setListVisibility(View.VISIBLE);
    }

    @Override
    public void showCollageList() {
        listLayout.setListVisibility(View.VISIBLE);
    }

    @Override
    public void showBackgroundList() {
        listBackground.setListVisibility(View.VISIBLE);
    }

    /**
     * The zoom is reset and the top tools hidden before the filter list opens over the photo.
     */
    @Override
    public void showFilterList() {
        resetZoom();
        listFilter.setListVisibility(View.VISIBLE);
        toolsTop.setToolsVisibility(View.GONE);
    }

    @Override
    public void onEditTextAction() {
        // Handles are hidden before the text dialog opens.
        setStickerIconsVisible(false);
        showInputTextDialog();
    }

    @Override
    public void onSaveAction() {
        savePhoto();
    }

    @Override
    public void onPermissionBlur() {
        if (AdsManager.getInstance().checkPermission(PhotoEditorActivity.this,
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            applyFilterEffect(ImageEffectType.BLUR, ".tmp_photo_filter.jpg");
        } else {
            AdsManager.getInstance().requestPermission(PhotoEditorActivity.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    103);
        }

    }

    @Override
    public void onPermissionEffect() {
        if (AdsManager.getInstance().checkPermission(PhotoEditorActivity.this,
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            applyFilterEffect(ImageEffectType.EFFECT, ".tmp_photo.jpg");
        } else {
            AdsManager.getInstance().requestPermission(PhotoEditorActivity.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    112);
        }
    }

    /**
     * Writes the image to pass on into TEMP_DIR. For BLUR it saves the stickerView capture when a
     * full-size filter is applied, otherwise photoBitmap. For EFFECT, an unedited photo reuses
     * pathFileEditor with no write, and an edited one is saved first. Only EFFECT then opens
     * FilterEffectsActivity with request 112; BLUR ends after writing the file. Loading is
     * dismissed whether or not the write succeeded.
     */
    private void applyFilterEffect(ImageEffectType type, final String tempPath) {
        AdsManager.getInstance().attach(PhotoEditorActivity.this);
        AdsManager.getInstance().runTask(
                new TaskCallback() {
                    String path;
                    boolean ok = false;

                    @Override
                    public void onProcess(boolean isRunning) {
                        String tempDir = AppConstants.TEMP_DIR;
                        FileUtils.createDir(tempDir);
                        path = tempDir + tempPath;
                        if (type == ImageEffectType.BLUR) {
                            if (!hasFilterBitmap()) {
                                ok = saveBitmapTo(path, photoBitmap);
                            } else {
                                ok = saveBitmapTo(path, captureStickers());
                            }
                        } else if (type == ImageEffectType.EFFECT) {
                            if (!photoEdited) {
                                ok = true;
                                path = pathFileEditor;
                            } else {
                                ok = FileUtils.saveBitmap(photoBitmap, path);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (ok) {
                            if (type != ImageEffectType.BLUR) {
                                FilterEffectsActivity.startForResult(PhotoEditorActivity.this, path, 112);
                            }
                        }
                        AdsManager.getInstance().dismissLoading();
                    }
                },
                new TaskAddedListener() {
                    @Override
                    public void onTaskAdded(ImageTask task) {
                        pendingTasks.add(task);
                    }
                });
    }

    private boolean saveBitmapTo(String path, Bitmap bitmap) {
        return FileUtils.saveBitmap(bitmap, path);
    }

    /**
     * Exports the stickerView capture when a full-size filter is applied, otherwise photoBitmap
     * alone. On success, the saved-photo screen is opened from the work step through
     * showSavedMessage. After completion, the output file is passed to PermissionUtils.scanFile.
     */
    private void saveEditedImage(final String outputPath) {
        AdsManager.getInstance().attach(PhotoEditorActivity.this);
        AdsManager.getInstance().runTask(
                new TaskCallback() {
                    boolean result;

                    @Override
                    public void onProcess(boolean isRunning) {
                        if (hasFilterBitmap()) {
                            Bitmap finalBitmap = captureStickers();
                            result = FileUtils.saveBitmap(finalBitmap, outputPath);
                        } else {
                            result = FileUtils.saveBitmap(photoBitmap, outputPath);
                        }

                        if (result) {
                            showSavedMessage(outputPath);
                        }
                    }

                    @Override
                    public void onComplete() {
                        AdsManager.getInstance().dismissLoading();
                        PermissionUtils.scanFile(PhotoEditorActivity.this, outputPath);
                    }
                },
                new TaskAddedListener() {
                    @Override
                    public void onTaskAdded(ImageTask task) {
                        pendingTasks.add(task);
                    }
                });
    }

    /**
     * The collage captures run before the task starts. The border view's scaleX is set to 0 so
     * rootCollage is captured without it; the scale is then restored and the border is captured
     * alone. In the task, the border capture is scaled by the saved scales and the collage's
     * scale, centred on the canvas capture, and the sticker capture is drawn on top at 0,0. For
     * example, a 1080-wide canvas and a 900-wide border put the border at left 90. Frame mode
     * instead captures layoutZoom inside the task.
     */
    private void saveCollageImage(final String outputPath) {
        if (editorType == EditorType.PHOTO_COLLAGE) {
            savedScaleX = managerCollage.getViewBorder().getScaleX();
            savedScaleY = managerCollage.getViewBorder().getScaleY();
            managerCollage.getViewBorder().setScaleX(0f);
            canvasBitmap = PermissionUtils.captureView(rootCollage);
            managerCollage.getViewBorder().setScaleX(savedScaleX);
            viewBorderBitmap = PermissionUtils.captureView(managerCollage.getViewBorder());
        }

        AdsManager.getInstance().attach(PhotoEditorActivity.this);
        AdsManager.getInstance().runTask(
                new TaskCallback() {
                    boolean result;

                    @Override
                    public void onProcess(boolean isRunning) {
                        if (editorType == EditorType.PHOTO_COLLAGE) {
                            Matrix matrix = new Matrix();
                            matrix.postScale(savedScaleX, savedScaleY);
                            float collageScale = managerCollage.getScaleX();
                            viewBorderBitmap = Bitmap.createBitmap(viewBorderBitmap,
                                    0, 0, viewBorderBitmap.getWidth(), viewBorderBitmap.getHeight(), matrix, true);
                            viewBorderBitmap = AdsManager.getInstance().scaleBitmap(viewBorderBitmap,
                                    (int) (viewBorderBitmap.getHeight() * collageScale),
                                    (int) (viewBorderBitmap.getWidth() * collageScale));
                            Bitmap finalBitmapStickers = PermissionUtils.captureView(stickerView);
                            Canvas canvas = new Canvas(canvasBitmap);
                            Paint paint = new Paint();
                            canvas.drawBitmap(viewBorderBitmap,
                                    (canvasBitmap.getWidth() / 2) - (viewBorderBitmap.getWidth() / 2),
                                    (canvasBitmap.getHeight() / 2) - (viewBorderBitmap.getHeight() / 2), paint);
                            canvas.drawBitmap(finalBitmapStickers, 0, 0, paint);
                        } else {
                            canvasBitmap = PermissionUtils.captureView(layoutZoom);
                        }
                        result = FileUtils.saveBitmap(canvasBitmap, outputPath);
                        if (result) {
                            showSavedMessage(outputPath);
                        }

                    }

                    @Override
                    public void onComplete() {
                        AdsManager.getInstance().dismissLoading();
                        PermissionUtils.scanFile(PhotoEditorActivity.this, outputPath);
                    }
                },
                new TaskAddedListener() {
                    @Override
                    public void onTaskAdded(ImageTask task) {
                        pendingTasks.add(task);
                    }
                });

    }

    /**
     * Posts to the UI thread so the save task can call it from its work step; touch is blocked
     * only while the saved-photo activity is started.
     */
    private void showSavedMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                openSavedPhoto(message);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    private void setEnableTouch(boolean value) {
        layoutZoom.setEnableTouch(value);
    }

    /**
     * After a save, back leads straight to the menu again.
     */
    private void openSavedPhoto(String path) {
        exitToMenu = true;
        Intent intent = new Intent(this, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
        startActivity(intent);
    }

    /**
     * Reads the photo path and the frame folder and number from extras, loads grid style and index
     * from AdapterConstants, and builds the frame list. The bitmap is decoded here. managerCollage
     * setup and setFrameBitmap run when the task finishes, and the decoded bitmap sets the initial
     * stage size.
     */
    private void restoreFrameState(Bundle bundle) {
        exitToMenu = false;
        setEnableTouch(false);
        pathFileFrame = bundle.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        folderName = bundle.getString("foldername", "");
        frameNumber = bundle.getString("framenumber", "");

        readStickerIds();
        listFrame = new ListFrame(this, mainView, frameItems, folderName, frameNumber);

        final Bitmap bitmap = BitmapFactory.decodeFile(pathFileFrame);
        AdsManager.getInstance().runTask(new OnFinishCallback() {
            @Override
            public void onFinish() {
                managerCollage.setupCollage(PhotoEditorActivity.this, CanvasSize.size, listImagePick,
                        gridStyle, imageIndex,
                        CollageMode.PHOTO_FRAME,
                        PhotoEditorActivity.this);
                setFrameBitmap(bitmap);
            }
        });
        AppLog.d(TAG, "pathFileFrame = " + pathFileFrame);
        AppLog.d(TAG, "bitmap.getWidth() = " + bitmap.getWidth());
        AppLog.d(TAG, "bitmap.getHeight() = " + bitmap.getHeight());
    }

    /**
     * Blocks further downloads through canApply until the load ends. A loaded bitmap goes to the
     * filter, the background or the frame, according to target. onDone hides loading, unblocks,
     * and shows ErrorDialog through a task. onError only asks AdsManager to show an interstitial.
     */
    private void downloadAndApply(String url, final ImageTarget target) {
        canApply = false;
        loadRemoteImage(url, new ImageLoadCallback() {
            @Override
            public void onDone() {
                AdsManager.getInstance().hideLoading();
                canApply = true;
                AdsManager.getInstance().runTask(new ErrorDialogCallback());
            }

            class ErrorDialogCallback implements OnFinishCallback {
                @Override
                public void onFinish() {
                    ErrorDialog.show(PhotoEditorActivity.this);
                }
            }

            @Override
            public void onProgress(int percentage) {
                AdsManager.getInstance().setProgress(percentage);
            }

            @Override
            public void onLoaded(Bitmap bitmap) {
                if (target == ImageTarget.FILTER) {
                    setFilterBitmap(bitmap);
                } else if (target == ImageTarget.BACKGROUND) {
                    applyBackgroundBitmap(bitmap, false);
                } else if (target == ImageTarget.FRAME) {
                    setFrameBitmap(bitmap);
                }
                AdsManager.getInstance().hideLoading();
                canApply = true;
            }

            @Override
            public void onError(String tmp) {
                AdsManager.getInstance().showInterstitial(PhotoEditorActivity.this);
            }
        }, target);
    }

    /**
     * callback.onError is called before the load starts, so every download begins with the
     * interstitial request. The overload that takes a failure argument reports onDone, and the one
     * with a bitmap reports onLoaded. b(...) starts downloadAndApply again for the same URI and
     * target. Progress is current over total times 100; for example, 512 of 2048 gives 25.
     */
    private void loadRemoteImage(final String url, final ImageLoadCallback callback, final ImageTarget target) {
        callback.onError(url);
        ImageLoaderHelper.load(this, url,
                new ImageLoadListener(ImageLoaderHelper.createTarget(this, url)) {
                    @Override
                    public void a(String imageUri, View view) {

                    }

                    @Override
                    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
                        callback.onDone();
                    }

                    @Override
                    public void a(String imageUri, View view, Bitmap bitmap) {
                        callback.onLoaded(bitmap);
                    }

                    @Override
                    public void b(String imageUri, View view) {
                        downloadAndApply(imageUri, target);
                    }
                },
                new com.c.a.b.f.b_2() {
                    @Override
                    public void a(String imageUri, View view, int current, int total) {
                        float progress = (float) current / total;
                        progress = 100f * progress;

                        callback.onProgress((int) progress);
                    }
                });
    }

    /**
     * Completes loadPhotoBitmap: shows photoBitmap and, once the filter list exists, refits the
     * filter to the new photo size.
     */
    class PhotoLoadCallback implements OnFinishCallback {
        @Override
        public void onFinish() {
            photoMain.setImageBitmap(photoBitmap);
            if (listFilter != null) {
                AppLog.i(TAG, "LIST FILTER IS SHOW >>>>>");
                refreshFilter();
            }
        }

    }

    /**
     * Grid style and image index are stored as strings in AdapterConstants; a non-numeric value
     * makes Integer.parseInt throw NumberFormatException.
     */
    private void readStickerIds() {
        gridStyle = Integer.parseInt(AdapterConstants.GRID_STYLE);
        imageIndex = Integer.parseInt(AdapterConstants.IMAGE_INDEX);
    }

    /**
     * Step that onCreate runs after initTools; only restoreCollageState sets one.
     */
    interface LoadDoneCallback {
        public void onDone();
    }

    /**
     * Collage mode has no frame, so frameView is removed and nulled, and the zoom layout,
     * background and sticker layer take the square canvas size. A single picked image becomes the
     * background, and its bitmap reference is then dropped; several images get a white background.
     */
    class CollageLoadCallback implements LoadDoneCallback {
        @Override
        public void onDone() {
            mainView.removeView(frameView);
            frameView = null;
            listBackground = new ListBackground(PhotoEditorActivity.this);
            AppLog.d(TAG, "pathList = " + listImagePick.toString());
            setLayoutSize(CanvasSize.size, CanvasSize.size);
            setCollageBackgroundSize(CanvasSize.size, CanvasSize.size);
            setStickerSize(CanvasSize.size, CanvasSize.size);

            if (listImagePick.size() == 1) {
                applyBackgroundBitmap(singleImageBitmap, true);
                singleImageBitmap = null;
            } else {
                setCollageBackgroundColor(Color.WHITE);
            }
        }
    }

    private ListBackground listBackground;
    private BorderLayout borderLayout;
    private ListLayout listLayout;
    private ListFrame listFrame;
    /**
     * Marks the next pick as the collage background; handlePickResult reads the flag.
     */
    public void openCollagePicker() {
        awaitingCollageImage = true;
        openPickImage(1);
    }

    @SuppressLint("WrongConstant")
    public void goToMenu() {
        Intent intent1 = new Intent(this, MenuActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        setContentView(R.layout.pf_activity_photo_editor);
        ButterKnife.bind(this);
        pendingTasks = new ArrayList<>();
        PrefUtils.putBoolean("isShowFullWhenActivityResult", true);
        editorHelper = new EditorHelper(this, null);
        editorType = EditorType.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();
        setupAd();
        if (extras != null) {
            AdsManager.getInstance().attach(this);
            AdsManager.getInstance().runTask(new TaskCallback() {

                @Override
                public void onComplete() {
                    initTools();
                    if (loadDoneCallback != null) {
                        loadDoneCallback.onDone();
                    }
                    AdsManager.getInstance().dismissLoading();
                }

                @Override
                public void onProcess(boolean isRunning) {
                    firstTab = (StickerTab) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    sortTab = extras.getBoolean("IS_SORT_TAB", false);
                    editorType = (EditorType) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    if (editorType == EditorType.PHOTO_EDITOR) {
                        restoreEditorState(extras);
                        runTutorialZoom(true);
                    } else if (editorType == EditorType.PHOTO_COLLAGE) {
                        restoreCollageState(extras);
                        runTutorialZoom(false);
                    } else if (editorType == EditorType.PHOTO_FRAME) {
                        restoreFrameState(extras);
                        runTutorialZoom(false);
                    }
                    AppLog.d(TAG, "typePhotoEditor = " + editorType);
                    AppLog.d(TAG, "totalCollageItemContainer = " + gridStyle);
                    AppLog.d(TAG, "indexDefineCollage = " + imageIndex);
                }
            }, new TaskAddedCallback());
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode != 103) {
                switch (requestCode) {
                    case 109:
                        if (Build.VERSION.SDK_INT >= 19) {
                            handleStickerResult(data);
                        }
                        break;
                    case 110:
                        handlePickResult(data, pickAction);
                        break;
                    case 111:
                        handleCropResult(data);
                        break;
                    case 112:
                        handleEffectResult(data);
                        break;
                    default:
                        break;
                }
            } else {
                handleBlurResult(data);
            }
        }
        awaitingCollageImage = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editorHelper.destroy();
        handler.removeCallbacks(zoomRunnable);
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
        }
        for (ImageTask task : pendingTasks) {
            if (task != null) {
                task.cancel(true);
            }
        }
        pendingTasks.clear();
        if (listFilter != null) {
            listFilter.cancelLoad();
        }
        if (listLayout != null) listLayout.cancelLoad();
    }

    /**
     * 1 grows and 0 shrinks; onZoomIn and onZoomOut set it before zoomRunnable reads it.
     */
    private int zoomType = 1;

    @Override
    public void onPause() {
        super.onPause();
        editorHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        editorHelper.resume();
    }

    @Override
    public void onReplacePhoto() {
        showMainPhotoTools(false);
        openPickImage(1);
    }

    /**
     * Accepts strings that Color.parseColor understands, such as "#RRGGBB"; an unknown string
     * makes it throw IllegalArgumentException.
     */
    public void setBackgroundColorCode(String color) {
        exitToMenu = false;
        setCollageBackgroundColor(Color.parseColor(color));
    }

    /**
     * Blocked while another download runs; force repeats a download of the same path.
     */
    public void setBackgroundPath(String path, boolean force) {
        if (!canApply) {
            return;
        }
        if (force || !lastBackground.equals(path)) {
            lastBackground = path;
            downloadAndApply(lastBackground, ImageTarget.BACKGROUND);
        }
    }

    @Override
    public void onCollageTouched(boolean isItemSelected) {
        AppLog.i(TAG, "COLLAGE TOUCHED!");
        showStickerToolsBar(false);
        showStickerTools(false);
        showToolOnTop(false);
        if (!isItemSelected) {
            toolsBottom.show(ToolsMode.FOR_PHOTO_COLLAGE);
            if (listLayout != null) {
                listLayout.setListVisibility(View.GONE);
            }
            if (listFrame != null) {
                listFrame.setListVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onToolsBack() {
        toolsBottom.back();
    }

    @Override
    public void onAddSticker() {
        launchStickerPicker();
    }

    @Override
    public void onCornerChanged(int value) {
        exitToMenu = false;
        managerCollage.setCorner(value);
    }

    @Override
    public void onSpaceChanged(int value) {
        exitToMenu = false;
        managerCollage.setSpace(value);
    }

    @Override
    public void onBorderAlphaChanged(int value) {
        exitToMenu = false;
        managerCollage.setBorderAlpha(value);
    }

    /**
     * The visible background view and managerCollage both get the colour.
     */
    public void setCollageBackgroundColor(int color) {
        viewBackgroundCollage.setBackgroundColor(color);
        managerCollage.setBackgroundColorCollage(color);
    }

    @Override
    public void onPickImage() {
        openPickImage(1);
    }

    @Override
    public void onDeleteSticker() {
        if (editorType != EditorType.PHOTO_EDITOR) {
            setStickerIconsVisible(false);
            return;
        }
        if (currentSticker != null) {
            stickerView.b(currentSticker);
        }
    }

    @Override
    public void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onDoneAction() {
        if (toolsSticker.isShown()) {
            showStickerToolsBar(false);
            setStickerIconsVisible(false);
        }
        savePhoto();
    }

    /**
     * The dialog is created once and reused. Text arrives as a bitmap and becomes a fully opaque
     * sticker without the margin that image stickers get. Below API 19 it is not added, but the
     * zoom still resets.
     */
    public void showInputTextDialog() {
        if (inputTextDialog == null) {
            inputTextDialog = new DialogInputText(this, new InputTextCallback() {
                @Override
                public void onTextCreated(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            addStickerBitmap(bitmap, 255, true);
                        }
                        resetZoom();
                        exitToMenu = false;
                    }
                }
            });
        }
        inputTextDialog.showDialog();
        toolsSticker.setMode(ToolsSticker.Mode.TEXT);
    }

    public boolean isSortTab() {
        return sortTab;
    }

    public EditorType getEditorType() {
        return editorType;
    }

    public ToolsTop getToolsTop() {
        return toolsTop;
    }

    /**
     * Only in editor mode; applyStickers calls it after the stickers are merged into the photo.
     */
    public void refreshStickerView() {
        if (editorType == EditorType.PHOTO_EDITOR) {
            stickerView.f();
        }
    }


    /**
     * Receives stickerView's events. Unless stickerView.g() holds, a and b switch to sticker
     * editing: sticker bar and handles on, main photo tools and top tools off, currentSticker
     * updated. c and e do the same without the g() check. d clears currentSticker, then hides
     * either the whole sticker bar or only the handles.
     */
    class  StickerEventListener implements StickerView.a_2 {

        @Override
        public void b(newyear.xiaopo.flying.sticker.f sticker) {
            AppLog.i(TAG, "onStickerAdded");
            if (!stickerView.g()) {
                if (editorType == EditorType.PHOTO_EDITOR) {
                    // Editor mode also re-renders the filter overlay when this callback fires.
                    showFilterView(false);
                }
                showStickerToolsBar(true);
                currentSticker = stickerView.getCurrentSticker();
                if (Build.VERSION.SDK_INT >= 19) {
                    showStickerTools(true);
                }
                showMainPhotoTools(false);
                if (toolsTop.isToolsShown()) {
                    showToolOnTop(false);
                }
            }
        }

        @Override
        public void a(newyear.xiaopo.flying.sticker.f sticker) {
            AppLog.i(TAG, "onStickerTouchDown");
            if (!stickerView.g()) {
                AppLog.i(TAG, "SHOW STICKER TOOLS");
                showStickerToolsBar(true);
                currentSticker = stickerView.getCurrentSticker();
                if (Build.VERSION.SDK_INT >= 19) {
                    showStickerTools(true);
                }
                showMainPhotoTools(false);
                if (toolsTop.isToolsShown()) {
                    showToolOnTop(false);
                }
            }
        }


        @Override
        public void c(newyear.xiaopo.flying.sticker.f sticker) {
            currentSticker = stickerView.getCurrentSticker();
            if (Build.VERSION.SDK_INT >= 19) {
                showStickerTools(true);
            }
            showMainPhotoTools(false);
            if (toolsTop.isToolsShown()) {
                showToolOnTop(false);
            }
        }

        @Override
        public void d(newyear.xiaopo.flying.sticker.f sticker) {
            currentSticker = null;
            if (stickerView.g()) {
                showStickerToolsBar(false);
                if (toolsTop.isToolsShown()) {
                    showToolOnTop(false);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    showStickerTools(false);
                }
            }
        }

        @Override
        public void f(newyear.xiaopo.flying.sticker.f sticker) {

        }

        @Override
        public void e(newyear.xiaopo.flying.sticker.f sticker) {
            AppLog.i(TAG, "onStickerDragFinished: ");
            currentSticker = stickerView.getCurrentSticker();
            showStickerTools(true);
            showMainPhotoTools(false);
            if (toolsTop.isToolsShown()) {
                showToolOnTop(false);
            }
        }

        @Override
        public void g(newyear.xiaopo.flying.sticker.f sticker) {

        }

        @Override
        public void h(newyear.xiaopo.flying.sticker.f sticker) {

        }

    }

    @Override
    public void onLayoutItemClick(final int layoutType) {
        AppLog.d(TAG, "OnItemLayoutClick index = " + layoutType);
        AdsManager.getInstance().attach(PhotoEditorActivity.this);
        AdsManager.getInstance().runTask(new TaskCallback() {
            @Override
            public void onProcess(boolean isRunning) {
                exitToMenu = false;
                managerCollage.relayoutItems(layoutType);
            }

            @Override
            public void onComplete() {
                AdsManager.getInstance().dismissLoading();
                managerCollage.refreshContainers();
            }
        },
         new TaskAddedListener() {
            @Override
            public void onTaskAdded(ImageTask task) {
                pendingTasks.add(task);
            }
        });
    }

    /**
     * Named form of the task listener used by onCreate; records tasks so onDestroy can cancel
     * them.
     */
    class TaskAddedCallback implements TaskAddedListener {
        @Override
        public void onTaskAdded(ImageTask task) {
            pendingTasks.add(task);
        }
    }

    /**
     * Callbacks from layoutZoom. a() hides the sticker handles when the sticker tools are shown
     * and otherwise shows the main photo tools; it does nothing before initTools. b(float) saves
     * the layout's offsets and the scale. c(float) passes the scale to
     * stickerView.setZoomLayoutScale.
     */
    class ZoomListener implements newyear.xiaopo.flying.photo.a_2 {
        @Override
        public void a() {
            AppLog.i(TAG, "onTouchDown");
            if (toolsSticker == null) {
                return;
            }
            if (toolsSticker.isShown()) {
                if (Build.VERSION.SDK_INT >= 19) {
                    showStickerTools(false);
                }
            } else {
                showMainPhotoTools(true);
            }
        }

        @Override
        public void a(float scaleFactorX) {
            AppLog.i(TAG, "SCALE FACTOR X: " + scaleFactorX);
        }

        @Override
        public void b() {
        }

        @Override
        public void b(float scaleFactorX) {
            AppLog.i(TAG, "onScaleFinished: " + scaleFactorX);
            prevDx = layoutZoom.getPrevDx();
            prevDy = layoutZoom.getPrevDy();
            currentScale = scaleFactorX;
        }

        @Override
        public void c(float scaleFactor) {
            stickerView.setZoomLayoutScale(scaleFactor);
        }
    }
}
