/*
 * Edits a picture in one of three modes taken from the launch extras: PHOTO_EDITOR (one photo with
 * filter, overlay, scratch and filmy layers), PHOTO_COLLAGE (picked photos laid out by
 * managerCollage) and PHOTO_FRAME (a frame bitmap whose size sets every layer). onCreate binds
 * views and passes the extras to an async LoadCallback. Its onPostExecute builds the sticker icons
 * and tool panels that most other methods expect to exist. Child screens return through
 * onActivityResult, which reloads the image or a collage cell and clears saved. Saving runs
 * onSaveRequested, an optional interstitial, then saveImage's task; the "is_masking" preference
 * picks one of three sizing paths.
 */
package newyear.photo.frame.editor.frame;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.technozer.framemasking.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.PhotoShareActivity;

import adapters.EditorClickListener;
import app.ads.AdManager;
import app.core.AppConfig;
import app.core.AdHelper;
import app.core.AppConstants;
import app.core.AspectSaveTask;
import app.core.BitmapCollageAction;
import app.core.BitmapRotateTask;
import core.CollageLoadTask;
import app.core.CollageFrameAction;
import app.core.CollageSaveTask;
import app.core.CollageSaveTask2;
import core.CollageSize;
import app.core.Completion;
import app.core.CreateFrameListTask;
import app.core.DownloadProgressAction;
import core.DownloadProgressListener;
import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.StickerView;
import app.core.EditorCallback;
import app.core.EditorFrameCallback;
import app.core.EditorHost;
import app.core.EditorMode;
import app.core.FilterBitmapCallback;
import app.core.FilterData;
import app.core.FilterReadyCallback;
import app.core.FontLoadTask;
import app.core.FrameSelectionListener;
import app.core.FrameCategoryAdapter;
import core.GestureListener;
import app.core.ImageUtils;
import app.core.ImageFilterCallback;
import core.ImageViewProvider;
import app.core.LoadCallback;
import app.core.MediaSource;
import core.PhotoCallback;
import app.core.PhotoEditorHost;
import app.core.PickerImage;
import app.core.PickerOptions;
import app.core.SaveBitmapTask;
import core.SaveImageTask;
import core.SaveTempImageTask;
import app.core.ShowBitmapAction;
import app.core.ShowZoomTutorialTask;
import app.core.ToolsBottomTask;
import sticker.StickerIcon;
import app.core.StickerKind;
import app.core.StickerLibListener;
import app.core.StickerPickListener;
import core.StickerToolsVisibilityTask;
import core.StickerViewListener;
import app.core.EditTextDialogListener;
import app.core.FilterStyle;
import core.TextToolCallback;
import core.ToolsListener;
import app.core.UiTask;
import util.ViewUtils;
import core.ZoomListener;
import handlers.StickerDeleteHandler;
import newyear.libsticker.StickerActivityLibSticker;
import sticker.touch.StickerFlipRotateHandler;
import app.listeners.ActionClickListener;
import app.listeners.BaseActivity;
import app.listeners.DialogActionListener;
import app.listeners.DialogActionListener2;
import app.listeners.DialogCloseListener;
import app.listeners.DismissClickListener;
import logging.Logger2;
import network.NetworkUtils;
import app.permission.PermissionSettingsHelper;
import util.PrefUtils;
import premium.PremiumChecker;

/**
 * The activity is the one callback target for its parts: it is passed as the listener to image and
 * text sticker views, to managerCollage.init, to the tool panels and to every async task, and
 * those reach its public fields directly rather than through accessors.
 */
