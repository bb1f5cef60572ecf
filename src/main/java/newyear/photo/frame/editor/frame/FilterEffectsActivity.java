package newyear.photo.frame.editor.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import newyear.photo.frame.editor.R;

import app.listeners.BaseActivity;

import app.core.AdHelper;
import app.core.AdjusterFactory;
import app.core.AppConstants;
import app.core.EffectsCallback;
import app.core.FilterType;
import common.ImageUtils;

import app.permission.PermissionSettingsHelper;

import util.PermissionUtil;
import util.PrefUtils;

import json.GsonHelper;

import network.NetworkUtils;

import filter.BaseFilter;
import filter.BlurFilter;
import filter.BrightnessFilter;
import filter.ColorBalanceFilter;
import filter.ColorCurveFilter;
import filter.ContrastFilter;
import filter.CrosshatchBlurFilter;
import filter.CrosshatchFilter;
import filter.DilationFilter;
import filter.DirectionalEdgeFilter;
import filter.DirectionalFilter;
import filter.DissolveFilter;
import filter.EdgeFilter;
import filter.EmbossFilter;
import filter.ExposureFilter;
import filter.FalseColorFilter;
import filter.FalseColorFilter2;
import filter.FilmOverlayFilter;
import filter.FilterGroup;
import filter.GammaFilter;
import filter.GpuImageDrawTask;
import filter.GrayscaleFilter;
import filter.HalftoneFilter;
import filter.HighlightShadowFilter;
import filter.HueFilter;
import filter.InvertFilter;
import filter.KuwaharaFilter;
import filter.LaplacianFilter;
import filter.LevelsFilter;
import filter.LookupFilter;
import filter.MonochromeFilter;
import filter.PixelBuffer;
import filter.PixelationFilter;
import filter.PosterizeFilter;
import filter.RGBDilationFilter;
import filter.RGBFilter;
import filter.ResetFilterTask;
import filter.Rotation;
import filter.RotationFilter;
import filter.SaturationFilter;
import filter.SepiaFilter;
import filter.SharpenFilter;
import filter.SketchFilter;
import filter.SmoothToonFilter;
import filter.SobelFilter;
import filter.SwirlFilter;
import filter.ToneCurveFilter;
import filter.ToneFilter;
import filter.ToonFilter;
import filter.UnsharpFilter;
import filter.VignetteFilter;
import filter.WhiteBalanceFilter;

/**
 * Screen that previews GPU filters on the photo whose path arrives in the intent, builds one
 * LayoutEffects thumbnail per effect, and on Apply renders the chosen filter off-screen and
 * returns the saved file's path.
 */
