/*
 * Lets the user preview GPU filters on one photo and save the filtered result. onCreate loads the
 * image named by the intent extra into a GPUImageView and starts LoadEffectsTask, which builds the
 * effect list and the stored lock list on a worker thread, then creates one LayoutEffects row per
 * effect on the UI thread. The seek bar passes its progress to the adjuster held in
 * filterAdjuster. Applying first checks storage permission under request code 101. ApplyFilterTask
 * then renders and writes the image on a worker thread and returns its path to the caller, while a
 * loading overlay covers the screen and blocks Back.
 */
package newyear.photo.frame.editor.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;


import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import newyear.photo.frame.editor.R;

import app.listeners.BaseActivity;

import app.core.AdHelper;
import app.core.AdjusterFactory;
import app.core.AppConstants;
import app.core.EffectsCallback;
import app.core.FilterType;
import app.core.ImageUtils;

import app.permission.PermissionSettingsHelper;

import util.PermissionUtil;
import util.PrefUtils;

import com.google.gson.Gson;

import network.NetworkUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import filter.ColorCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import filter.CrosshatchBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import filter.DirectionalFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import filter.EdgeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import filter.FalseColorFilter2;
import filter.FilmOverlayFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import filter.RotationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import filter.ToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import filter.UnsharpFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Acts as its own listener for clicks, seek bar changes and effect rows, so every callback arrives
 * at this one instance.
 */