public class PhotoEditorActivity extends BaseActivity implements Completion, TextToolCallback, PhotoCallback,
        StickerLibListener, PhotoEditorHost, StickerViewListener, ZoomListener, ToolsListener, GestureListener,
        EditorCallback, EditorHost, FrameSelectionListener, ImageStickerView.ImageStickerListener,
        TextStickerView.TextStickerListener, View.OnClickListener {
    /**
     * Static, so it holds the scroll view of the most recently created instance; onCreate assigns
     * it from the layout each time.
     */
    public static LockableScrollView lockScrollView;
    /**
     * Last frame bitmap given to setEditorBitmap, which also draws it into frameView.
     */
    public Bitmap frameBitmap;
    /**
     * Bitmap decoded by loadPhoto; restoreFrame falls back to it when loadedBitmap is null.
     */
    public Bitmap originalBitmap;
    /**
     * Bitmap that restoreFrame redraws in mode 1 and refreshes in modes 2 and 3.
     */
    public Bitmap loadedBitmap;
    /**
     * Frame file path from the launch extras; restoreFrame decodes it again in modes 2 and 3.
     */
    public String frameFilePath;
    /**
     * From the IS_SORT_TAB extra; when true, onPostExecute relabels the sticker tool from firstTab
     * and openStickerLibrary forwards the first tab name.
     */
    public boolean sortTab;
    /**
     * Panel objects are created in onPostExecute, or in the collage branch of onCreate for
     * listLayout; until then they are null, which is why the layer and back-key methods test them
     * first.
     */
    public ListBackground listBackground;
    public ListFilter listFilter;
    public ListOverlay listOverlay;
    public ListScratch listScratch;
    public ListFilmy listFilmy;
    public ListFrame listFrame;
    public ListLayout listLayout;
    public LinearLayout linearAd;
    public ShimmerFrameLayout bannerShimmer;
    /**
     * Path of the image in PHOTO_EDITOR mode; loadEditorImage with fl true replaces it with the
     * resized copy photo_main.jpg.
     */
    public String currentPath;
    /**
     * Frame path in PHOTO_FRAME mode; a picker result also stores the picked path here before
     * filling the selected collage cell.
     */
    public String framePath;
    public String folderName;
    public String frameNumber;
    @BindView(R.id.anim_hint)
    public LottieAnimationView anim_hint;
    @BindView(R.id.frameView)
    public FrameView frameView;
    @BindView(R.id.hint_ly)
    public LinearLayout hint_ly;
    @BindView(R.id.hint_ly_btn)
    public Button hint_ly_btn;
    @BindView(R.id.imgWatermark)
    public ImageView imgWatermark;
    @BindView(R.id.root_layout_sticker_view)
    public RelativeLayout layoutRootSticker;
    @BindView(R.id.layout_zoom_photo)
    public ZoomLayout layoutZoom;
    @BindView(R.id.lottieWatermarkAnimation)
    public LottieAnimationView lottieWatermarkAnimation;
    @BindView(R.id.mainView)
    public FrameLayout mainView;
    @BindView(R.id.managerCollage)
    public ManagerCollage managerCollage;
    /**
     * Non-null only after the PHOTO_COLLAGE branch of onCreate; onPostExecute uses its presence as
     * the sign to set up the square collage screen.
     */
    public CollageState collageState;
    /**
     * Paths from BUNDLE_KEY_LIST_IMG_PICK in collage mode; also passed to managerCollage.init by
     * loadFrameBitmap.
     */
    public ArrayList<String> pickedImagePaths;
    /**
     * Border scale saved by saveImage so the border view can be restored after it is collapsed for
     * the capture.
     */
    public float collageScaleX;
    public float collageScaleY;
    @BindView(R.id.photo_filmy)
    public ScaleImageView photoFilmy;
    @BindView(R.id.photo_filter)
    public ScaleImageView photoFilter;
    @BindView(R.id.photo_main)
    public ScaleImageView photoMain;
    @BindView(R.id.photo_overlay)
    public ScaleImageView photoOverlay;
    @BindView(R.id.photo_scratch)
    public ScaleImageView photoScratch;
    @BindView(R.id.photo_zoom_tutorial)
    public TutPinchZoomOverlay photoTutZoom;
    @BindView(R.id.relativeStickerContainer)
    public RelativeLayout relativeStickerContainer;
    @BindView(R.id.rel_watermark)
    public RelativeLayout relativeWatermark;
    @BindView(R.id.root_collage)
    public FrameLayout rootCollage;
    /**
     * Tasks reported through FilterReadyCallback; onDestroy cancels each non-null one and then
     * clears the list.
     */
    public ArrayList<FilterData> stickerTasks;
    @BindView(R.id.seekBarAlphaStickerView)
    public SeekBar seekBarAlphaForStickerView;
    @BindView(R.id.sticker_view)
    public StickerView stickerView;
    /**
     * Tool panels are built once in onPostExecute and hold a reference back to this activity.
     */
    public ToolsBottom toolsBottom;
    /**
     * Captures made by saveImage in collage mode: the collage without its border, and the border
     * alone.
     */
    public Bitmap collageSourceBitmap;
    public ToolsMasterBottom toolsMasterBottom;
    public Bitmap collageBorderBitmap;
    public ToolsSticker toolsSticker;
    @BindView(R.id.viewBackgroundCollage)
    public RelativeLayout viewBackgroundCollage;
    public BorderLayout borderLayout;
    public ToolsTop toolsTop;
    /**
     * Bitmap shown in photoMain; in PHOTO_EDITOR mode its width and height size every overlay
     * layer.
     */
    public Bitmap editorBitmap;
    public DrawableSticker currentSticker;
    /**
     * Set to PHOTO_EDITOR in onCreate and then replaced from the BUNDLE_KEY_TYPE_PHOTO_EDITOR
     * extra inside the async load, so calls made before that see the default.
     */
    public EditorMode editorType;
    public Bitmap singleImageBitmap = null;
    /**
     * Default first sticker tab; overwritten from extras in onCreate.
     */
    public StickerKind firstTab = StickerKind.TATTOO;
    /**
     * Frame size recorded by setEditorBitmap; the four updateXBitmap methods use it in PHOTO_FRAME
     * mode, and it stays 0 until the first frame is shown.
     */
    public int frameHeight = 0;
    /**
     * Starts at -1 with gridStyle, so the first non-masking loadPhoto sees any real index as a
     * change and applies it.
     */
    public int imageIndex = -1;
    /**
     * Built once by openStickerLibrary and reused; only the page index extra is refreshed on later
     * calls.
     */
    public Intent pickerIntent = null;
    /**
     * Set by applyFilterTask and cleared whenever a new image arrives through onActivityResult.
     */
    public boolean skipAutoSave = false;
    /**
     * loadPhoto does nothing while this is false; executeDownload sets it false when a download
     * starts.
     */
    public boolean allowBack = true;
    /**
     * When true, the next picker result in collage mode loads a whole collage through
     * CollageLoadTask instead of replacing the selected cell; onActivityResult clears it after
     * every result.
     */
    public boolean collagePickPending = false;
    /**
     * True while nothing is unsaved; onBackPressed reads it to choose between finishing and the
     * discard dialog.
     */
    public boolean saved = true;
    /**
     * Drives zoomRunnable; onDestroy removes the runnable from it.
     */
    public Handler uiHandler = new Handler();
    /**
     * Set by onDoubleTap so showTextDialog fills the dialog from the tapped text sticker.
     */
    public boolean textEditing = false;
    /**
     * Steps the scale of layoutZoom's first child by 0.05 toward zoomDirection and reposts itself
     * every 30 ms, so it keeps running until its callbacks are removed. Zooming in stops at 8 and
     * zooming out at 1. Example: a scale of 7.98 becomes 8.03 on one run, and the next run snaps
     * it back to 8.0.
     */
    public Runnable zoomRunnable = new Runnable() {
        @Override
        public final void run() {
            // zoomDirection 1 means zoom in; any other value zooms out with a negative step.
            zoomStep = zoomDirection == 1 ? 0.05F : -0.05F;
            View child = layoutZoom.getChildAt(0);
            float scaleX = child.getScaleX();
            float scaleY = child.getScaleY();
            if (zoomDirection == 1) {
                // The clamp sets X only to the limit and keeps the current Y, so X and Y can drift
                // apart once a limit is reached.
                if (scaleX > 8.0F) {
                    applyZoomScale(PhotoEditorActivity.this, child, 8.0F, scaleY);
                } else if (scaleX < 8.0F) {
                    applyZoomScale(PhotoEditorActivity.this, child, scaleX + zoomStep, zoomStep + scaleY);
                }
            } else if (scaleX <= 1.0F) {
                applyZoomScale(PhotoEditorActivity.this, child, 1.0F, scaleY);
            } else if (scaleX > 1.0F) {
                applyZoomScale(PhotoEditorActivity.this, child, scaleX + zoomStep, zoomStep + scaleY);
            }
            // Reposts unconditionally, so stopping the loop means removing zoomRunnable from
            // uiHandler.
            scheduleZoomStep();
        }
    };
    /**
     * Attached to stickerView in onPostExecute.
     */
    public StickerTouchListener stickerListener = new StickerTouchListener();
    /**
     * Last X scale applied by applyZoomScale; applyFilterTask resets the zoom when it is above 1
     * and sets it back to 0.
     */
    public float zoomScale = 0.0F;
    public float zoomStep = 0.05F;
    /**
     * Collage grid style; -1 until onCreate or loadPhoto assigns it.
     */
    public int gridStyle = -1;
    public String lastPath = "";
    public int frameWidth = 0;
    /**
     * Set to 1 (zoom in) by the constructor.
     */
    public int zoomDirection;
    /**
     * True while the static watermark image is the one shown; the REMOVE_WATERMARK receiver sets
     * it false.
     */
    public boolean watermarkShown;
    public BroadcastReceiver watermarkReceiver;

    /**
     * The later assignments override the earlier ones, so the picker opens with single selection
     * (maxSize 1), folder mode, no camera, the Done button always shown, the screen kept on and
     * request code 101, which onActivityResult handles.
     */
    public final void openImagePicker() {
        ArrayList<PickerImage> selectedImages = new ArrayList<>();
        PickerOptions options = new PickerOptions();
        Resources resources = getResources();
        options.noAnimation = false;
        options.multipleMode = true;
        options.folderMode = true;
        options.showCamera = true;
        options.maxSize = Integer.MAX_VALUE;
        options.doneTitle = resources.getString(R.string.image_picker_action_done);
        options.folderTitle = resources.getString(R.string.image_picker_title_folder);
        options.imageTitle = resources.getString(R.string.image_picker_title_image);
        options.limitMessage = resources.getString(R.string.image_picker_msg_limit_images);
        options.savePath = MediaSource.CAMERA;
        options.alwaysShowDone = false;
        options.keepScreenOn = false;
        options.toolbarColor = "#000B14";
        options.statusBarColor = "#000B14";
        options.toolbarTextColor = "#ffffff";
        options.toolbarIconColor = "#ffffff";
        options.progressBarColor = "#FFAB3B";
        options.backgroundColor = "#000B14";
        options.noAnimation = false;
        options.multipleMode = false;
        options.folderMode = true;
        options.showCamera = false;
        options.folderTitle = "Albums";
        options.imageTitle = "Galleries";
        options.doneTitle = "Done";
        options.limitMessage = "You have reached selection limit";
        options.maxSize = 1;
        options.savePath = new MediaSource("");
        options.selectedImages = selectedImages;
        options.alwaysShowDone = true;
        options.requestCode = 101;
        options.keepScreenOn = true;
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("ImagePickerConfig", options);
        // A request code of 0 falls back to 100; with 101 set above, the result arrives under case
        // 101.
        int requestCode = options.requestCode;
        if (requestCode == 0) {
            requestCode = 100;
        }
        // noAnimation ends up false, so the default activity transition is kept.
        if (options.noAnimation) {
            overridePendingTransition(0, 0);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Scales the filmy bitmap to cover the target and crops the centre. The target is
     * editorBitmap's size in PHOTO_EDITOR, the frame size in PHOTO_FRAME, and otherwise a
     * screenWidth square, matching the square collage set up in onCreate. Example: a 1000x500
     * source with a 600x800 target first fits the width (600x300), which is too short, so it fits
     * the height (1600x800) and then crops 600x800 starting at x 500, y 0.
     */
    public final void updateFilmyBitmap() {
        if (this.listFilmy != null) {
            int targetWidth;
            int targetHeight;
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                targetWidth = this.editorBitmap.getWidth();
            } else {
                targetWidth = PremiumChecker.screenWidth;
            }
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                targetHeight = this.editorBitmap.getHeight();
            } else {
                targetHeight = PremiumChecker.screenWidth;
            }
            if (this.editorType == EditorMode.PHOTO_FRAME) {
                targetWidth = this.frameWidth;
                targetHeight = this.frameHeight;
            }
            // Nothing is redrawn until the filmy panel has produced filteredBitmap.
            Bitmap background = this.listFilmy.filteredBitmap;
            if (background != null) {
                float scaledWidth = targetWidth;
                float scaledHeight = background.getHeight() * scaledWidth / background.getWidth();
                float minHeight = targetHeight;
                if (scaledHeight < minHeight) {
                    scaledWidth = background.getWidth() * minHeight / background.getHeight();
                    scaledHeight = minHeight;
                }
                // The crop below needs the resized bitmap to be at least targetWidth x
                // targetHeight; otherwise Bitmap.createBitmap throws IllegalArgumentException.
                Bitmap scaled = AdHelper.getInstance().resizeBitmap(background, (int) scaledHeight, (int) scaledWidth);
                Bitmap bg1 = Bitmap.createBitmap(scaled, (int) ((scaled.getWidth() - targetWidth) / 2.0F),
                        (int) ((scaled.getHeight() - targetHeight) / 2.0F), targetWidth, targetHeight);
                bg1.getWidth();
                bg1.getHeight();
                this.photoFilmy.setImageBitmap(bg1);
            }
        }
    }

    /**
     * Same cover-and-centre-crop as updateFilmyBitmap, but it draws listFilter.filteredBitmap into
     * photoFilter. In modes other than editor and frame the target is screenWidth x screenHeight,
     * and in PHOTO_EDITOR the null and zero-size test keeps editorBitmap from being dereferenced
     * when it is missing.
     */
    public final void updateFilterBitmap() {
        Bitmap background;
        int targetWidth = 0;
        int targetHeight;
        if (this.listFilter != null) {
            if (this.editorType == EditorMode.PHOTO_FRAME) {
                targetWidth = this.frameWidth;
                targetHeight = this.frameHeight;
            } else if (this.editorType == EditorMode.PHOTO_EDITOR) {
                if (this.editorBitmap == null || this.editorBitmap.getWidth() == 0 || this.editorBitmap.getHeight() == 0) {
                    targetHeight = 0;
                } else {
                    targetWidth = this.editorBitmap.getWidth();
                    targetHeight = this.editorBitmap.getHeight();
                }
            } else {
                targetWidth = PremiumChecker.screenWidth;
                targetHeight = PremiumChecker.screenHeight;
            }
            // Reads the panel's bitmap through a local so one snapshot of the field is used for
            // the whole scaling.
            background = null;
            ListFilter listFilter = this.listFilter;
            if (listFilter != null) {
                background = listFilter.filteredBitmap;
            }
            if (background != null) {
                float scaledWidth = targetWidth;
                float scaledHeight = background.getHeight() * scaledWidth / background.getWidth();
                float minHeight = targetHeight;
                if (scaledHeight < minHeight) {
                    scaledWidth = background.getWidth() * minHeight / background.getHeight();
                    scaledHeight = minHeight;
                }
                Bitmap scaled = AdHelper.getInstance().resizeBitmap(background, (int) scaledHeight, (int) scaledWidth);
                Bitmap bg1 = Bitmap.createBitmap(scaled, (int) ((scaled.getWidth() - targetWidth) / 2.0F),
                        (int) ((scaled.getHeight() - targetHeight) / 2.0F), targetWidth, targetHeight);
                bg1.getWidth();
                bg1.getHeight();
                this.photoFilter.setImageBitmap(bg1);
            }
        }
    }

    /**
     * Cover-and-centre-crop of listOverlay.selectedBitmap into photoOverlay, with the same target
     * sizes as updateFilmyBitmap.
     */
    public final void updateOverlayBitmap() {
        if (this.listOverlay != null) {
            int targetWidth;
            int targetHeight;
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                targetWidth = this.editorBitmap.getWidth();
            } else {
                targetWidth = PremiumChecker.screenWidth;
            }
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                targetHeight = this.editorBitmap.getHeight();
            } else {
                targetHeight = PremiumChecker.screenWidth;
            }
            if (this.editorType == EditorMode.PHOTO_FRAME) {
                targetWidth = this.frameWidth;
                targetHeight = this.frameHeight;
            }
            Bitmap background = this.listOverlay.selectedBitmap;
            if (background != null) {
                float scaledWidth = targetWidth;
                float scaledHeight = background.getHeight() * scaledWidth / background.getWidth();
                float minHeight = targetHeight;
                if (scaledHeight < minHeight) {
                    scaledWidth = background.getWidth() * minHeight / background.getHeight();
                    scaledHeight = minHeight;
                }
                Bitmap scaled = AdHelper.getInstance().resizeBitmap(background, (int) scaledHeight, (int) scaledWidth);
                Bitmap bg1 = Bitmap.createBitmap(scaled, (int) ((scaled.getWidth() - targetWidth) / 2.0F),
                        (int) ((scaled.getHeight() - targetHeight) / 2.0F), targetWidth, targetHeight);
                bg1.getWidth();
                bg1.getHeight();
                this.photoOverlay.setImageBitmap(bg1);
            }
        }
    }

    /**
     * Cover-and-centre-crop of listScratch.selectedBitmap into photoScratch, with the same target
     * sizes as updateFilmyBitmap.
     */
    public final void updateScratchBitmap() {
        if (this.listScratch != null) {
            int targetWidth;
            int targetHeight;
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                targetWidth = this.editorBitmap.getWidth();
            } else {
                targetWidth = PremiumChecker.screenWidth;
            }
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                targetHeight = this.editorBitmap.getHeight();
            } else {
                targetHeight = PremiumChecker.screenWidth;
            }
            if (this.editorType == EditorMode.PHOTO_FRAME) {
                targetWidth = this.frameWidth;
                targetHeight = this.frameHeight;
            }
            Bitmap background = this.listScratch.selectedBitmap;
            if (background != null) {
                float scaledWidth = targetWidth;
                float scaledHeight = background.getHeight() * scaledWidth / background.getWidth();
                float minHeight = targetHeight;
                if (scaledHeight < minHeight) {
                    scaledWidth = background.getWidth() * minHeight / background.getHeight();
                    scaledHeight = minHeight;
                }
                Bitmap scaled = AdHelper.getInstance().resizeBitmap(background, (int) scaledHeight, (int) scaledWidth);
                Bitmap bg1 = Bitmap.createBitmap(scaled, (int) ((scaled.getWidth() - targetWidth) / 2.0F),
                        (int) ((scaled.getHeight() - targetHeight) / 2.0F), targetWidth, targetHeight);
                bg1.getWidth();
                bg1.getHeight();
                this.photoScratch.setImageBitmap(bg1);
            }
        }
    }

    /**
     * Writes to photoDirectory under a millisecond timestamp name, so two saves in the same
     * millisecond would share a file name. PHOTO_EDITOR saves through SaveImageTask; every other
     * mode uses CollageSaveTask, and both report back through EditorFrameCallback.
     */
    public final void saveImage() {
        ImageUtils.ensureDir(AppConstants.photoDirectory);
        String dstPath = AppConstants.photoDirectory + "Picture" + System.currentTimeMillis() + ".jpg";
        if (this.editorType == EditorMode.PHOTO_EDITOR) {
            AdHelper.getInstance().showProgress(this);
            AdHelper.getInstance().runAsync(new SaveImageTask(this, dstPath), new EditorFrameCallback(this));
            return;
        }
        Bitmap[] borderBitmaps = new Bitmap[1];
        // Collapsing the border view's X scale to 0 keeps it out of the rootCollage capture; the
        // scale is then restored and the border is captured on its own.
        if (this.editorType == EditorMode.PHOTO_COLLAGE) {
            this.collageScaleX = this.managerCollage.getViewBorder().getScaleX();
            this.collageScaleY = this.managerCollage.getViewBorder().getScaleY();
            this.managerCollage.getViewBorder().setScaleX(0.0F);
            this.collageSourceBitmap = ViewUtils.captureView(this.rootCollage);
            this.managerCollage.getViewBorder().setScaleX(this.collageScaleX);
            this.collageBorderBitmap = ViewUtils.captureView(this.managerCollage.getViewBorder());
        }
        AdHelper.getInstance().showProgress(this);
        AdHelper.getInstance().runAsync(new CollageSaveTask(this, borderBitmaps, dstPath), new EditorFrameCallback(this));
    }

    /**
     * Opens the text dialog. A new sticker is started when not editing or when either argument is
     * null. Otherwise the dialog is prefilled from the sticker's FilterStyle. In both cases the
     * sticker tool bar then switches to text mode (mode 2), so toolsSticker must already exist.
     */
    public final void showTextDialog(final FilterStyle previousTextInfo, final TextStickerView textStickerView) {
        final DialogInputText dialogInputText = new DialogInputText(this, new TextEditCallback(textStickerView));
        // The new-text branch starts from white colours and empty text and clears two paint flags
        // left over from an earlier edit.
        if (!textEditing || previousTextInfo == null || textStickerView == null) {
            dialogInputText.show();
            dialogInputText.viewColor.setBackgroundColor(Color.WHITE);
            dialogInputText.viewColorBg.setBackgroundColor(Color.WHITE);
            dialogInputText.edtInput.setText("");
            dialogInputText.applyTypeface();
            dialogInputText.edtInput.setPaintFlags(dialogInputText.edtInput.getPaintFlags() & ~0x10);
            dialogInputText.resetPaintFlags();
            dialogInputText.edtInput.setPaintFlags(dialogInputText.edtInput.getPaintFlags() & ~8);
            TextView editText = dialogInputText.edtInput;
            if (editText != null) {
                editText.setCursorVisible(true);
            }
        } else {
            dialogInputText.show();
            if (dialogInputText.edtInput != null) {
                dialogInputText.edtInput.setCursorVisible(true);
            }
            // Copies every stored FilterStyle field into the dialog first, then applies them to
            // the edit field, so saving without changes keeps the sticker as it was.
            dialogInputText.viewColor.setBackgroundColor(previousTextInfo.textColor);
            dialogInputText.viewColorBg.setBackgroundColor(previousTextInfo.backgroundColor);
            dialogInputText.textStyle = previousTextInfo.textStyle;
            dialogInputText.textGravity = previousTextInfo.textGravity;
            dialogInputText.text = previousTextInfo.text;
            dialogInputText.backgroundColor = previousTextInfo.backgroundColor;
            dialogInputText.textColor = previousTextInfo.textColor;
            dialogInputText.typeface = previousTextInfo.typeface;
            dialogInputText.currentSize = previousTextInfo.size;
            dialogInputText.edtInput.setTextSize(dialogInputText.currentSize);
            dialogInputText.edtInput.setTextColor(dialogInputText.textColor);
            dialogInputText.edtInput.setBackgroundColor(dialogInputText.backgroundColor);
            dialogInputText.edtInput.setText(dialogInputText.text);
            dialogInputText.edtInput.setTypeface(dialogInputText.typeface);
            // textStyle 1 to 3 wrap the text in bold, italic or underline HTML tags; 4 sets a
            // paint flag instead; any other value shows plain text.
            if (dialogInputText.textStyle == 1) {
                dialogInputText.edtInput.setText(Html.fromHtml("<b>" + dialogInputText.text + "</b>"));
            } else if (dialogInputText.textStyle == 2) {
                dialogInputText.edtInput.setText(Html.fromHtml("<i>" + dialogInputText.text + "</i>"));
            } else if (dialogInputText.textStyle == 3) {
                dialogInputText.edtInput.setText(Html.fromHtml("<u>" + dialogInputText.text + "</u>"));
            } else if (dialogInputText.textStyle == 4) {
                dialogInputText.edtInput.setPaintFlags(dialogInputText.edtInput.getPaintFlags() | 0x10);
            } else {
                dialogInputText.edtInput.setText(dialogInputText.text);
            }
            // textGravity 0 centres the text, 1 and 2 pick the two other alignments, and other
            // values keep the field's gravity.
            if (dialogInputText.textGravity == 1) {
                dialogInputText.edtInput.setGravity(19);
            } else if (dialogInputText.textGravity == 0) {
                dialogInputText.edtInput.setGravity(Gravity.CENTER);
            } else if (dialogInputText.textGravity == 2) {
                dialogInputText.edtInput.setGravity(21);
            }
        }
        this.toolsSticker.mode = 2;
        this.toolsSticker.tvTitle.setText(R.string.pc_text_tool_text);
    }

    /**
     * With skipLayout true it only marks the edit unsaved and shows the layer. Otherwise it
     * stretches listFilmy.placeholderBitmap, ignoring its aspect, to editorBitmap's size or to
     * layoutZoom's layout size, so in frame and collage modes the layer matches the zoom area set
     * by setZoomSize.
     */
    public final void updatePhotoFilmyView(boolean skipLayout) {
        if (this.photoFilmy == null || skipLayout) {
            this.saved = false;
            this.photoFilmy.setVisibility(View.VISIBLE);
            return;
        }
        int pw;
        int ph;
        Bitmap ori;
        if (this.editorType == EditorMode.PHOTO_EDITOR) {
            ori = this.listFilmy.placeholderBitmap;
            pw = this.editorBitmap.getWidth();
            ph = this.editorBitmap.getHeight();
        } else {
            ori = this.listFilmy.placeholderBitmap;
            pw = this.layoutZoom.getLayoutParams().width;
            ph = this.layoutZoom.getLayoutParams().height;
        }
        Bitmap photoFilmyBitmap = Bitmap.createScaledBitmap(ori, pw, ph, true);
        this.photoFilmy.setImageBitmap(photoFilmyBitmap);
        this.photoFilmy.setVisibility(View.VISIBLE);
    }

    /**
     * Like updatePhotoFilmyView, but using listFilter.blankBitmap. When that bitmap is null the
     * layer is only made visible. setToolsVisible calls this with false in PHOTO_EDITOR mode.
     */
    public final void updatePhotoFilterView(boolean skipLayout) {
        if (this.photoFilter == null || skipLayout) {
            this.saved = false;
            this.photoFilter.setVisibility(View.VISIBLE);
            return;
        }
        int pw;
        int ph;
        Bitmap ori = this.listFilter.blankBitmap;
        if (ori != null) {
            if (this.editorType == EditorMode.PHOTO_EDITOR) {
                pw = this.editorBitmap.getWidth();
                ph = this.editorBitmap.getHeight();
            } else {
                pw = this.layoutZoom.getLayoutParams().width;
                ph = this.layoutZoom.getLayoutParams().height;
            }
            Bitmap photoFilterBitmap = Bitmap.createScaledBitmap(ori, pw, ph, true);
            this.photoFilter.setImageBitmap(photoFilterBitmap);
        }
        this.photoFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Stretches listOverlay.originalBitmap to the editor or zoom-layout size, or with skipLayout
     * true only marks unsaved and shows the layer.
     */
    public final void updatePhotoOverlayView(boolean skipLayout) {
        if (this.photoOverlay == null || skipLayout) {
            this.saved = false;
            this.photoOverlay.setVisibility(View.VISIBLE);
            return;
        }
        int pw;
        int ph;
        Bitmap ori;
        if (this.editorType == EditorMode.PHOTO_EDITOR) {
            ori = this.listOverlay.originalBitmap;
            pw = this.editorBitmap.getWidth();
            ph = this.editorBitmap.getHeight();
        } else {
            ori = this.listOverlay.originalBitmap;
            pw = this.layoutZoom.getLayoutParams().width;
            ph = this.layoutZoom.getLayoutParams().height;
        }
        Bitmap photoOverlayBitmap = Bitmap.createScaledBitmap(ori, pw, ph, true);
        this.photoOverlay.setImageBitmap(photoOverlayBitmap);
        this.photoOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Stretches listScratch.originalBitmap to the editor or zoom-layout size, or with skipLayout
     * true only marks unsaved and shows the layer.
     */
    public final void updatePhotoScratchView(boolean skipLayout) {
        if (this.photoScratch == null || skipLayout) {
            this.saved = false;
            this.photoScratch.setVisibility(View.VISIBLE);
            return;
        }
        int pw;
        int ph;
        Bitmap ori;
        if (this.editorType == EditorMode.PHOTO_EDITOR) {
            ori = this.listScratch.originalBitmap;
            pw = this.editorBitmap.getWidth();
            ph = this.editorBitmap.getHeight();
        } else {
            ori = this.listScratch.originalBitmap;
            pw = this.layoutZoom.getLayoutParams().width;
            ph = this.layoutZoom.getLayoutParams().height;
        }
        Bitmap photoScratchBitmap = Bitmap.createScaledBitmap(ori, pw, ph, true);
        this.photoScratch.setImageBitmap(photoScratchBitmap);
        this.photoScratch.setVisibility(View.VISIBLE);
    }

    /**
     * Returns layoutZoom's child to scale 1 with no translation and clears the layout's stored
     * offsets and last scale, so the next pinch starts from identity. stickerView is told the
     * scale is 1 so sticker touches map correctly; zoomScale is left for the caller to reset.
     */
    public final void resetZoom() {
        final ZoomLayout z = layoutZoom;
        View child = z.getChildAt(0);
        child.setScaleX(1.0F);
        child.setScaleY(1.0F);
        child.setTranslationX(-0.0F);
        child.setTranslationY(-0.0F);
        z.setLastScale(1.0F);
        z.dx = -0.0F;
        z.dy = 0.0F;
        z.prevDx = -0.0F;
        z.prevDy = 0.0F;
        stickerView.setZoomLayoutScale(1.0F);
    }

    /**
     * Runs only while allowBack is true. It decodes the file, keeps it as originalBitmap and picks
     * a display action from "is_masking": "True" sizes by the saved ratio, "False" uses
     * BitmapCollageAction, and any other value shows the bitmap directly.
     */
    public final void loadPhoto(String photoPath) {
        if (allowBack) {
            AdHelper helper = AdHelper.getInstance();
            helper.runOnMain(new FontLoadTask(helper, this, "Please wait..."));
            allowBack = true;
            Bitmap pcBitmap = BitmapFactory.decodeFile(new File(photoPath).getPath());
            originalBitmap = pcBitmap;
            // Ratio defaults to "3:4", and a stored empty string also maps to it. A ratio without
            // ':' or with non-digits makes parseInt throw NumberFormatException.
            if (PrefUtils.getString("is_masking", "").equals("True")) {
                String ratio = "3:4";
                String savedRatio = PrefUtils.getString("ratio", "3:4");
                if (!savedRatio.equals("")) {
                    ratio = savedRatio;
                }
                int aspectH;
                int aspectV;
                int baseSize;
                if (ratio.equals("9:16")) {
                    String[] half = ratio.split(":");
                    aspectH = Integer.parseInt(half[0]);
                    aspectV = Integer.parseInt(half[1]);
                    baseSize = 810;
                } else if (ratio.equals("16:7")) {
                    String[] half = ratio.split(":");
                    aspectH = Integer.parseInt(half[0]);
                    aspectV = Integer.parseInt(half[1]);
                    baseSize = 821;
                } else {
                    String[] half = ratio.split(":");
                    aspectH = Integer.parseInt(half[0]);
                    aspectV = Integer.parseInt(half[1]);
                    baseSize = 1080;
                }
                // Integer division runs first. Examples: 3:4 gives 1080/3*4 = 1440, 9:16 gives
                // 810/9*16 = 1440, and 16:7 gives 821/16 = 51, then 51*7 = 357.
                int rt = baseSize / aspectH * aspectV;
                AdHelper.getInstance().runOnMain(new CollageFrameAction(this, ratio, pcBitmap, rt));
            } else if (PrefUtils.getString("is_masking", "").equals("False")) {
                AdHelper.getInstance().runOnMain(new BitmapCollageAction(this, pcBitmap));
            } else {
                AdHelper.getInstance().runOnMain(new ShowBitmapAction(this, pcBitmap));
            }
            // Grid style and image index come from the opened frame category. In both masking
            // modes they are pushed to managerCollage on every load. Otherwise only the values
            // that changed are applied again.
            int previousIndex = this.imageIndex;
            int previousGrid = this.gridStyle;
            this.gridStyle = FrameCategoryAdapter.collageNum;
            this.imageIndex = FrameCategoryAdapter.collageType;
            if (PrefUtils.getString("is_masking", "").equals("True")) {
                this.managerCollage.setGridStyle(this.gridStyle, this.imageIndex);
            } else if (PrefUtils.getString("is_masking", "").equals("False")) {
                this.managerCollage.setGridStyle(this.gridStyle, this.imageIndex);
                this.managerCollage.setImageIndex(this.imageIndex);
            } else if (previousIndex != this.imageIndex || previousGrid != this.gridStyle) {
                if (previousGrid != this.gridStyle) {
                    this.managerCollage.setGridStyle(this.gridStyle, this.imageIndex);
                }
                if (previousIndex != this.imageIndex) {
                    this.managerCollage.setImageIndex(this.imageIndex);
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Request code 101 comes from openImagePicker and 109 from
     * openStickerLibrary. 111, 103 and 112 return crop, blur and filter output paths, which are
     * loaded without the resize step because fl is false.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The picker is limited to one image, so only the first entry is read.
                    String n = ((PickerImage) data.getParcelableArrayListExtra("ImagePickerImages").get(0)).path;
                    saved = false;
                    // In PHOTO_EDITOR the picked photo replaces the whole image and goes through
                    // the resize step (fl true). In frame and collage modes it only fills the
                    // selected cell, and nothing happens if no cell is selected.
                    if (editorType == EditorMode.PHOTO_EDITOR) {
                        currentPath = n;
                        skipAutoSave = false;
                        if (listFilter != null) {
                            listFilter.scaleOriginal();
                        }
                        loadEditorImage(currentPath, true);
                        resetZoom();
                        setToolsVisible(false);
                    } else if (editorType == EditorMode.PHOTO_FRAME) {
                        framePath = n;
                        if (managerCollage.selectedImageView != null) {
                            Bitmap bitmapSize_NEW = managerCollage.decodeScaledBitmap(n);
                            if (bitmapSize_NEW != null)
                                managerCollage.selectedImageView.setImageBitmap(bitmapSize_NEW);
                        }
                    } else if (editorType == EditorMode.PHOTO_COLLAGE) {
                        // collagePickPending chooses between loading the picked image as a whole
                        // collage and replacing one cell.
                        if (collagePickPending) {
                            collagePickPending = false;
                            AdHelper.getInstance().showProgress(this);
                            AdHelper.getInstance().runAsync(new CollageLoadTask(PhotoEditorActivity.this, n),
                                    new EditorFrameCallback(PhotoEditorActivity.this));
                        } else {
                            if (managerCollage.selectedImageView != null) {
                                Bitmap bitmapSize_NEW = managerCollage.decodeScaledBitmap(n);
                                if (bitmapSize_NEW != null)
                                    managerCollage.selectedImageView.setImageBitmap(bitmapSize_NEW);
                            }
                        }
                    }
                    break;
                case 109:
                    if (data != null) {
                        String stickerPath = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
                        stickerPath.contains("Tattoo");
                        // An undecodable sticker file adds no view, but the edit is still marked
                        // unsaved.
                        Bitmap stickerBmp = BitmapFactory.decodeFile(stickerPath);
                        if (stickerBmp != null) {
                            ToolsSticker toolsSticker = PhotoEditorActivity.this.toolsSticker;
                            toolsSticker.mode = 1;
                            toolsSticker.tvTitle.setText(R.string.pc_text_tool_sticker);
                            // A new sticker view is added with its border shown and sticker edit
                            // mode turned on; resetZoom runs first so the sticker is placed at
                            // scale 1.
                            ImageStickerView imageStickerView = new ImageStickerView(this);
                            imageStickerView.setMainImageBitmap(stickerBmp);
                            imageStickerView.listener = PhotoEditorActivity.this;
                            imageStickerView.setBorderVisibility(true);
                            PhotoEditorActivity.this.relativeStickerContainer.addView(imageStickerView);
                            PhotoEditorActivity.this.resetZoom();
                            setStickerEditMode(true);
                        }
                        saved = false;
                    }
                    break;
                case 111:
                    saved = false;
                    skipAutoSave = false;
                    currentPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
                    loadEditorImage(currentPath, false);
                    resetZoom();
                    break;
                case 103:
                    saved = false;
                    skipAutoSave = false;
                    if (listFilter != null) {
                        listFilter.scaleOriginal();
                    }
                    currentPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
                    loadEditorImage(currentPath, false);
                    resetZoom();
                    break;
                case 112:
                    saved = false;
                    currentPath = data.getStringExtra("PHOTO_APPLY_FILTER_PATH");
                    loadEditorImage(currentPath, false);
                    skipAutoSave = false;
                    resetZoom();
                    break;
            }
        }
        // Cleared on every result, cancelled ones included, so a pending whole-collage pick never
        // outlives one trip to the picker.
        collagePickPending = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes the innermost open UI first: the zoom tutorial, then the sticker panel when
     * closePanel handles it, then the background, border, frame, tools, layout, filter, overlay,
     * scratch and filmy panels, in that order. While toolsSticker is null, back does nothing. Only
     * when nothing is open does it leave or ask.
     */
    @Override
    public final void onBackPressed() {
        if (this.photoTutZoom.isShown()) {
            this.photoTutZoom.dismissTutorial();
        } else if (this.toolsSticker != null && (!this.toolsSticker.isVisible() || !this.toolsSticker.closePanel())) {
            if (listBackground != null && listBackground.layoutBackground.isShown()) {
                listBackground.close();
            } else if (borderLayout != null && borderLayout.layoutBorder.getVisibility() == View.VISIBLE) {
                borderLayout.hideBorder();
            } else if (listFrame != null && listFrame.layoutListFrame.getVisibility() == View.VISIBLE) {
                // The frame list restores loadedBitmap (mode 1) when "framechange" is set, and
                // otherwise reloads the frame file (mode 3).
                if (PrefUtils.getBoolean("framechange", false)) {
                    listFrame.activity.restoreFrame(1);
                } else {
                    listFrame.activity.restoreFrame(3);
                }
                listFrame.hidePanel();
            } else if (toolsBottom != null && toolsBottom.layoutTools.getVisibility() == View.VISIBLE) {
                toolsBottom.hide();
            } else if (listLayout != null && listLayout.layoutListLayout.getVisibility() == View.VISIBLE) {
                listLayout.hide();
            } else if (listFilter != null && listFilter.layoutListFilter.getVisibility() == View.VISIBLE) {
                listFilter.cancelFilter();
            } else if (listOverlay != null && listOverlay.layoutListOverlay.getVisibility() == View.VISIBLE) {
                listOverlay.cancelChanges();
            } else if (listScratch != null && listScratch.layoutListScratch.getVisibility() == View.VISIBLE) {
                listScratch.cancelChanges();
            } else if (listFilmy == null || listFilmy.layoutListFilmy.getVisibility() != View.VISIBLE) {
                // Saved collage and frame edits finish at once. PHOTO_EDITOR always shows the
                // discard dialog, even when saved, unless the activity is already finishing.
                if (this.saved) {
                    if (this.editorType != EditorMode.PHOTO_EDITOR) {
                        finish();
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                } else if (isFinishing()) {
                    return;
                }
                showDiscardDialog();
            } else {
                listFilmy.cancel();
            }
        }
    }

    /**
     * Unregisters the watermark receiver registered in onCreate, stops the self-reposting zoom
     * loop, and cancels every async task the panels and stickerTasks still hold, nulling each
     * panel's task field except listLayout's.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(watermarkReceiver);
        this.uiHandler.removeCallbacks(this.zoomRunnable);
        Iterator<FilterData> it = this.stickerTasks.iterator();
        while (it.hasNext()) {
            FilterData task = it.next();
            if (task != null) {
                task.cancel(true);
            }
        }
        this.stickerTasks.clear();
        ListFilter listFilter = this.listFilter;
        if (listFilter != null) {
            AsyncTask<?, ?, ?> asyncTask = listFilter.filterConfig;
            if (asyncTask != null) {
                asyncTask.cancel(true);
                listFilter.filterConfig = null;
            }
        }
        ListOverlay listOverlay = this.listOverlay;
        if (listOverlay != null) {
            AsyncTask<?, ?, ?> asyncTask = listOverlay.listener;
            if (asyncTask != null) {
                asyncTask.cancel(true);
                listOverlay.listener = null;
            }
        }
        ListScratch listScratch = this.listScratch;
        if (listScratch != null) {
            AsyncTask<?, ?, ?> asyncTask = listScratch.listener;
            if (asyncTask != null) {
                asyncTask.cancel(true);
                listScratch.listener = null;
            }
        }
        ListFilmy listFilmy = this.listFilmy;
        if (listFilmy != null) {
            AsyncTask<?, ?, ?> asyncTask = listFilmy.filter;
            if (asyncTask != null) {
                asyncTask.cancel(true);
                listFilmy.filter = null;
            }
        }
        ListLayout listLayout = this.listLayout;
        if (listLayout != null) {
            AsyncTask<?, ?, ?> asyncTask = listLayout.listener;
            if (asyncTask != null) {
                asyncTask.cancel(true);
            }
        }
    }

    /**
     * Runs only with a network connection; offline the call does nothing. Sticker borders are
     * hidden first. The intent is built on the first call, and every later call only updates the
     * saved page index before starting the library for result 109.
     */
    public final void openStickerLibrary() {
        hideStickerBorders();
        if (NetworkUtils.isConnected()) {
            if (pickerIntent == null) {
                pickerIntent = new Intent(this, StickerActivityLibSticker.class);
                pickerIntent.putExtra("IS_SORT_TAB", sortTab);
                pickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
                HashMap<String, Integer> defaultIds = new HashMap<>();
                Integer one = 1;
                defaultIds.put("CATFACE_REQUEST_LIST_PHOTO_FRAME", one);
                defaultIds.put("CATFACE_REQUEST_LIST_BACKGROUND", one);
                defaultIds.put("CATFACE_REQUEST_LIST_APP_MENU_LEFT", one);
                defaultIds.put("CATFACE_REQUEST_CHECK_UPDATE_APP", one);
                defaultIds.put("CATFACE_REQUEST_MORE_APP_SUGGEST", one);
                defaultIds.put("CATFACE_REQUEST_MORE_APP_FULL", one);
                defaultIds.put("CATFACE_REQUEST_LIST_STICKER", one);
                defaultIds.put("CATFACE_REQUEST_NAVIGATE_AD", one);
                pickerIntent.putExtra("DEFAULT_ID", defaultIds);
                pickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
                pickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", AppConstants.colors);
                // The first tab name is sent only when sortTab is set.
                if (sortTab) {
                    pickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTab);
                }
            }
            pickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", PrefUtils.getInt("STICKER_INDEX_PAGE", 0));
            startActivityForResult(pickerIntent, 109);
        }
    }

    /**
     * Shows a frame and sizes every layer to it; null is ignored. With "is_masking" "True" the
     * bitmap's own size is used. Otherwise the width is fitted to screenWidth, and the height too
     * when the result would be taller than a non-zero frameView height. Example: a 1000x1500
     * bitmap, screenWidth 1080 and frameView height 1200 give 1080x1620, then 800x1200.
     */
    public final void setEditorBitmap(Bitmap b) {
        if (b != null) {
            frameBitmap = b;
            frameView.setImageBitmap(b);
            int threshold = PremiumChecker.screenWidth;
            int width;
            int height;
            if (PrefUtils.getString("is_masking", "").equals("True")) {
                width = b.getWidth();
                height = b.getHeight();
            } else if (PrefUtils.getString("is_masking", "").equals("False")) {
                width = threshold;
                height = b.getHeight() * width / b.getWidth();
                if (height > this.frameView.getHeightFrameView() && this.frameView.getHeightFrameView() != 0) {
                    height = this.frameView.getHeightFrameView();
                    width = b.getWidth() * height / b.getHeight();
                }
            } else {
                width = threshold;
                height = b.getHeight() * width / b.getWidth();
                if (height > this.frameView.getHeightFrameView() && this.frameView.getHeightFrameView() != 0) {
                    height = this.frameView.getHeightFrameView();
                    width = b.getWidth() * height / b.getHeight();
                }
            }
            // The zoom area, sticker view and background get the same size so stickers and layers
            // line up with the frame.
            this.setZoomSize(width, height);
            if (stickerView != null) {
                this.stickerView.getLayoutParams().width = width;
                this.stickerView.getLayoutParams().height = height;
            }
            setBackgroundSize(width, height);
            // frameWidth and frameHeight must be set before updateFilterBitmap, which reads them
            // in PHOTO_FRAME mode.
            frameWidth = width;
            frameHeight = height;
            updateFilterBitmap();
            ManagerCollage managerCollage = this.managerCollage;
            float collageWidth = width;
            // The grid is rebuilt only when the size changed, so showing a same-sized frame keeps
            // the current cell layout.
            if (managerCollage.collageWidth != collageWidth || managerCollage.collageHeight != height) {
                managerCollage.collageWidth = collageWidth;
                float collageHeight = height;
                managerCollage.collageHeight = collageHeight;
                managerCollage.getLayoutParams().width = width;
                managerCollage.getLayoutParams().height = height;
                managerCollage.collageWidth = collageWidth;
                managerCollage.collageHeight = collageHeight;
                managerCollage.collageSize = new CollageSize(collageWidth, collageHeight, 0);
                managerCollage.applyGrid(managerCollage.currentGridStyle);
            }
            AdHelper.getInstance().hideProgress();
        }
    }

    /**
     * Writes an upright JPEG (quality 85) of sourcePath, downsampled toward screen size, to
     * destPath. Only the bounds are decoded first. A file with no readable height, or a screen
     * width of 0, writes nothing. OutOfMemoryError propagates so loadEditorImage can fall back.
     */
    public final void resizeBitmapToFile(String sourcePath, String destPath) throws OutOfMemoryError {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        DisplayMetrics displayMetrics = ImageUtils.getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float screenHeight = displayMetrics.heightPixels;
        if (actualHeight != 0 && screenWidth != 0.0F) {
            float actualRatio = (float) actualWidth / actualHeight;
            float maxRatio = screenHeight / screenWidth;
            float heightF = actualHeight;
            // Fit the image inside the screen bounds
            if (heightF > screenWidth || actualWidth > screenHeight) {
                // Example on a 1080x2340 screen: a 4000x3000 image has ratio 1.33 below 2.17, so
                // the target becomes 1440x1080.
                if (actualRatio < maxRatio) {
                    actualWidth = (int) (screenWidth / heightF * actualWidth);
                    actualHeight = (int) screenWidth;
                } else {
                    if (actualRatio > maxRatio) {
                        actualHeight = (int) (screenHeight / actualWidth * heightF);
                    } else {
                        actualHeight = (int) screenWidth;
                    }
                    actualWidth = (int) screenHeight;
                }
            }
            int sourceHeight = options.outHeight;
            int sourceWidth = options.outWidth;
            int inSampleSize;
            // The sample size is the smaller of the rounded height and width ratios, so the
            // decoded image is not much smaller than the target. For 4000x3000 to 1440x1080 both
            // ratios round to 3.
            if (sourceHeight <= actualHeight && sourceWidth <= actualWidth) {
                inSampleSize = 1;
            } else {
                inSampleSize = Math.round((float) sourceHeight / actualHeight);
                int widthRatio = Math.round((float) sourceWidth / actualWidth);
                if (inSampleSize >= widthRatio) {
                    inSampleSize = widthRatio;
                }
            }
            // Keep the decoded pixel count within twice the target size
            for (; (float) (sourceWidth * sourceHeight) / (inSampleSize * inSampleSize) > actualWidth * actualHeight * 2; inSampleSize++) {
            }
            // With sample size 3 the loop stops at once: 12,000,000 / 9 = 1,333,333 pixels is
            // under 2 x 1440 x 1080 = 3,110,400.
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap scaledBitmap = BitmapFactory.decodeFile(sourcePath, options);
            Bitmap finalBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            float targetWidth = actualWidth;
            // After decoding, outWidth and outHeight hold the sampled size, so the matrix
            // stretches the decoded bitmap around the centre to exactly fill the target (about
            // 1333 to 1440 wide in the example).
            float ratioX = targetWidth / options.outWidth;
            float targetHeight = actualHeight;
            float ratioY = targetHeight / options.outHeight;
            float middleX = targetWidth / 2.0F;
            float middleY = targetHeight / 2.0F;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(finalBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2,
                    new Paint(2));
            try {
                // EXIF orientations 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other value,
                // or an IOException reading the tags, keeps the bitmap as drawn.
                int orientationInt = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix mat = new Matrix();
                if (orientationInt == 6) {
                    mat.postRotate(90.0F);
                } else if (orientationInt == 3) {
                    mat.postRotate(180.0F);
                } else if (orientationInt == 8) {
                    mat.postRotate(270.0F);
                }
                finalBitmap = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(), mat, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // try-with-resources closes the stream; a write failure is only printed, so the caller
            // still decodes whatever is at destPath.
            try (FileOutputStream out = new FileOutputStream(destPath)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Loads url through the Universal Image Loader singleton. Progress and completion for the
     * given index go to an ImageFilterCallback. allowBack is cleared first, which blocks loadPhoto
     * while the download runs. The progress UI is skipped once the activity is finishing.
     */
    public final void executeDownload(String url, int index) {
        allowBack = false;
        ImageFilterCallback downloadCallback = new ImageFilterCallback(this, index);
        AdHelper helper = AdHelper.getInstance();
        if (!isFinishing()) {
            helper.runOnMain(new DownloadProgressAction(helper, this));
        }
        Logger2.log("jhhjhk", "executeDownload: " + url);
        FilterBitmapCallback loadingListener = new FilterBitmapCallback(this, ImageViewProvider.obtain(this, url),
                downloadCallback, index);
        DownloadProgressListener progressListener = new DownloadProgressListener(downloadCallback);
        // Set up the image loader on first use
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so this configuration applies only on the first
        // call: 10 threads, 10 s connect and 20 s read timeouts, disk caching.
        if (!imageLoader.isInited()) {
            imageLoader.init(new ImageLoaderConfiguration.Builder(this).threadPoolSize(10)
                    .imageDownloader(new BaseImageDownloader(this, 10000, 20000))
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheOnDisk(true).build())
                    .writeDebugLogs().build());
        }
        // An empty url calls onLoadingComplete with no bitmap right away, without a load.
        imageLoader.displayImage(url, ImageViewProvider.obtain(this, url), null, loadingListener, progressListener);
    }

    /**
     * Sets zoom direction to in and builds the watermark receiver before onCreate registers it.
     */
    public PhotoEditorActivity() {
        System.currentTimeMillis();
        this.zoomDirection = 1;
        this.watermarkShown = false;
        this.watermarkReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // On REMOVE_WATERMARK, non-premium users get the animated watermark back instead
                // of the static image, and watermarkShown is cleared.
                if (!PremiumChecker.isPremium()) {
                    lottieWatermarkAnimation.setVisibility(View.VISIBLE);
                    imgWatermark.setVisibility(View.GONE);
                    watermarkShown = false;
                }
            }
        };
    }

    /**
     * Fits b by its longer side: portrait bitmaps keep targetH and scale the width, while
     * landscape and square ones keep targetW, so the other target side is not enforced. Example:
     * 600x900 into 1080x1440 gives 960x1440, and 2000x500 into 1080x1440 gives 1080x270. Null
     * returns null.
     */
    public static Bitmap scaleBitmapKeepRatio(Bitmap b, int targetW, int targetH) {
        if (b == null) {
            return null;
        }
        float tw = (float) targetW;
        float th = (float) targetH;
        float w = (float) b.getWidth();
        float h = (float) b.getHeight();
        if (w < h) {
            tw = th / h * w;
        } else {
            th = tw / w * h;
        }
        return Bitmap.createScaledBitmap(b, (int) tw, (int) th, false);
    }

    /**
     * Shows (true) or hides the bottom photo tools on the UI thread.
     */
    public static void postToUiShowLoader(PhotoEditorActivity photoEditorActivity, boolean z) {
        photoEditorActivity.runOnUiThread(new ToolsBottomTask(photoEditorActivity, z));
    }

    /**
     * Keeps zoomScale and layoutZoom's last scale equal to the view's X scale, so a pinch after
     * stepping continues from the stepped value.
     */
    public static void applyZoomScale(PhotoEditorActivity activity, View view, float scaleX, float scaleY) {
        activity.zoomScale = scaleX;
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        activity.layoutZoom.setLastScale(scaleX);
    }

    /**
     * Posts a ShowZoomTutorialTask with the flag to the UI thread; onCreate passes true in
     * PHOTO_EDITOR mode and false for collage and frame.
     */
    public static void postToUiHideLoader(PhotoEditorActivity photoEditorActivity, boolean z) {
        photoEditorActivity.runOnUiThread(new ShowZoomTutorialTask(photoEditorActivity, z));
    }

    /**
     * With fl true, the file is first rewritten at screen-limited size, upright, into
     * imageDirectory/photo_main.jpg, and that copy is shown. The file is decoded directly and
     * rotated through ImageUtils.rotateByExif only when fl is false or that rewrite throws
     * OutOfMemoryError.
     */
    public final void loadEditorImage(final String imageFilePath, boolean fl) {
        if (fl) {
            String dstDir = AppConstants.imageDirectory;
            ImageUtils.ensureDir(dstDir);
            // currentPath now names the resized copy, so later edits and results work from that
            // file rather than the original.
            String dstPath = currentPath = dstDir + "photo_main.jpg";
            try {
                resizeBitmapToFile(imageFilePath, dstPath);
                setPhotoBitmap(BitmapFactory.decodeFile(dstPath));
                return;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
        // Fallback path: a full decode rotated by EXIF, reached when fl is false or the resize ran
        // out of memory.
        Bitmap bitmap = ImageUtils.rotateByExif(BitmapFactory.decodeFile(imageFilePath), imageFilePath);
        setPhotoBitmap(bitmap);
        if (bitmap != null) {
            bitmap.getByteCount();
        }
    }

    /**
     * Only in PHOTO_EDITOR mode: drops every sticker from stickerView's list, releases the one
     * being handled and redraws.
     */
    public final void clearStickerSelection() {
        if (editorType == EditorMode.PHOTO_EDITOR) {
            StickerView stickerView = this.stickerView;
            stickerView.stickers.clear();
            Sticker handlingSticker = stickerView.handlingSticker;
            if (handlingSticker != null) {
                handlingSticker.release();
                stickerView.handlingSticker = null;
            }
            stickerView.invalidate();
        }
    }

    /**
     * A TextStickerView is also an ImageStickerView, so text stickers pass both checks and get the
     * call twice.
     */
    public final void hideStickerBorders() {
        int child_count = this.relativeStickerContainer.getChildCount();
        for (int i = 0; i < child_count; i++) {
            View child = this.relativeStickerContainer.getChildAt(i);
            if (child instanceof TextStickerView) {
                ((TextStickerView) child).setBorderVisibility(false);
            }
            if (child instanceof ImageStickerView) {
                ((ImageStickerView) child).setBorderVisibility(false);
            }
        }
    }

    /**
     * Mode 1 redraws loadedBitmap, first falling back to originalBitmap. Mode 2 only refreshes
     * loadedBitmap, from originalBitmap or else the frame file, without redrawing. Mode 3 decodes
     * the frame file again and redraws it. Any other mode does nothing.
     */
    public final void restoreFrame(int mode) {
        Bitmap bitmap;
        if (mode != 1) {
            if (mode == 2) {
                Bitmap original = originalBitmap;
                loadedBitmap = original == null ? BitmapFactory.decodeFile(frameFilePath) : original;
                return;
            }
            if (mode != 3) {
                return;
            }
            bitmap = BitmapFactory.decodeFile(frameFilePath);
            loadedBitmap = bitmap;
        } else {
            if (loadedBitmap == null) {
                loadedBitmap = originalBitmap;
            }
            bitmap = loadedBitmap;
        }
        loadFrameBitmap(bitmap);
    }

    public final void setBackgroundSize(int width, int height) {
        this.viewBackgroundCollage.getLayoutParams().width = width;
        this.viewBackgroundCollage.getLayoutParams().height = height;
        this.viewBackgroundCollage.setVisibility(View.VISIBLE);
    }

    /**
     * The cast needs a BitmapDrawable; the icon is scaled to 50x50 px without filtering.
     */
    public final Drawable scaleIconDrawable(Drawable background) {
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) background).getBitmap(), 50, 50, false);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * requestLayout makes the new size take effect on the next layout pass.
     */
    public final void setZoomSize(int width, int height) {
        this.layoutZoom.getLayoutParams().width = width;
        this.layoutZoom.getLayoutParams().height = height;
        this.layoutZoom.requestLayout();
    }

    /**
     * Called from onRequestPermissionsResult with command 2 and ".tmp_photo.jpg", or command 1 and
     * ".tmp_photo_filter.jpg".
     */
    public final void saveTempImage(int cmdId, String fileName) {
        AdHelper.getInstance().showProgress(this);
        AdHelper.getInstance().runAsync(new SaveTempImageTask(this, fileName, cmdId), new EditorFrameCallback(this));
    }

    public final Bitmap captureStickerView() {
        return ViewUtils.captureView(this.stickerView);
    }

    /**
     * A zoomed view is reset before the task runs, so it starts from scale 1, and zoomScale
     * returns to its initial 0.
     */
    public final void applyFilterTask(int cmdId) {
        this.skipAutoSave = true;
        if (this.zoomScale > 1.0F) {
            resetZoom();
            this.zoomScale = 0.0F;
        }
        AdHelper.getInstance().runAsync(new BitmapRotateTask(this, cmdId), new EditorFrameCallback(this));
    }

    /**
     * Sets the colour on both the preview background and managerCollage so they match.
     */
    public final void setCollageBackgroundColor(int color) {
        this.viewBackgroundCollage.setBackgroundColor(color);
        this.managerCollage.setBackgroundColorCollage(color);
    }

    /**
     * With withScaling the bitmap is resized to a screenWidth square for both the preview and
     * managerCollage. Otherwise the preview tiles it, and the same tiling is drawn into a bitmap
     * the size of viewBackgroundCollage for managerCollage. That view must already be laid out,
     * since a 0 width or height makes Bitmap.createBitmap throw.
     */
    public final void setBackgroundImage(Bitmap bm, boolean withScaling) {
        this.saved = false;
        if (withScaling) {
            int size = PremiumChecker.screenWidth;
            Bitmap scaled = AdHelper.getInstance().resizeBitmap(bm, size, size);
            this.managerCollage.setBackgroundBitmapCollage(scaled);
            this.viewBackgroundCollage.setBackground(new BitmapDrawable(getResources(), scaled));
            return;
        }
        BitmapDrawable dr_bm = new BitmapDrawable(getResources(), bm);
        dr_bm.setTileModeX(Shader.TileMode.REPEAT);
        dr_bm.setTileModeY(Shader.TileMode.REPEAT);
        this.viewBackgroundCollage.setBackground(dr_bm);
        int width = this.viewBackgroundCollage.getWidth();
        int height = this.viewBackgroundCollage.getHeight();
        Bitmap tiledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tiledBitmap);
        dr_bm.setBounds(0, 0, width, height);
        dr_bm.draw(canvas);
        this.managerCollage.setBackgroundBitmapCollage(tiledBitmap);
    }

    public final void setZoomTouchEnabled(boolean enableTouch) {
        this.layoutZoom.setEnableTouch(enableTouch);
    }

    /**
     * Entering edit mode sets the alpha seek bar to the current sticker's drawable alpha (0 to
     * 255) and hides toolsTop. Drawable.getAlpha exists only from API 19, so older devices read it
     * through ViewUtils. Leaving edit mode only hides the icons.
     */
    public final void setStickerEditMode(boolean editMode) {
        hideStickerIcons(editMode);
        if (editMode) {
            Sticker drawableSticker = this.stickerView.getCurrentSticker();
            if (drawableSticker != null) {
                int alpha;
                int deviceVer = Build.VERSION.SDK_INT;
                Drawable drawable = drawableSticker.getDrawable();
                if (deviceVer >= 19) {
                    alpha = drawable.getAlpha();
                } else {
                    alpha = ViewUtils.getAlpha(drawable);
                }
                this.seekBarAlphaForStickerView.setProgress(alpha);
            }
        }
        if (editMode) {
            setBottomToolsVisible(false);
        }
    }

    /**
     * A full-screen, non-cancelable dialog: the back key does not close it, but tapping the outer
     * background does. The inner layout has its own click listener, so taps on the card are not
     * treated as background taps. Nothing is shown once the activity is finishing.
     */
    public final void showDiscardDialog() {
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.dialog_discard);
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            wlp.windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            TextView message = (TextView) dialog.findViewById(R.id.txtmsg);
            message.setText(getResources().getString(R.string.pc_message_confirm_save));
            final Button buttonCancel = (Button) dialog.findViewById(R.id.btncancel);
            final Button buttonDiscard = (Button) dialog.findViewById(R.id.btndiscard);
            final Button buttonSave = (Button) dialog.findViewById(R.id.btnsave);

            final RelativeLayout relativeLayoutBackground = (RelativeLayout) dialog.findViewById(R.id.relativeBackgroundDialog);
            final LinearLayout relativeDialog = (LinearLayout) dialog.findViewById(R.id.linearDialog);
            relativeLayoutBackground.setOnClickListener(new DismissClickListener(dialog, 2));
            relativeDialog.setOnClickListener(ActionClickListener.EDITOR_ACTION);

            AdHelper.applyButtonStyle(this, buttonCancel);
            AdHelper.applyButtonStyle(this, buttonDiscard);
            AdHelper.applyButtonStyle(this, buttonSave);

            buttonCancel.setOnClickListener(new DialogCloseListener(dialog, 2));
            buttonDiscard.setOnClickListener(new DialogActionListener(this, dialog, 2));
            buttonSave.setOnClickListener(new DialogActionListener2(this, dialog, 2));
            dialog.show();
        }
    }

    /**
     * Marks the work saved before opening the share screen, so after returning, back finishes
     * without the dialog in collage and frame modes.
     */
    public final void openSharePage(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Set and cleared in the same run, around startActivity.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                PhotoEditorActivity.this.saved = true;
                Intent intent = new Intent(PhotoEditorActivity.this, PhotoShareActivity.class);
                intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
                PhotoEditorActivity.this.startActivity(intent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * In PHOTO_EDITOR mode the filter layer is re-stretched to the image each time the tools are
     * toggled.
     */
    public final void setToolsVisible(boolean isVisible) {
        ToolsSticker toolsSticker = this.toolsSticker;
        if (toolsSticker != null) {
            toolsSticker.setToolsVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (this.editorType == EditorMode.PHOTO_EDITOR) {
            updatePhotoFilterView(false);
        }
    }

    /**
     * true shows the sticker icons and border; the toolsSticker update is posted to the main
     * thread.
     */
    public final void hideStickerIcons(boolean isVisible) {
        this.stickerView.setShowIcons(isVisible);
        this.stickerView.setShowBorder(isVisible);
        this.stickerView.postInvalidate();
        ToolsSticker toolsSticker = this.toolsSticker;
        if (toolsSticker != null) {
            AdHelper.getInstance().runOnMain(new StickerToolsVisibilityTask(toolsSticker, isVisible));
        }
    }

    /**
     * Toggles toolsTop between VISIBLE and GONE.
     */
    public final void setBottomToolsVisible(boolean isVisible) {
        this.toolsTop.setToolsVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * At 30 ms per 0.05 step, zooming from 1 to 8 takes 140 steps, about 4.2 s.
     */
    public final void scheduleZoomStep() {
        this.uiHandler.postDelayed(this.zoomRunnable, 30L);
    }

    /**
     * Applies the grid in the task's background step and refreshes the layout afterwards. The task
     * is added to stickerTasks so onDestroy can cancel it.
     */
    public final void onCollageSelected(final int gridStyle) {
        AdHelper.getInstance().showProgress(this);
        AdHelper.getInstance().runAsync(new LoadCallback() {
            @Override
            public final void doInBackground() {
                saved = false;
                managerCollage.applyGrid(gridStyle);
            }

            @Override
            public final void onPostExecute() {
                AdHelper.getInstance().hideProgress();
                managerCollage.refreshLayout();
            }
        }, new FilterReadyCallback() {
            @Override
            public final void onFilterReady(FilterData task) {
                PhotoEditorActivity.this.stickerTasks.add(task);
            }
        });
    }

    /**
     * A tap on the empty sticker root deselects every sticker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_layout_sticker_view) {
            hideStickerBorders();
        }
    }

    /**
     * The order matters: views are bound before the receiver and click listeners that use them are
     * set. editorType gets a default before the async load replaces it. Without extras the
     * activity finishes at once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.pf_activity_photo_editor);
        ButterKnife.bind(this);
        stickerTasks = new ArrayList<>();

        // Clears "framechange", so onBackPressed reloads the frame file until another part of the
        // app sets it.
        PrefUtils.putBoolean("isShowFullWhenActivityResult", true);
        PrefUtils.putBoolean("framechange", false);

        editorType = EditorMode.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();

        lockScrollView = (LockableScrollView) findViewById(R.id.lockscroll_view);
        LocalBroadcastManager.getInstance(this).registerReceiver(watermarkReceiver, new IntentFilter("REMOVE_WATERMARK"));
        if (PremiumChecker.isPremium()) {
            lottieWatermarkAnimation.setVisibility(View.GONE);
            imgWatermark.setVisibility(View.GONE);
        }
        relativeWatermark.setOnClickListener(new EditorClickListener(this, 4));
        layoutRootSticker.setOnTouchListener(new ScrollResetTouchListener());

        // The hand-animation hint shows once, because "ISSHOW" is set false before it is
        // displayed; the animation repeats until the button hides it.
        if (PrefUtils.getBoolean("ISSHOW", true)) {
            PrefUtils.putBoolean("ISSHOW", false);
            hint_ly.setVisibility(View.VISIBLE);
            anim_hint.setAnimation(R.raw.hand_lottie);
            anim_hint.setRepeatCount(-1);
            anim_hint.playAnimation();
            hint_ly_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hint_ly.getVisibility() == View.VISIBLE) {
                        hint_ly.setVisibility(View.GONE);
                    }
                }
            });
        }

        linearAd = (LinearLayout) findViewById(R.id.linear_ad);
        bannerShimmer = (ShimmerFrameLayout) findViewById(R.id.shimmerBanner);

        layoutRootSticker.setOnClickListener(this);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.up_slide);
        linearAd.setAnimation(anim);

        // A banner loads only when online, not premium and the ad network is "Google"; otherwise
        // the shimmer placeholder is hidden.
        if (NetworkUtils.isConnected() && !PremiumChecker.isPremium()) {
            AppConfig.refreshAdConfig(this, false);
            if (AppConfig.adNetwork.equals("Google")) {
                AdManager.loadGoogleBanner(this, linearAd, bannerShimmer, AppConfig.bannerId1, AppConfig.bannerId2,
                        AppConfig.bannerId3, AppConfig.adNetwork, null);
            } else {
                bannerShimmer.setVisibility(View.GONE);
            }
        } else {
            bannerShimmer.setVisibility(View.GONE);
        }

        if (extras != null) {
            AdHelper.getInstance().showProgress(this);
            AdHelper.getInstance().runAsync(new LoadCallback() {
                @Override
                public final void doInBackground() {
                    firstTab = (StickerKind) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    sortTab = extras.getBoolean("IS_SORT_TAB", false);
                    editorType = (EditorMode) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    // A new photo counts as saved. Zoom gestures are enabled only in this mode,
                    // and the image path goes through the resize step.
                    if (editorType == EditorMode.PHOTO_EDITOR) {
                        saved = true;
                        setZoomTouchEnabled(true);
                        gridStyle = 1;
                        imageIndex = 0;
                        currentPath = extras.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
                        layoutZoom.setListener(new ZoomChangeListener());
                        loadEditorImage(currentPath, true);
                        postToUiHideLoader(PhotoEditorActivity.this, true);
                    } else if (editorType == EditorMode.PHOTO_COLLAGE) {
                        saved = false;
                        setZoomTouchEnabled(false);
                        gridStyle = extras.getInt("BUNDLE_KEY_GRID_STYLE");
                        imageIndex = extras.getInt("BUNDLE_KEY_IMAGE_INDEX");
                        pickedImagePaths = extras.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
                        listLayout = new ListLayout(PhotoEditorActivity.this, mainView, gridStyle);
                        managerCollage.init(PhotoEditorActivity.this, PremiumChecker.screenWidth, pickedImagePaths, 0, 1, 1,
                                PhotoEditorActivity.this);
                        borderLayout = new BorderLayout(PhotoEditorActivity.this, mainView);
                        int maxSizeProgress;
                        // A single picked photo gets a 200 size range and no corner control, and a
                        // half-screen square copy is kept for the background; several photos get a
                        // range of 100.
                        if (pickedImagePaths.size() == 1) {
                            maxSizeProgress = 200;
                            singleImageBitmap = BitmapFactory.decodeFile(pickedImagePaths.get(0));
                            int halfSize = PremiumChecker.screenWidth / 2;
                            singleImageBitmap = AdHelper.getInstance().resizeBitmap(singleImageBitmap, halfSize, halfSize);
                            borderLayout.layoutBorderCorner.setVisibility(View.GONE);
                        } else {
                            maxSizeProgress = 100;
                        }
                        BorderLayout borderLayout = PhotoEditorActivity.this.borderLayout;
                        int cornerProgress = managerCollage.getCorner();
                        int spaceProgress = managerCollage.getSpace();
                        borderLayout.seekBarCornerBorder.setProgress(cornerProgress);
                        borderLayout.seekBarSpaceBorder.setProgress(spaceProgress);
                        borderLayout.seekBarSizeBorder.setProgress(100);
                        borderLayout.seekBarCornerBorder.setMax(managerCollage.getMaxProgressCorner());
                        borderLayout.seekBarSpaceBorder.setMax(managerCollage.getMaxProgressSpace());
                        borderLayout.seekBarSizeBorder.setMax(maxSizeProgress);
                        managerCollage.getCorner();
                        managerCollage.getSpace();
                        // Creating collageState tells onPostExecute to set up the collage screen.
                        collageState = new CollageState();
                        postToUiHideLoader(PhotoEditorActivity.this, false);
                    } else if (editorType == EditorMode.PHOTO_FRAME) {
                        saved = false;
                        setZoomTouchEnabled(false);
                        // framePath and frameFilePath come from the same extra; grid style and
                        // image index come from FrameCategoryAdapter's static fields.
                        framePath = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
                        frameFilePath = extras.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
                        folderName = extras.getString("foldername", "");
                        frameNumber = extras.getString("framenumber", "");
                        gridStyle = FrameCategoryAdapter.collageNum;
                        imageIndex = FrameCategoryAdapter.collageType;
                        runOnUiThread(new CreateFrameListTask(PhotoEditorActivity.this));
                        final Bitmap b = BitmapFactory.decodeFile(framePath);
                        // An undecodable frame file shows nothing, but the loader is still
                        // dismissed below.
                        if (b != null) {
                            if (PrefUtils.getString("is_masking", "").equals("True")) {
                                String ratio = "3:4";
                                String savedRatio = PrefUtils.getString("ratio", "3:4");
                                if (!savedRatio.equals("")) {
                                    ratio = savedRatio;
                                }
                                int aspectH;
                                int aspectV;
                                int baseSize;
                                if (ratio.equals("9:16")) {
                                    String[] half = ratio.split(":");
                                    aspectH = Integer.parseInt(half[0]);
                                    aspectV = Integer.parseInt(half[1]);
                                    baseSize = 810;
                                } else if (ratio.equals("16:7")) {
                                    String[] half = ratio.split(":");
                                    aspectH = Integer.parseInt(half[0]);
                                    aspectV = Integer.parseInt(half[1]);
                                    baseSize = 821;
                                } else {
                                    String[] half = ratio.split(":");
                                    aspectH = Integer.parseInt(half[0]);
                                    aspectV = Integer.parseInt(half[1]);
                                    baseSize = 1080;
                                }
                                // Same ratio table as loadPhoto: 3:4 gives 1440, 9:16 gives 1440,
                                // and 16:7 gives 357.
                                int frame_height = baseSize / aspectH * aspectV;
                                AdHelper.getInstance().runOnMain(new AspectSaveTask(PhotoEditorActivity.this, ratio, b, frame_height));
                            } else if (PrefUtils.getString("is_masking", "").equals("False")) {
                                AdHelper.getInstance().runOnMain(new CollageSaveTask2(PhotoEditorActivity.this, b));
                            } else {
                                AdHelper.getInstance().runOnMain(new SaveBitmapTask(PhotoEditorActivity.this, b));
                            }
                        }
                        postToUiHideLoader(PhotoEditorActivity.this, false);
                    }
                }

                @Override
                public final void onPostExecute() {
                    // Close, scale and flip icons sit at the left-top, right-bottom and right-top
                    // corners. The minimum sticker width is 1.3 times the close icon width, which
                    // is 65 px for the 50 px icons.
                    stickerView.onStickerOperationListener = stickerListener;
                    StickerIcon closeIcon = new StickerIcon(
                            scaleIconDrawable(ContextCompat.getDrawable(PhotoEditorActivity.this, R.drawable.sticker_ic_close)), StickerIcon.LEFT_TOP);
                    closeIcon.iconEvent = new StickerDeleteHandler();
                    StickerIcon scaleIcon = new StickerIcon(
                            scaleIconDrawable(ContextCompat.getDrawable(PhotoEditorActivity.this, R.drawable.sticker_ic_scale)), StickerIcon.RIGHT_BOTTOM);
                    scaleIcon.iconEvent = new ScaleRotateTouchListener();
                    StickerIcon flipIcon = new StickerIcon(
                            scaleIconDrawable(ContextCompat.getDrawable(PhotoEditorActivity.this, R.drawable.sticker_ic_flip)), StickerIcon.RIGHT_TOP);
                    flipIcon.iconEvent = new StickerFlipRotateHandler(0);
                    stickerView.setIcons(Arrays.asList(new StickerIcon[]{closeIcon, scaleIcon, flipIcon}));
                    stickerView.setMinScaleWidth(closeIcon.getIconWidth() * 1.3F);
                    stickerView.setBackgroundColor(Color.TRANSPARENT);
                    stickerView.locked = false;
                    stickerView.invalidate();
                    stickerView.constrained = true;
                    stickerView.postInvalidate();
                    // All tool panels and layer lists are created here, after the content load, so
                    // code that runs earlier must allow for them being null.
                    toolsSticker = new ToolsSticker(PhotoEditorActivity.this, PhotoEditorActivity.this.stickerView);
                    toolsMasterBottom = new ToolsMasterBottom(PhotoEditorActivity.this);
                    toolsTop = new ToolsTop(PhotoEditorActivity.this);
                    toolsBottom = new ToolsBottom(PhotoEditorActivity.this);
                    listFilter = new ListFilter(PhotoEditorActivity.this, photoFilter);
                    listScratch = new ListScratch(PhotoEditorActivity.this, photoScratch);
                    listFilmy = new ListFilmy(PhotoEditorActivity.this, photoFilmy);
                    listOverlay = new ListOverlay(PhotoEditorActivity.this, photoOverlay);
                    if (PhotoEditorActivity.this.sortTab) {
                        ToolsMasterBottom toolsMasterBottom = PhotoEditorActivity.this.toolsMasterBottom;
                        StickerKind sticker = PhotoEditorActivity.this.firstTab;
                        int stickerIcon;
                        int stickerText;
                        // Ordinals 1 to 5 choose a specific icon and label; every other ordinal
                        // uses the generic sticker icon.
                        switch (sticker.ordinal()) {
                            case 1:
                                stickerIcon = R.drawable.icon_tattoo;
                                stickerText = R.string.pc_text_tool_tattoo;
                                break;
                            case 2:
                                stickerIcon = R.drawable.icon_anime;
                                stickerText = R.string.pc_text_tool_anime;
                                break;
                            case 3:
                                stickerIcon = R.drawable.icon_ghost;
                                stickerText = R.string.pc_text_tool_ghosty;
                                break;
                            case 4:
                                stickerIcon = R.drawable.icon_crown;
                                stickerText = R.string.pc_text_tool_crown;
                                break;
                            case 5:
                                stickerIcon = R.drawable.icon_six_pack;
                                stickerText = R.string.pc_text_tool_six_pack;
                                break;
                            default:
                                stickerIcon = R.drawable.icon_cat;
                                stickerText = R.string.pc_text_tool_sticker;
                                break;
                        }
                        toolsMasterBottom.iconSticker.setBackgroundResource(stickerIcon);
                        toolsMasterBottom.txtSticker.setText(toolsMasterBottom.context.getString(stickerText));
                    }
                    // In collage mode frameView is removed and set to null, so frame-only paths
                    // such as setEditorBitmap must not run afterwards. The zoom area, background
                    // and stickers become a screenWidth square.
                    if (collageState != null) {
                        mainView.removeView(frameView);
                        frameView = null;
                        listBackground = new ListBackground(PhotoEditorActivity.this);
                        pickedImagePaths.toString();
                        int collageSize = PremiumChecker.screenWidth;
                        setZoomSize(collageSize, collageSize);
                        setBackgroundSize(collageSize, collageSize);
                        if (stickerView != null) {
                            stickerView.getLayoutParams().width = collageSize;
                            stickerView.getLayoutParams().height = collageSize;
                        }
                        // The half-screen copy is handed to the background and then released from
                        // the field.
                        if (pickedImagePaths.size() == 1) {
                            setBackgroundImage(singleImageBitmap, true);
                            singleImageBitmap = null;
                        } else {
                            setCollageBackgroundColor(Color.WHITE);
                        }
                    }
                    AdHelper.getInstance().hideProgress();
                }
            }, new StickerAddCallback());
            return;
        }
        finish();
    }

    /**
     * Opens the text dialog for a text sticker whose border is visible. hideStickerBorders runs on
     * the first match and clears every other border, so the dialog opens at most once per tap.
     */
    @Override
    public void onDoubleTap(View v) {
        if (v instanceof TextStickerView) {
            int count = relativeStickerContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = relativeStickerContainer.getChildAt(i);
                if (child instanceof TextStickerView) {
                    final TextStickerView textStickerView = (TextStickerView) child;
                    if (textStickerView.getBorderVisibility()) {
                        textEditing = true;
                        hideStickerBorders();
                        showTextDialog(textStickerView.getTextInfo(), textStickerView);
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * 102 and 103 save a temporary image once permission is granted (result 0). An empty result
     * returns quietly. A denial (-1) opens the settings dialog only when no rationale is due:
     * READ_MEDIA_IMAGES is checked on API 33+ and WRITE_EXTERNAL_STORAGE on 23 to 32, and below 23
     * the dialog always shows.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean showRationale = false;
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                saveTempImage(2, ".tmp_photo.jpg");
                return;
            }
            if (grantResults.length <= 0 || grantResults[0] != -1) {
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                showRationale = shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES");
            } else if (sdkInt >= 23) {
                showRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (showRationale) {
                return;
            }
        } else {
            if (requestCode != 103) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == 0) {
                saveTempImage(1, ".tmp_photo_filter.jpg");
                return;
            }
            if (grantResults.length <= 0 || grantResults[0] != -1) {
                return;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                showRationale = shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES");
            } else if (sdkInt >= 23) {
                showRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (showRationale) {
                return;
            }
        }
        PermissionSettingsHelper.showPermissionDialog(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The rotate, scale, touch-down and touch-move callbacks have no effect here; only onTouchUp
     * reacts to sticker gestures.
     */
    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {
    }

    @Override
    public void onTouchMove(View view) {
    }

    /**
     * Selection happens when the finger lifts: every border is hidden, and only the lifted
     * sticker's border is shown again.
     */
    @Override
    public void onTouchUp(View view) {
        if (view instanceof TextStickerView) {
            hideStickerBorders();
            ((TextStickerView) view).setBorderVisibility(true);
        }
        if (view instanceof ImageStickerView) {
            hideStickerBorders();
            ((ImageStickerView) view).setBorderVisibility(true);
            // A TextStickerView is an ImageStickerView too: the bar takes the text tools (mode 2).
            boolean text = view instanceof TextStickerView;
            // The tool bar takes the text tools or the sticker tools to match the lifted view, and
            // then enters sticker edit mode.
            toolsSticker.mode = text ? 2 : 1;
            toolsSticker.tvTitle.setText(text ? R.string.pc_text_tool_text : R.string.pc_text_tool_sticker);
            setStickerEditMode(true);
        }
    }

    /**
     * Sticker borders and tools are hidden first so they stay out of the capture. Non-premium
     * users get the static watermark image in place of the animation. Premium users save at once;
     * others save only when the interstitial's close callback fires.
     */
    public final void onSaveRequested() {
        hideStickerBorders();
        if (toolsSticker.isVisible()) {
            setToolsVisible(false);
            hideStickerIcons(false);
        }
        if (!watermarkShown && !PremiumChecker.isPremium()) {
            lottieWatermarkAnimation.setVisibility(View.GONE);
            imgWatermark.setVisibility(View.VISIBLE);
        }
        if (PremiumChecker.isPremium()) {
            saveImage();
        } else {
            AdManager.showInterstitial(this, AppConfig.adNetwork, PrefUtils.getBoolean("showLoaderInAds", false),
                    PrefUtils.getInt("adsLoaderTime", 1500), PrefUtils.getBoolean(AppConfig.adsLoaderFullScreenKey, false),
                    new AdCallback());
        }
    }

    /**
     * Index 8 deselects collage cells (collage mode only) and shows toolsTop unless the sticker
     * tools are open. Every other index, or 8 while the sticker tools are open, hides toolsTop.
     */
    public final synchronized void onCollageSelected2(int selectedIndex) {
        if (selectedIndex == 8) {
            ManagerCollage managerCollage = this.managerCollage;
            if (managerCollage != null && editorType == EditorMode.PHOTO_COLLAGE) {
                managerCollage.setSelectionMode(false);
                this.managerCollage.setCollageItemContainerIsSelected(null);
            }
            if (!this.toolsSticker.isVisible()) {
                setBottomToolsVisible(true);
                return;
            }
        }
        setBottomToolsVisible(false);
    }

    /**
     * Null is ignored. With masking "True", a MainActivity instance gets the frame fitted to the
     * ratio size. The editor frame is then fitted to screenWidth by screenWidth/3*4; at 1080 that
     * is 1080x1440, so a 1000x1500 frame becomes 960x1440. The other two branches show the bitmap
     * unscaled after managerCollage.init.
     */
    public final void loadFrameBitmap(final Bitmap bitmap) {
        if (bitmap != null) {
            if (PrefUtils.getString("is_masking", "").equals("True")) {
                String ratio = "3:4";
                String savedRatio = PrefUtils.getString("ratio", "3:4");
                if (savedRatio != null && !savedRatio.equals("")) {
                    ratio = savedRatio;
                }
                int aspectH;
                int aspectV;
                int baseSize;
                if (ratio.equals("9:16")) {
                    String[] half = ratio.split(":");
                    aspectH = Integer.parseInt(half[0]);
                    aspectV = Integer.parseInt(half[1]);
                    baseSize = 810;
                } else if (ratio.equals("16:7")) {
                    String[] half = ratio.split(":");
                    aspectH = Integer.parseInt(half[0]);
                    aspectV = Integer.parseInt(half[1]);
                    baseSize = 821;
                } else {
                    String[] half = ratio.split(":");
                    aspectH = Integer.parseInt(half[0]);
                    aspectV = Integer.parseInt(half[1]);
                    baseSize = 1080;
                }
                final int maskHeight = baseSize / aspectH * aspectV;
                final String finalRatio = ratio;
                AdHelper.getInstance().runOnMain(new UiTask() {
                    @Override
                    public final void run() {
                        MainActivity maskActivity;
                        int maskWidth;
                        if (finalRatio.equals("9:16")) {
                            maskActivity = new MainActivity();
                            maskWidth = 810;
                        } else if (finalRatio.equals("16:7")) {
                            maskActivity = new MainActivity();
                            maskWidth = 821;
                        } else {
                            maskActivity = new MainActivity();
                            maskWidth = 1080;
                        }
                        maskActivity.setFrameBitmap(scaleBitmapKeepRatio(bitmap, maskWidth, maskHeight));
                        managerCollage.init(PhotoEditorActivity.this, PremiumChecker.screenWidth, pickedImagePaths, gridStyle,
                                imageIndex, 2, PhotoEditorActivity.this);
                        int size = PremiumChecker.screenWidth;
                        setEditorBitmap(scaleBitmapKeepRatio(bitmap, size, size / 3 * 4));
                    }
                });
            } else if (PrefUtils.getString("is_masking", "").equals("False")) {
                AdHelper.getInstance().runOnMain(new UiTask() {
                    @Override
                    public final void run() {
                        managerCollage.init(PhotoEditorActivity.this, PremiumChecker.screenWidth, pickedImagePaths, gridStyle,
                                imageIndex, 2, PhotoEditorActivity.this);
                        setEditorBitmap(bitmap);
                    }
                });
            } else {
                AdHelper.getInstance().runOnMain(new UiTask() {
                    @Override
                    public final void run() {
                        managerCollage.init(PhotoEditorActivity.this, PremiumChecker.screenWidth, pickedImagePaths, gridStyle,
                                imageIndex, 2, PhotoEditorActivity.this);
                        setEditorBitmap(bitmap);
                    }
                });
            }
        }
    }

    /**
     * editorBitmap is set before the main-thread task runs so the loader and updateFilterBitmap
     * read the new image.
     */
    public final void setPhotoBitmap(Bitmap bitmap) {
        this.editorBitmap = bitmap;
        AdHelper.getInstance().runOnMain(new MainImageLoader());
    }

    public final class StickerTouchListener implements StickerView.OnStickerOperationListener {
    }

    /**
     * Text dialog callback: the dialog adds a new text sticker, or updates stickerView when editing.
     */
    public final class TextEditCallback implements EditTextDialogListener {
        /**
         * stickerView is null when the dialog creates a new text sticker; onDoubleTap passes the
         * view being edited.
         */
        public final PhotoEditorActivity activity = PhotoEditorActivity.this;
        public final TextStickerView stickerView;

        public TextEditCallback(TextStickerView stickerView) {
            this.stickerView = stickerView;
        }
    }

    /**
     * Adds each reported task to stickerTasks so onDestroy can cancel it.
     */
    public final class StickerAddCallback implements FilterReadyCallback {
        @Override
        public final void onFilterReady(FilterData task) {
            PhotoEditorActivity.this.stickerTasks.add(task);
        }
    }

    /**
     * Has no members; only whether an instance exists matters, and onPostExecute checks that.
     */
    public final class CollageState {
    }

    /**
     * Set as layoutZoom's listener only in PHOTO_EDITOR mode.
     */
    public final class ZoomChangeListener implements StickerPickListener {
        public final PhotoEditorActivity activity = PhotoEditorActivity.this;
    }

    /**
     * Shows editorBitmap in photoMain and, once listFilter exists, redraws the filter layer at the
     * new image size.
     */
    public final class MainImageLoader implements UiTask {
        @Override
        public final void run() {
            PhotoEditorActivity.this.photoMain.setImageBitmap(PhotoEditorActivity.this.editorBitmap);
            if (PhotoEditorActivity.this.listFilter != null) {
                updateFilterBitmap();
            }
        }
    }

    /**
     * On close, the next interstitial is requested and then the image is saved. Only this close
     * callback leads to saveImage; being shown does nothing.
     */
    public final class AdCallback implements AdManager.InterstitialCallback {
        @Override
        public final void onInterstitialClosed() {
            AdManager.loadInterstitial(PhotoEditorActivity.this, AppConfig.interstitialId1, AppConfig.interstitialId2,
                    AppConfig.interstitialId3, AppConfig.interstitialId4);
            saveImage();
        }

        @Override
        public final void onInterstitialShown() {
        }
    }
}