public class FilterEffectsActivity extends BaseActivity implements View.OnClickListener, LayoutEffects.FilterClickListener, SeekBar.OnSeekBarChangeListener, EffectsCallback {
    public static final int DEFAULT_FLAG = 0;
    @BindView
    public GPUImageView gpuImage;
    @BindView
    public ImageView imageApply;
    @BindView
    public ImageView imageCancel;
    @BindView
    public ImageView imageOrigin;
    @BindView
    public LinearLayout layoutSeerBar;
    @BindView
    public LinearLayout linearListEffects;
    @BindView
    public ProgressBar loadingEffect;
    @BindView
    public RelativeLayout relativeOriginal;
    @BindView
    public SeekBar seekBarAdjuster;
    @BindView
    public TextView textPercent;
    /**
     * Taken from the "PHOTO_APPLY_FILTER_PATH" extra in onCreate; the same key carries the output
     * path back in the result intent.
     */
    public String photoPath;
    @BindView
    public AVLoadingIndicatorView aviLoading;
    @BindView
    public LinearLayout layoutLoading;
    public BaseFilter currentFilter;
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
        hideLoading();
        seekBarAdjuster.setOnSeekBarChangeListener(this);
        layoutSeerBar.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // The extra is required: with it absent, new File(null) throws a NullPointerException
        // before anything is shown.
        photoPath = intent.getStringExtra("PHOTO_APPLY_FILTER_PATH");
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
        Uri fromFile = Uri.fromFile(new File(photoPath));
        if ("file".equals(fromFile.getScheme())) {
            gpuImage.setImage(new File(fromFile.getPath()));
        } else {
            gpuImage.setImage(fromFile);
        }
        gpuImage.getGPUImage().a();
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        loadingEffect.setVisibility(View.VISIBLE);
        // Effect thumbnails are built on a worker thread; LoadEffectsTask moves all view work back
        // onto the UI thread.
        new Thread(new LoadEffectsTask()).start();
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAds);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The label and the adjuster change only once an adjustable filter has set filterAdjuster,
        // but the preview is refreshed on every progress change.
        if (filterAdjuster != null) {
            textPercent.setText(i + "%");
            AdjusterFactory.Adjuster adjuster = filterAdjuster.adjuster;
            if (adjuster != null) {
                adjuster.adjust(i);
            }
        }
        gpuImage.a();
    }

    /**
     * Builds the fixed effect list, loads or seeds the saved per-effect click actions, then
     * inflates one LayoutEffects per effect on the UI thread.
     */
    public final class LoadEffectsTask implements Runnable {
        @Override
        public final void run() {
            EffectList effectList = new EffectList();
            // List position is each effect's index: it matches the view's setIndex and the entry
            // taken from the saved "EFFECTS_LOCK" list, so inserting or reordering entries shifts
            // which saved action goes with which effect. The third argument becomes that view's
            // defaultAdjuster.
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
            int DEFAULT_FLAG = FilterEffectsActivity.DEFAULT_FLAG;
            String string = PrefUtils.getString("EFFECTS_LOCK", "");

            // An empty or missing preference means this is the first run, so the defaults below
            // are written.
            if (TextUtils.isEmpty(string)) {
                types = null;
            } else {
                LayoutEffectsHolder layoutEffectsHolder =
                        new GsonHelper()
                                .fromJson(string, LayoutEffectsHolder.class);
                types = layoutEffectsHolder.effects;
            }

            // Also covers stored JSON whose effects list is null; in both cases the current types
            // overwrite the preference.
            if (types == null) {
                types = effectList.types;
                PrefUtils.putString("EFFECTS_LOCK", new GsonHelper().toJson(new LayoutEffectsHolder(effectList.types, effectList.names)));
            }
            // The saved list must have at least as many entries as effectList, or lockTypes.get(i)
            // below throws on the UI thread.
            final List<LayoutEffects.ActionType> lockTypes = types;

            FilterEffectsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Runs on the UI thread because it creates views and adds them to
                    // linearListEffects.
                    for (int i = 0, size = effectList.effects.size(); i < size; i++) {
                        LayoutEffects effectView = new LayoutEffects(FilterEffectsActivity.this);
                        effectView.setListenerForUnlockAds(FilterEffectsActivity.this);
                        effectView.setIndex(i);
                        effectView.setTitle(effectList.names.get(i));
                        FilterType effect = effectList.effects.get(i);
                        int adjuster = effectList.ids.get(i);
                        BaseFilter gpuImageFilter;
                        effectView.effectType = effect;
                        Context context = effectView.getContext();
                        int ordinal = effectView.effectType.ordinal();
                        // Cases are FilterType ordinals, so this mapping depends on the enum's
                        // declaration order; reordering FilterType silently changes which filter
                        // each effect gets.
                        switch (ordinal) {
                            case 0:
                                gpuImageFilter = new ContrastFilter(2f);
                                break;
                            case 1:
                                gpuImageFilter = new BrightnessFilter();
                                break;
                            case 2:
                                gpuImageFilter = new SaturationFilter();
                                ((SaturationFilter) gpuImageFilter).setSaturation(2f);
                                break;
                            case 3:
                                gpuImageFilter = new GammaFilter();
                                break;
                            case 4:
                                gpuImageFilter = new SepiaFilter();
                                break;
                            case 5:
                                // A 3x3 row-major kernel: left column negative, right column
                                // positive, middle row weighted twice, giving a horizontal
                                // gradient.
                                gpuImageFilter = new EmbossFilter();
                                ((EmbossFilter) gpuImageFilter)
                                        .setConvolutionKernel(new float[]{
                                                -1.0f, 0.0f, 1.0f,
                                                -2.0f, 0.0f, 2.0f,
                                                -1.0f, 0.0f, 1.0f
                                        });
                                break;
                            case 6:
                                LinkedList<BaseFilter> groupFilters = new LinkedList<>();
                                groupFilters.add(new ContrastFilter());
                                groupFilters.add(new DirectionalEdgeFilter());
                                groupFilters.add(new BrightnessFilter());
                                gpuImageFilter = new FilterGroup(groupFilters);
                                break;
                            case 7:
                                gpuImageFilter = new PosterizeFilter();
                                break;
                            case 8:
                                gpuImageFilter = new GrayscaleFilter();
                                break;
                            case 9:
                                gpuImageFilter = new SharpenFilter(2f);
                                break;
                            case 10:
                                gpuImageFilter = new ColorBalanceFilter(1.5f);
                                break;
                            case 11:
                                gpuImageFilter = new PixelationFilter();
                                break;
                            case 12:
                                gpuImageFilter = new HueFilter(90.0f);
                                break;
                            case 13:
                                gpuImageFilter = new InvertFilter();
                                break;
                            case 14:
                                gpuImageFilter = new ExposureFilter(1.0f);
                                break;
                            case 15:
                                gpuImageFilter = new HighlightShadowFilter(0.0f);
                                break;
                            case 16:
                                gpuImageFilter = new LevelsFilter(0.0f, 1.0f);
                                break;
                            case 17:
                                gpuImageFilter = new MonochromeFilter(new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                                break;
                            case 18:
                                gpuImageFilter = new CrosshatchBlurFilter(1.0f);
                                break;
                            case 19:
                                gpuImageFilter = new RGBFilter(1.0f, 1.0f, 1.0f);
                                break;
                            case 20:
                                gpuImageFilter = new WhiteBalanceFilter(5000.0f, 0.0f);
                                break;
                            case 21:
                                PointF pointF = new PointF();
                                pointF.x = 0.5f;
                                pointF.y = 0.5f;
                                gpuImageFilter = new VignetteFilter(pointF, new float[]{0.0f, 0.0f, 0.0f});
                                break;
                            case 22:
                                gpuImageFilter = new ToneCurveFilter();
                                ToneCurveFilter toneCurveFilter = (ToneCurveFilter) gpuImageFilter;
                                // Layout of the raw resource as read here: one value read and
                                // dropped, a curve count, then per curve a point count followed by
                                // that many point pairs.
                                InputStream openRawResource = context.getResources().openRawResource(R.raw.pc_tone_cuver_sample);
                                try {
                                    toneCurveFilter.readShort(openRawResource);
                                    int readShort = toneCurveFilter.readShort(openRawResource);
                                    ArrayList arrayList = new ArrayList(readShort);
                                    for (int i2 = 0; i2 < readShort; i2++) {
                                        int readShort2 = toneCurveFilter.readShort(openRawResource);
                                        PointF[] pointFArr = new PointF[readShort2];
                                        for (int i3 = 0; i3 < readShort2; i3++) {
                                            // Each point is stored as y then x, scaled from 0..255 to 0..1
                                            int pointY = toneCurveFilter.readShort(openRawResource);
                                            int pointX = toneCurveFilter.readShort(openRawResource);
                                            // 0.003921569 is 1/255, so a stored 255 becomes 1.0
                                            // and 128 becomes about 0.502.
                                            pointFArr[i3] =
                                                    new PointF(
                                                            ((float) pointX) * 0.003921569f,
                                                            ((float) pointY) * 0.003921569f);
                                        }
                                        arrayList.add(pointFArr);
                                    }
                                    openRawResource.close();
                                    // The resource must hold at least four curves, taken in order
                                    // as composite, red, green, blue; fewer throws
                                    // IndexOutOfBoundsException.
                                    toneCurveFilter.rgbCompositeCurve = (PointF[]) arrayList.get(0);
                                    toneCurveFilter.redCurve = (PointF[]) arrayList.get(1);
                                    toneCurveFilter.greenCurve = (PointF[]) arrayList.get(2);
                                    toneCurveFilter.blueCurve = (PointF[]) arrayList.get(3);
                                    break;
                                } catch (IOException iOException) {
                                    iOException.printStackTrace();
                                    break;
                                }
                            // Only the ordinals listed in this switch are accepted.
                            case 47:
                                gpuImageFilter = new LookupFilter();
                                ((LookupFilter) gpuImageFilter).setBitmap(
                                        BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                                break;
                            case 48:
                                gpuImageFilter = new KuwaharaFilter(500.0f);
                                break;
                            case 49:
                                gpuImageFilter = new SketchFilter();
                                break;
                            case 50:
                                gpuImageFilter = new ToonFilter();
                                break;
                            case 51:
                                gpuImageFilter = new SmoothToonFilter();
                                break;
                            case 52:
                                gpuImageFilter = new DirectionalFilter(1, 0);
                                break;
                            case 53:
                                gpuImageFilter = new SobelFilter();
                                break;
                            case 54:
                                gpuImageFilter = new DirectionalFilter(1, 1);
                                break;
                            case 55:
                                gpuImageFilter = new FalseColorFilter();
                                break;
                            case 56:
                                gpuImageFilter = new LaplacianFilter();
                                break;
                            case 57:
                                gpuImageFilter = new SwirlFilter();
                                break;
                            case 58:
                                gpuImageFilter = new HalftoneFilter();
                                break;
                            case 59:
                                gpuImageFilter = new DilationFilter();
                                break;
                            case 60:
                                gpuImageFilter = new CrosshatchFilter();
                                break;
                            case 61:
                                gpuImageFilter = new RGBDilationFilter();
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
                                gpuImageFilter = new BlurFilter(24.0f);
                                break;
                            case 70:
                                gpuImageFilter = new DissolveFilter();
                                break;
                            case 71:
                                gpuImageFilter = new FilmOverlayFilter();
                                break;
                            // Thrown on the UI thread, so an effect whose type has no case here
                            // ends the activity.
                            default:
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
                                new LayoutEffects.EmptyCallback());
                        // Index i into the persisted list; see the size rule where lockTypes is
                        // set.
                        effectView.clickAction = lockTypes.get(i);
                        effectView.setViewSelected(false);
                        effectView.clickListener = FilterEffectsActivity.this;
                        LayoutEffects.ClickHandler clickHandler = effectView.new ClickHandler();
                        effectView.relativeRoot.setOnClickListener(clickHandler);
                        linearListEffects.addView(effectView);
                    }
                    // Hidden only after every effect view has been added.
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
        // 101 is the request code used by onClick for the storage/media permission.
        if (i != 101) {
            return;
        }
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; an empty result array does nothing.
        if (iArr.length > 0 && iArr[0] == 0) {
            startApplying();
        } else if (iArr.length > 0 && iArr[0] == -1) {
            // No rationale after a denial means the system will not ask again, so the user is sent
            // to the settings dialog. The permission tested matches the one onClick requests for
            // the same SDK level.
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
     * Runs on a worker thread started by startApplying. It renders the current filter at full
     * source size, saves a JPEG and reports back on the UI thread.
     */
    public final class ApplyFilterTask implements Runnable {
        @Override
        public final void run() {
            String imageDirectory = AppConstants.imageDirectory;
            ImageUtils.createDirectory(imageDirectory);
            String imageName = ".ImageEffect.jpg";
            // The directory is joined without a separator, so AppConstants.imageDirectory must end
            // with one. The dot-prefixed file is overwritten on each apply.
            String imagePath = imageDirectory + imageName;

            // Render the current filter onto the source bitmap off-screen
            GPUImage image = FilterEffectsActivity.this.gpuImage.getGPUImage();
            // The source bitmap here sets the output size; it must be non-null, since its width
            // and height are read below.
            Bitmap sourceBitmap = image.e;
            if (image.c != null) {
                image.b.c();
                image.b.e(new GpuImageDrawTask(image));
                synchronized (image.d) {
                    image.a();
                    try {
                        image.d.wait();
                    } catch (InterruptedException interruptedException) {
                        interruptedException.printStackTrace();
                    }
                }
            }
            jp.co.cyberagent.android.gpuimage.b_2 renderer = new jp.co.cyberagent.android.gpuimage.b_2(image.d);
            Rotation rotation = Rotation.NORMAL;
            jp.co.cyberagent.android.gpuimage.b_2 currentRenderer = image.b;
            boolean flagF = currentRenderer.F;
            boolean flagG = currentRenderer.G;
            renderer.F = flagF;
            renderer.G = flagG;
            renderer.E = rotation;
            renderer.b();
            renderer.H = image.f;
            // The off-screen buffer takes the source bitmap's pixel size, not the on-screen view's
            // size.
            PixelBuffer pixelBuffer = new PixelBuffer(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            pixelBuffer.renderer = renderer;
            // PixelBuffer only works on the thread named in threadOwner; on any other thread setup
            // is skipped and nothing is drawn.
            if (!Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
                Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
            } else {
                pixelBuffer.renderer.onSurfaceCreated(pixelBuffer.gl, pixelBuffer.config);
                pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl, pixelBuffer.width, pixelBuffer.height);
            }
            renderer.f(sourceBitmap);
            GLSurfaceView.Renderer pixelRenderer = pixelBuffer.renderer;
            // Stays null if no renderer is set or the thread check fails, and is then passed to
            // saveBitmap as is.
            Bitmap bitmap = null;
            if (pixelRenderer == null) {
                Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
            } else if (Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
                pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
                pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
                // Two int arrays of width*height are held at once: a 4000x3000 photo needs
                // 12,000,000 ints, about 48 MB, per array.
                int pixelCount = pixelBuffer.width * pixelBuffer.height;
                int[] flippedPixels = new int[pixelCount];
                IntBuffer buffer = IntBuffer.allocate(pixelCount);
                // 6408 = GL_RGBA, 5121 = GL_UNSIGNED_BYTE
                pixelBuffer.gl.glReadPixels(0, 0, pixelBuffer.width, pixelBuffer.height, 6408, 5121, buffer);
                int[] readPixels = buffer.array();
                // OpenGL rows start at the bottom, so flip vertically
                for (int row = 0; row < pixelBuffer.height; row++) {
                    for (int column = 0; column < pixelBuffer.width; column++) {
                        // Row r of the GL read goes to row height-1-r, e.g. with height 4 row 0
                        // becomes row 3.
                        flippedPixels[(pixelBuffer.height - row - 1) * pixelBuffer.width + column] =
                                readPixels[pixelBuffer.width * row + column];
                    }
                }
                // glReadPixels wrote RGBA bytes, which is the in-memory byte order of ARGB_8888,
                // so the raw copy needs no channel swap.
                pixelBuffer.bitmap = Bitmap.createBitmap(pixelBuffer.width, pixelBuffer.height, Bitmap.Config.ARGB_8888);
                pixelBuffer.bitmap.copyPixelsFromBuffer(IntBuffer.wrap(flippedPixels));
                bitmap = pixelBuffer.bitmap;
            } else {
                Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
            }
            image.d.destroy();
            renderer.c();
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            EGL10 egl = pixelBuffer.egl;
            EGLDisplay display = pixelBuffer.display;
            EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
            // The context is released from the thread before its surface and context are destroyed
            // and the display terminated.
            egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
            pixelBuffer.egl.eglDestroySurface(pixelBuffer.display, pixelBuffer.eglSurface);
            pixelBuffer.egl.eglDestroyContext(pixelBuffer.display, pixelBuffer.eglContext);
            pixelBuffer.egl.eglTerminate(pixelBuffer.display);

            // Restore the on-screen renderer
            jp.co.cyberagent.android.gpuimage.b_2 screenRenderer = image.b;
            BaseFilter activeFilter = image.d;
            screenRenderer.e(new ResetFilterTask(screenRenderer, activeFilter));
            // The source bitmap is handed back to the on-screen renderer so the preview shows the
            // image again after the off-screen pass.
            Bitmap currentBitmap = image.e;
            if (currentBitmap != null) {
                image.b.f(currentBitmap);
            }
            image.a();

            // Saving runs on this worker thread; only the outcome is handled on the UI thread.
            boolean saveBitmap = ImageUtils.saveBitmap(bitmap, imagePath);
            FilterEffectsActivity.this.runOnUiThread(
                    new Runnable() {
                        @Override
                        public final void run() {
                            if (saveBitmap) {
                                Activity activity = FilterEffectsActivity.this;
                                String path = imagePath;
                                AdHelper.getInstance();
                                Intent intent = new Intent();
                                intent.putExtra("PHOTO_APPLY_FILTER_PATH", path);
                                // -1 is RESULT_OK; the caller reads the saved path from the same
                                // extra key it used to send the source.
                                activity.setResult(-1, intent);
                                activity.finish();
                            } else {
                                // 0 is Toast.LENGTH_SHORT. The message depends only on whether the
                                // network is available at that moment.
                                Toast.makeText(FilterEffectsActivity.this.getApplicationContext(),
                                        NetworkUtils.isNetworkAvailable() ? R.string.pc_error_save_image
                                                : R.string.pc_message_not_connect_network,
                                        0)
                                        .show();
                            }
                            // Runs on success and failure alike, so the back button works again.
                            FilterEffectsActivity.this.hideLoading();
                        }
                    });
        }

        public ApplyFilterTask() {
        }
    }

    /**
     * Every child of linearListEffects must be a LayoutEffects, or the cast fails. Passing -1
     * matches no index, so all effects are deselected.
     */
    public final void deselectEffectsExcept(int i) {
        int childCount = linearListEffects.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            LayoutEffects layoutEffects = (LayoutEffects) ((LinearLayout) linearListEffects).getChildAt(i2);
            if (layoutEffects.getIndex() != i) {
                layoutEffects.setViewSelected(false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the save indicator is visible, so the activity stays open while
        // ApplyFilterTask runs.
        if (!aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Saving needs READ_MEDIA_IMAGES on API 33+ and WRITE_EXTERNAL_STORAGE before that; the
        // answer comes back through onRequestPermissionsResult with code 101.
        if (id == R.id.effectApply) {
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
            // "Original" clears every selection, previews a plain BaseFilter and hides the
            // adjuster.
            deselectEffectsExcept(-1);
            currentFilter = new BaseFilter();
            gpuImage.setFilter(currentFilter);
            seekBarAdjuster.setProgress(0);
            layoutSeerBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the blocking indicator before starting the worker; hideLoading is called from the
     * worker's UI callback when it finishes.
     */
    public final void startApplying() {
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.startAnimation(AnimationUtils.loadAnimation(aviLoading.getContext(), android.R.anim.fade_in));
        aviLoading.setVisibility(View.VISIBLE);
        new Thread(new ApplyFilterTask()).start();
    }

    /**
     * Also called at the end of onCreate's setup so the indicator starts hidden.
     */
    public final void hideLoading() {
        aviLoading.startAnimation(AnimationUtils.loadAnimation(aviLoading.getContext(), android.R.anim.fade_out));
        aviLoading.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
    }
}