public class FilterEffectsActivity extends BaseActivity implements View.OnClickListener, LayoutEffects.FilterClickListener, SeekBar.OnSeekBarChangeListener, EffectsCallback {
    @BindView(R.id.gpu_image_photo)
    public GPUImageView gpuImage;
    @BindView(R.id.effectApply)
    public ImageView imageApply;
    @BindView(R.id.effectCancel)
    public ImageView imageCancel;
    @BindView(R.id.imageOriginEffect)
    public ImageView imageOrigin;
    @BindView(R.id.layoutSeekBar)
    public LinearLayout layoutSeerBar;
    @BindView(R.id.listEffect)
    public LinearLayout linearListEffects;
    @BindView(R.id.loadingListEffect)
    public ProgressBar loadingEffect;
    @BindView(R.id.relative_original)
    public RelativeLayout relativeOriginal;
    @BindView(R.id.seekBarAdjusterEffect)
    public SeekBar seekBarAdjuster;
    @BindView(R.id.txtPercentageAdjuster)
    public TextView textPercent;
    /**
     * Source image path from the PHOTO_APPLY_FILTER_PATH extra, read once in onCreate.
     */
    public String photoPath;
    @BindView(R.id.avi_loading)
    public AVLoadingIndicatorView aviLoading;
    @BindView(R.id.linear_loading)
    public LinearLayout layoutLoading;
    /**
     * Filter that this class last set on gpuImage; the Original button replaces it with a plain
     * GPUImageFilter.
     */
    public GPUImageFilter currentFilter;
    /**
     * Holds the adjuster that onProgressChanged drives; while it is null, moving the seek bar only
     * re-renders and changes no filter parameter.
     */
    public AdjusterFactory filterAdjuster;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public FilterEffectsActivity() {
        System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_filter_effects);
        ButterKnife.bind(this);
        // Hides the save overlay so the screen starts without it; the same method also ends each
        // save.
        hideLoading();
        seekBarAdjuster.setOnSeekBarChangeListener(this);
        layoutSeerBar.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // There is no null check, so a missing extra makes new File(null) below throw a
        // NullPointerException; callers must always pass this path.
        photoPath = intent.getStringExtra("PHOTO_APPLY_FILTER_PATH");
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
        // Uri.fromFile builds a file-scheme Uri, so the check below picks the File overload of
        // setImage.
        Uri fromFile = Uri.fromFile(new File(photoPath));
        if ("file".equals(fromFile.getScheme())) {
            gpuImage.setImage(new File(fromFile.getPath()));
        } else {
            gpuImage.setImage(fromFile);
        }
        gpuImage.getGPUImage().requestRender();
        // CENTER_INSIDE fits the whole photo inside the view without cropping.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // The progress bar stays up until LoadEffectsTask's UI runnable has added every row.
        loadingEffect.setVisibility(View.VISIBLE);
        // Starts on a plain thread; the task itself hands view creation back to the UI thread.
        new Thread(new LoadEffectsTask()).start();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Text and adjuster update only once filterAdjuster is set; for example, progress 65 shows
        // "65%" and passes 65 to apply.
        if (filterAdjuster != null) {
            textPercent.setText(i + "%");
            AdjusterFactory.Adjuster adjuster = filterAdjuster.adjuster;
            if (adjuster != null) {
                adjuster.apply(i);
            }
        }
        // Renders on every change, so a new adjuster value shows at once.
        gpuImage.requestRender();
    }

    /**
     * Builds the effect catalogue off the UI thread and then creates the rows on it. The
     * EffectList lists and the lock list are all read by the same index, so they must line up
     * position by position.
     */
    public final class LoadEffectsTask implements Runnable {
        @Override
        public final void run() {
            // Each entry gives a title, a FilterType and a default value that later lands in
            // defaultAdjuster, and several entries pass -1. The order here sets both the row order
            // and each row's index.
            EffectList effectList = new EffectList();
            effectList.addEffect("Contrast", FilterType.CONTRAST, 65);
            effectList.addEffect("Brightness", FilterType.BRIGHTNESS, 55);
            effectList.addEffect("Saturation", FilterType.SATURATION, 80);
            effectList.addEffect("Gamma", FilterType.GAMMA, 40);
            effectList.addEffect("Sepia", FilterType.SEPIA, 40);
            effectList.addEffect("Lookup Amatorka", FilterType.LOOKUP_AMATORKA, -1);
            effectList.addEffect("Emboss", FilterType.EMBOSS, 15);
            effectList.addEffect("Posterize", FilterType.POSTERIZE, 40);
            effectList.addEffect("Pixelation", FilterType.PIXELATION, 10);
            effectList.addEffect("Sharpness", FilterType.SHARPEN, 70);
            effectList.addEffect("Color Balance", FilterType.COLOR_BALANCE, 50);
            effectList.addEffect("Grayscale", FilterType.GRAYSCALE, -1);
            effectList.addEffect("Exposure", FilterType.EXPOSURE, 52);
            effectList.addEffect("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW, 50);
            effectList.addEffect("Levels Min Mid Adjust", FilterType.LEVELS_FILTER_MIN, 70);
            effectList.addEffect("Monochrome", FilterType.MONOCHROME, 80);
            effectList.addEffect("RGB", FilterType.RGB, 50);
            effectList.addEffect("Sketch", FilterType.SKETCH, -1);
            effectList.addEffect("Toon", FilterType.TOON, -1);
            effectList.addEffect("Smooth Toon", FilterType.SMOOTH_TOON, -1);
            effectList.addEffect("White Balance", FilterType.WHITE_BALANCE, 35);
            effectList.addEffect("Vignette", FilterType.VIGNETTE, 25);
            effectList.addEffect("ToneCurve", FilterType.TONE_CURVE, -1);
            effectList.addEffect("Hue", FilterType.HUE, 50);
            effectList.addEffect("Kuwahara", FilterType.KUWAHARA, -1);
            effectList.addEffect("RGB Dilation", FilterType.RGB_DILATION, -1);
            effectList.addEffect("Bulge Distortion", FilterType.BULGE_DISTORTION, 65);
            effectList.addEffect("Swirl", FilterType.SWIRL, 20);
            effectList.addEffect("Dilation", FilterType.DILATION, -1);
            effectList.addEffect("Crosshatch", FilterType.CROSSHATCH, 10);
            effectList.addEffect("Halftone", FilterType.HALFTONE, -1);
            effectList.addEffect("Invert", FilterType.INVERT, -1);
            effectList.addEffect("False Color", FilterType.FALSE_COLOR, -1);
            effectList.addEffect("Laplacian", FilterType.LAPLACIAN, 50);

            List<LayoutEffects.ActionType> types;
            // Lock state is stored as JSON under EFFECTS_LOCK; an empty string means nothing has
            // been saved yet.
            String string = PrefUtils.getString("EFFECTS_LOCK", "");

            if (TextUtils.isEmpty(string)) {
                types = null;
            } else {
                // Gson fills LayoutEffectsHolder from the stored JSON; if the parsed holder's
                // effects list is null, the code falls through to the defaults below.
                LayoutEffectsHolder layoutEffectsHolder =
                        new Gson()
                                .fromJson(string, LayoutEffectsHolder.class);
                types = layoutEffectsHolder.effects;
            }

            // When nothing usable was stored, the defaults from EffectList are used and written
            // back, so later launches read this same saved list.
            if (types == null) {
                types = effectList.types;
                PrefUtils.putString("EFFECTS_LOCK", new Gson().toJson(new LayoutEffectsHolder(effectList.types, effectList.names)));
            }
            // Copied into a final local so the UI runnable can capture it. It is indexed by row,
            // so it must hold at least as many entries as effectList.effects, or get(i) below
            // throws IndexOutOfBoundsException.
            final List<LayoutEffects.ActionType> lockTypes = types;

            // Views must be created on the UI thread, so all row construction happens inside this
            // runnable.
            FilterEffectsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    for (int i = 0, size = effectList.effects.size(); i < size; i++) {
                        LayoutEffects effectView = new LayoutEffects(FilterEffectsActivity.this);
                        effectView.setListenerForUnlockAds(FilterEffectsActivity.this);
                        // The index is the row's position, which deselectEffectsExcept compares
                        // against.
                        effectView.setIndex(i);
                        effectView.setTitle(effectList.names.get(i));
                        FilterType effect = effectList.effects.get(i);
                        // Default value taken from addEffect, for example 65 for the first entry.
                        int adjuster = effectList.ids.get(i);
                        GPUImageFilter gpuImageFilter;
                        effectView.effectType = effect;
                        Context context = effectView.getContext();
                        // The switch is keyed on the enum's declaration position, not its name, so
                        // reordering or inserting FilterType constants changes which filter each
                        // case builds. An ordinal with no case reaches default and throws.
                        int ordinal = effectView.effectType.ordinal();
                        switch (ordinal) {
                            case 0:
                                // Constructor arguments here and in the cases below give each
                                // filter a starting parameter; filters built without arguments
                                // keep the library defaults.
                                gpuImageFilter = new GPUImageContrastFilter(2f);
                                break;
                            case 1:
                                gpuImageFilter = new GPUImageBrightnessFilter();
                                break;
                            case 2:
                                gpuImageFilter = new GPUImageSaturationFilter();
                                ((GPUImageSaturationFilter) gpuImageFilter).setSaturation(2f);
                                break;
                            case 3:
                                gpuImageFilter = new GPUImageGammaFilter();
                                break;
                            case 4:
                                gpuImageFilter = new GPUImageSepiaToneFilter();
                                break;
                            case 5:
                                // The fixed nine-value kernel, given in row order, replaces the
                                // emboss filter's own 3x3 kernel after construction.
                                gpuImageFilter = new GPUImageEmbossFilter();
                                ((GPUImageEmbossFilter) gpuImageFilter)
                                        .setConvolutionKernel(new float[]{
                                                -1.0f, 0.0f, 1.0f,
                                                -2.0f, 0.0f, 2.0f,
                                                -1.0f, 0.0f, 1.0f
                                        });
                                break;
                            case 6:
                                // GPUImageFilterGroup runs its filters in list order: contrast
                                // first, then directional edge detection, then brightness on that
                                // output.
                                LinkedList<GPUImageFilter> groupFilters = new LinkedList<>();
                                groupFilters.add(new GPUImageContrastFilter());
                                groupFilters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                                groupFilters.add(new GPUImageBrightnessFilter());
                                gpuImageFilter = new GPUImageFilterGroup(groupFilters);
                                break;
                            case 7:
                                gpuImageFilter = new GPUImagePosterizeFilter();
                                break;
                            case 8:
                                gpuImageFilter = new GPUImageGrayscaleFilter();
                                break;
                            case 9:
                                gpuImageFilter = new GPUImageSharpenFilter(2f);
                                break;
                            case 10:
                                gpuImageFilter = new GPUImageColorBalanceFilter();
                                break;
                            case 11:
                                gpuImageFilter = new GPUImagePixelationFilter();
                                break;
                            case 12:
                                gpuImageFilter = new GPUImageHueFilter(90.0f);
                                break;
                            case 13:
                                gpuImageFilter = new GPUImageColorInvertFilter();
                                break;
                            case 14:
                                gpuImageFilter = new GPUImageExposureFilter(1.0f);
                                break;
                            case 15:
                                gpuImageFilter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                                break;
                            case 16:
                                gpuImageFilter = new GPUImageLevelsFilter();
                                ((GPUImageLevelsFilter) gpuImageFilter).setMin(0.0f, 1.0f, 1.0f);
                                break;
                            case 17:
                                gpuImageFilter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                                break;
                            case 18:
                                gpuImageFilter = new CrosshatchBlurFilter(1.0f);
                                break;
                            case 19:
                                gpuImageFilter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                                break;
                            case 20:
                                gpuImageFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                                break;
                            case 21:
                                PointF pointF = new PointF();
                                pointF.x = 0.5f;
                                pointF.y = 0.5f;
                                // Centres the vignette at (0.5, 0.5) in texture coordinates, the
                                // middle of the image, with a black colour, a start of 0.3 and an
                                // end of 0.75.
                                gpuImageFilter = new GPUImageVignetteFilter(pointF, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                                break;
                            case 22:
                                gpuImageFilter = new GPUImageToneCurveFilter();
                                GPUImageToneCurveFilter toneCurveFilter = (GPUImageToneCurveFilter) gpuImageFilter;
                                // The curve data comes from a raw resource read through the row's
                                // context, and the stream goes straight to the filter.
                                InputStream openRawResource = context.getResources().openRawResource(R.raw.pc_tone_cuver_sample);
                                toneCurveFilter.setFromCurveFileInputStream(openRawResource);
                                break;
                            case 47:
                                // The lookup table is a bitmap decoded from a drawable each time
                                // this row is built.
                                gpuImageFilter = new GPUImageLookupFilter();
                                ((GPUImageLookupFilter) gpuImageFilter).setBitmap(
                                        BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                                break;
                            case 48:
                                gpuImageFilter = new GPUImageKuwaharaFilter();
                                break;
                            case 49:
                                gpuImageFilter = new GPUImageSketchFilter();
                                break;
                            case 50:
                                gpuImageFilter = new GPUImageToonFilter();
                                break;
                            case 51:
                                gpuImageFilter = new GPUImageSmoothToonFilter();
                                break;
                            case 52:
                                gpuImageFilter = new DirectionalFilter(1, 0);
                                break;
                            case 53:
                                gpuImageFilter = new GPUImageSobelEdgeDetectionFilter();
                                break;
                            case 54:
                                gpuImageFilter = new DirectionalFilter(1, 1);
                                break;
                            case 55:
                                gpuImageFilter = new GPUImageFalseColorFilter();
                                break;
                            case 56:
                                gpuImageFilter = new GPUImageLaplacianFilter();
                                break;
                            case 57:
                                gpuImageFilter = new GPUImageSwirlFilter();
                                break;
                            case 58:
                                gpuImageFilter = new GPUImageHalftoneFilter();
                                break;
                            case 59:
                                gpuImageFilter = new GPUImageDilationFilter();
                                break;
                            case 60:
                                gpuImageFilter = new GPUImageCrosshatchFilter();
                                break;
                            case 61:
                                gpuImageFilter = new GPUImageRGBDilationFilter();
                                break;
                            case 62:
                                gpuImageFilter = new RotationFilter(0);
                                break;
                            case 63:
                                gpuImageFilter = new ColorCurveFilter();
                                break;
                            case 64:
                                gpuImageFilter = new ToneFilter();
                                break;
                            case 65:
                                gpuImageFilter = new RotationFilter(1);
                                break;
                            case 66:
                                gpuImageFilter = new EdgeFilter();
                                break;
                            case 67:
                                gpuImageFilter = new FalseColorFilter2();
                                break;
                            case 68:
                                gpuImageFilter = new UnsharpFilter();
                                ((UnsharpFilter) gpuImageFilter).setIntensity(3.0f);
                                break;
                            case 69:
                                gpuImageFilter = new GPUImageGaussianBlurFilter(24.0f);
                                break;
                            case 70:
                                gpuImageFilter = new GPUImageDissolveBlendFilter();
                                break;
                            case 71:
                                gpuImageFilter = new FilmOverlayFilter();
                                break;
                            case 72:
                                gpuImageFilter = new GPUImageBulgeDistortionFilter();
                                break;
                            default:
                                // Thrown on the UI thread inside the row loop, so one unmapped
                                // FilterType stops every later row from being added.
                                throw new IllegalStateException("No filmyoverlay of that type!");
                        }
                        effectView.filter = gpuImageFilter;
                        effectView.defaultAdjuster = adjuster;
                        effectView.lockKey =
                                String.format(
                                        Locale.getDefault(),
                                        "file:///android_asset/effects/%s.jpg",
                                        effectView.getTitle().replace(" ", ""));
                        ImageUtils.loadImage(
                                effectView.getContext(),
                                effectView.gpuImage,
                                effectView.lockKey,
                                effectView.new EmptyCallback());
                        // The click action for row i comes from the stored or default lock list,
                        // so saved state decides how each row reacts.
                        effectView.clickAction = lockTypes.get(i);
                        // Rows start unselected, and clickListener points back at this activity,
                        // which implements FilterClickListener.
                        effectView.setViewSelected(false);
                        effectView.clickListener = FilterEffectsActivity.this;
                        LayoutEffects.ClickHandler clickHandler = effectView.new ClickHandler();
                        effectView.relativeRoot.setOnClickListener(clickHandler);
                        linearListEffects.addView(effectView);
                    }
                    // Hidden only after every row has been added.
                    loadingEffect.setVisibility(View.INVISIBLE);
                }
            });
        }

        public LoadEffectsTask() {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // 101 is the request code that onClick uses, so any other result is ignored.
        if (i != 101) {
            return;
        }
        // Only the first result is read: 0 is PackageManager.PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED. An empty array, as from a cancelled request, changes nothing.
        if (iArr.length > 0 && iArr[0] == 0) {
            startApplying();
        } else if (iArr.length > 0 && iArr[0] == -1) {
            // After a denial, a false rationale answer usually means the system will not prompt
            // again, so the settings dialog is shown instead. The permission checked matches the
            // one onClick requests for the same SDK level.
            if (!shouldShowRequestPermissionRationale(
                    Build.VERSION.SDK_INT >= 33
                            ? android.Manifest.permission.READ_MEDIA_IMAGES
                            : android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionSettingsHelper.showPermissionDialog(this);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Renders and saves the filtered image on a worker thread, then reports back on the UI thread.
     */
    public final class ApplyFilterTask implements Runnable {
        @Override
        public final void run() {
            // The file name is appended with no separator, so imageDirectory must end with one.
            // The leading dot makes the file hidden, and each apply overwrites the same file.
            String imageDirectory = AppConstants.imageDirectory;
            ImageUtils.ensureDir(imageDirectory);
            String imageName = ".ImageEffect.jpg";
            String imagePath = imageDirectory + imageName;

            // Render the current filter onto the source bitmap off-screen
            Bitmap bitmap = FilterEffectsActivity.this.gpuImage.getGPUImage().getBitmapWithFilterApplied();

            // saveBitmap's boolean result picks the branch below; the bitmap is rendered and
            // written off the UI thread.
            boolean saveBitmap = ImageUtils.saveBitmap(bitmap, imagePath);
            FilterEffectsActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            // On success, returns RESULT_OK (-1) with the saved path under the
                            // same extra key that onCreate reads, then closes the screen.
                            if (saveBitmap) {
                                Activity activity = FilterEffectsActivity.this;
                                String path = imagePath;
                                AdHelper.getInstance();
                                Intent intent = new Intent();
                                intent.putExtra("PHOTO_APPLY_FILTER_PATH", path);
                                activity.setResult(-1, intent);
                                activity.finish();
                            } else {
                                // On failure, the message depends on connectivity at that moment;
                                // 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(FilterEffectsActivity.this.getApplicationContext(),
                                        NetworkUtils.isNetworkAvailable() ? R.string.pc_error_save_image
                                                : R.string.pc_message_not_connect_network,
                                        0)
                                        .show();
                            }
                            // Runs in both branches, which also lets Back work again.
                            FilterEffectsActivity.this.hideLoading();
                        }
                    });
        }

        public ApplyFilterTask() {
        }
    }

    /**
     * Clears the selection on every row whose index differs from i; passing -1, which no row has,
     * clears them all. Every child of linearListEffects must be a LayoutEffects, or the cast
     * throws.
     */
    public final void deselectEffectsExcept(int i) {
        int childCount = linearListEffects.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            LayoutEffects layoutEffects = (LayoutEffects) linearListEffects.getChildAt(i2);
            if (layoutEffects.getIndex() != i) {
                layoutEffects.setViewSelected(false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the save overlay is showing, so the screen cannot close before
        // ApplyFilterTask delivers its result.
        if (!aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.effectApply) {
            // With permission already held, saving starts at once; otherwise the answer returns
            // through onRequestPermissionsResult with code 101. The permission requested follows
            // the SDK level: READ_MEDIA_IMAGES from API 33, WRITE_EXTERNAL_STORAGE from API 23.
            if (PermissionUtil.hasPermission(this)) {
                startApplying();
            } else if (Build.VERSION.SDK_INT >= 33) {
                requestPermissions(
                        new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, 101);
            } else if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        } else if (id == R.id.effectCancel) {
            finish();
        } else if (id == R.id.relative_original) {
            // "Original" clears every selection, previews a plain GPUImageFilter and hides the
            // adjuster.
            deselectEffectsExcept(-1);
            currentFilter = new GPUImageFilter();
            gpuImage.setFilter(currentFilter);
            // If progress was not already 0, this calls onProgressChanged, which requests a
            // render.
            seekBarAdjuster.setProgress(0);
            layoutSeerBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void startApplying() {
        // Shows the overlay before the worker thread starts, so Back stays blocked for the whole
        // save.
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.startAnimation(AnimationUtils.loadAnimation(aviLoading.getContext(), android.R.anim.fade_in));
        aviLoading.setVisibility(View.VISIBLE);
        new Thread(new ApplyFilterTask()).start();
    }

    public final void hideLoading() {
        // Used both at startup and after each save; GONE removes the overlay from layout as well
        // as hiding it.
        aviLoading.startAnimation(AnimationUtils.loadAnimation(aviLoading.getContext(), android.R.anim.fade_out));
        aviLoading.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
    }
}
