/*
 * Each instance turns an integer slider value into a setting on one GPUImage filter. The
 * constructor tests the filter against a chain of instanceof checks. It builds the adjuster paired
 * with the first type that matches and stores the filter in that adjuster's value field. A filter
 * that matches no listed type, or a null filter, leaves adjuster null. Each adjuster's apply
 * passes the slider value through mapRange, a linear map from 0..100 onto the setter's span, and
 * then calls one or two setters on the stored filter. The adjusters are inner classes, so each is
 * created inside a factory instance.
 */
package app.core;

import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import filter.ColorCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import filter.CrosshatchBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import filter.FalseColorFilter2;
import filter.FilmOverlayFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import filter.ToneFilter;
import filter.UnsharpFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Covers the unchecked cast the constructor uses to store the filter into the wildcard-typed
 * adjuster.
 */
@SuppressWarnings("unchecked")
public final class AdjusterFactory {
    /**
     * Null when the filter matched none of the checks, so callers must test it before calling
     * apply.
     */
    public final Adjuster<? extends GPUImageFilter> adjuster;

    public AdjusterFactory(GPUImageFilter filter) {
        // The first matching check wins, so a filter that is an instance of more than one listed
        // type gets the adjuster of the earliest check.
        if (filter instanceof GPUImageSaturationFilter) adjuster = new SymmetricAdjuster();
        else if (filter instanceof GPUImageGammaFilter) adjuster = new ScaleAdjuster();
        else if (filter instanceof GPUImageContrastFilter) adjuster = new ZoomAdjuster();
        else if (filter instanceof GPUImageSharpenFilter) adjuster = new SharpnessAdjuster();
        else if (filter instanceof GPUImageColorBalanceFilter) adjuster = new ShiftAdjuster();
        else if (filter instanceof GPUImageSepiaToneFilter) adjuster = new ChildScaleAdjuster();
        else if (filter instanceof GPUImagePosterizeFilter) adjuster = new StrengthAdjuster();
        else if (filter instanceof GPUImageEmbossFilter) adjuster = new AmountAdjuster();
        else if (filter instanceof GPUImageHueFilter) adjuster = new RotationAdjuster();
        else if (filter instanceof GPUImagePixelationFilter) adjuster = new SizeAdjuster();
        else if (filter instanceof GPUImageExposureFilter) adjuster = new SaturationAdjuster();
        else if (filter instanceof GPUImageHighlightShadowFilter) adjuster = new OffsetAdjuster();
        else if (filter instanceof GPUImageLevelsFilter) adjuster = new DualAdjuster();
        else if (filter instanceof GPUImageMonochromeFilter) adjuster = new OpacityAdjuster();
        else if (filter instanceof CrosshatchBlurFilter) adjuster = new IntensityAdjuster();
        else if (filter instanceof GPUImageRGBFilter) adjuster = new ConditionalAdjuster();
        else if (filter instanceof GPUImageWhiteBalanceFilter) adjuster = new TemperatureAdjuster();
        else if (filter instanceof GPUImageVignetteFilter) adjuster = new VignetteAdjuster();
        else if (filter instanceof GPUImageKuwaharaFilter) adjuster = new BlurAdjuster();
        else if (filter instanceof GPUImageCrosshatchFilter) adjuster = new TiltAdjuster();
        else if (filter instanceof ColorCurveFilter) adjuster = new FadeAdjuster();
        else if (filter instanceof ToneFilter) adjuster = new ExposureAdjuster();
        else if (filter instanceof FalseColorFilter2) adjuster = new ColorAdjuster();
        else if (filter instanceof UnsharpFilter) adjuster = new ShadowAdjuster();
        else if (filter instanceof GPUImageGaussianBlurFilter) adjuster = new WarpAdjuster();
        else if (filter instanceof FilmOverlayFilter) adjuster = new RotateMatrixAdjuster();
        else if (filter instanceof GPUImageBrightnessFilter) adjuster = new BrightnessAdjuster();
        else if (filter instanceof GPUImageLaplacianFilter) adjuster = new LineSizeAdjuster();
        else if (filter instanceof GPUImageBulgeDistortionFilter) adjuster = new BulgeAdjuster();
        else if (filter instanceof GPUImageSwirlFilter) adjuster = new SwirlAdjuster();
        else adjuster = null;
        // Each branch pairs an adjuster with its own filter type, so storing through the raw
        // Adjuster<GPUImageFilter> view matches the type parameter.
        if (adjuster != null) {
            ((Adjuster<GPUImageFilter>) adjuster).value = filter;
        }
    }

    public final class ZoomAdjuster extends Adjuster<GPUImageContrastFilter> {
        @Override
        public void apply(int p) {
            // Contrast spans 0 to 2: p=50 gives 1.
            value.setContrast(mapRange(p, 0, 2));
        }
    }

    public final class AmountAdjuster extends Adjuster<GPUImageEmbossFilter> {
        @Override
        public void apply(int p) {
            // Emboss intensity spans 0 to 5: p=20 gives 1.
            value.setIntensity(mapRange(p, 0, 5));
        }
    }

    public final class ChildScaleAdjuster extends Adjuster<GPUImageSepiaToneFilter> {
        @Override
        public void apply(int p) {
            // Sepia intensity spans 0 to 5: p=20 gives 1.
            value.setIntensity(mapRange(p, 0, 5));
        }
    }

    public final class ScaleAdjuster extends Adjuster<GPUImageGammaFilter> {
        @Override
        public void apply(int p) {
            // Gamma spans 0 to 2: p=50 gives 1.
            value.setGamma(mapRange(p, 0, 2));
        }
    }

    public final class SizeAdjuster extends Adjuster<GPUImagePixelationFilter> {
        @Override
        public void apply(int p) {
            // Pixel size spans 1 to 100: p=0 gives 1, p=50 gives 50.5, p=100 gives 100.
            value.setPixel(mapRange(p, 1.0f, 100.0f));
        }
    }

    public final class VignetteAdjuster extends Adjuster<GPUImageVignetteFilter> {
        @Override
        public void apply(int p) {
            // The vignette start moves from 0 at p=0 to 1 at p=100.
            value.setVignetteStart(mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class TiltAdjuster extends Adjuster<GPUImageCrosshatchFilter> {
        @Override
        public void apply(int p) {
            // GPUImage's crosshatch has no tilt, so the slider sets its spacing and line width.
            value.setCrossHatchSpacing(mapRange(p, 0.0f, 0.06f));
            // Both values come from the same p, so the line width stays a tenth of the spacing:
            // p=100 gives 0.06 and 0.006.
            value.setLineWidth(mapRange(p, 0.0f, 0.006f));
        }
    }

    public final class FadeAdjuster extends Adjuster<ColorCurveFilter> {
        @Override
        public void apply(int p) {
            // Fade runs from 0 at p=0 to 1 at p=100.
            value.setFade(mapRange(p, 0f, 1f));
        }
    }

    public final class RotationAdjuster extends Adjuster<GPUImageHueFilter> {
        @Override
        public void apply(int p) {
            // Hue spans 0 to 360: p=25 gives 90.
            value.setHue(mapRange(p, 0.0f, 360.0f));
        }
    }

    public final class IntensityAdjuster extends Adjuster<CrosshatchBlurFilter> {
        @Override
        public void apply(int p) {
            // Intensity runs from 0 to 1 as p goes from 0 to 100.
            value.setIntensity(mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class OpacityAdjuster extends Adjuster<GPUImageMonochromeFilter> {
        @Override
        public void apply(int p) {
            // Monochrome intensity runs from 0 to 1 as p goes from 0 to 100.
            value.setIntensity(mapRange(p, 0f, 1f));
        }
    }

    public final class OffsetAdjuster extends Adjuster<GPUImageHighlightShadowFilter> {
        @Override
        public void apply(int p) {
            // GPUImage's highlight-shadow filter has no offset, so the slider sets its shadows.
            value.setShadows(mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class ColorAdjuster extends Adjuster<FalseColorFilter2> {
        @Override
        public void apply(int p) {
            // p/2 and p/3 are integer divisions and are truncated before mapping. For example,
            // p=50 gives {0.5, 0.25, 0.16}, because 50/3 is 16.
            value.setColor(new float[]{mapRange(p, 0.0f, 1.0f), mapRange(p / 2, 0.0f, 1.0f), mapRange(p / 3, 0.0f, 1.0f)});
        }
    }

    public final class SaturationAdjuster extends Adjuster<GPUImageExposureFilter> {
        @Override
        public void apply(int p) {
            // Exposure spans 0 to 2: p=50 gives 1.
            value.setExposure(mapRange(p, 0.0f, 2.0f));
        }
    }

    /**
     * At p=100 the levels get 0.5 and 2, and the third argument stays 1.0 for every p.
     */
    public final class DualAdjuster extends Adjuster<GPUImageLevelsFilter> {
        @Override
        public void apply(int p) {
            // Low (min) and mid levels rise together from the neutral 0 and 1 at p=0.
            value.setMin(mapRange(p, 0f, 0.5f), mapRange(p, 1f, 2f), 1.0f);
        }
    }

    public final class ShadowAdjuster extends Adjuster<UnsharpFilter> {
        @Override
        public void apply(int p) {
            // Shadow runs from 0 to 1 as p goes from 0 to 100.
            value.setShadow(mapRange(p, 0f, 1f));
        }
    }

    public final class TemperatureAdjuster extends Adjuster<GPUImageWhiteBalanceFilter> {
        @Override
        public void apply(int p) {
            // Temperature spans 2000 to 8000: p=50 gives 5000, p=0 gives 2000.
            value.setTemperature(mapRange(p, 2000f, 8000f));
        }
    }

    public final class SharpnessAdjuster extends Adjuster<GPUImageSharpenFilter> {
        @Override
        public void apply(int p) {
            // Sharpness spans 0 to 3: p=50 gives 1.5.
            value.setSharpness(mapRange(p, 0.0f, 3.0f));
        }
    }

    /**
     * The int cast truncates the mapped value, so only 1 to 4 levels occur. For example, p=0 gives
     * 0, which Math.max raises to 1; p=49 gives 1.96, which becomes 1; p=50 gives 2; p=100 gives
     * 4.
     */
    public final class StrengthAdjuster extends Adjuster<GPUImagePosterizeFilter> {
        @Override
        public void apply(int p) {
            // Whole colour levels; GPUImage's shader divides by the level count, hence at least 1.
            value.setColorLevels(Math.max(1, (int) mapRange(p, 0.0f, 4.0f)));
        }
    }

    public final class RotateMatrixAdjuster extends Adjuster<FilmOverlayFilter> {
        @Override
        public void apply(int p) {
            // A new 16-element matrix is built on each call, and setRotateM fills every entry.
            float[] rotationMatrix = new float[16];
            // p*360/100 is integer arithmetic, truncated before it becomes the float angle: p=33
            // gives 118 degrees, not 118.8. The rotation is about the z axis.
            Matrix.setRotateM(rotationMatrix, 0, p * 360 / 100, 0f, 0f, 1f);
            value.setRotation(rotationMatrix);
        }
    }

    /**
     * Rounding the 0..1 value leaves only two radii: 0 for p below 50, and 1 from p=50 up, since
     * 0.5 rounds to 1.
     */
    public final class BlurAdjuster extends Adjuster<GPUImageKuwaharaFilter> {
        @Override
        public void apply(int p) {
            // GPUImage takes the radius in whole pixels.
            value.setRadius(Math.round(mapRange(p, 0.0f, 1.0f)));
        }
    }

    /**
     * Red runs from 0 at p=0 to 1 at p=100.
     */
    public final class ConditionalAdjuster extends Adjuster<GPUImageRGBFilter> {
        @Override
        public void apply(int p) {
            // GPUImage's RGB filter has no single level, so the slider sets its red.
            value.setRed(mapRange(p, 0f, 1f));
        }
    }

    public final class ShiftAdjuster extends Adjuster<GPUImageColorBalanceFilter> {
        @Override
        public void apply(int p) {
            // GPUImage's colour balance has no single balance, so the slider shifts the midtones
            // from blue to red.
            float balance = mapRange(p, -1.0f, 1.0f);
            // Red and blue move opposite each other: p=0 gives {-1, 0, 1}, p=50 gives all zeros,
            // p=100 gives {1, 0, -1}.
            value.setMidtones(new float[]{balance, 0.0f, -balance});
        }
    }

    public final class SymmetricAdjuster extends Adjuster<GPUImageSaturationFilter> {
        @Override
        public void apply(int p) {
            // Saturation spans -4 to 4: p=50 gives 0, p=75 gives 2.
            value.setSaturation(mapRange(p, -4.0f, 4.0f));
        }
    }

    public final class WarpAdjuster extends Adjuster<GPUImageGaussianBlurFilter> {
        @Override
        public void apply(int p) {
            // Blur size spans 0 to 15: p=20 gives 3.
            value.setBlurSize(mapRange(p, 0.0f, 15.0f));
        }
    }

    public final class ExposureAdjuster extends Adjuster<ToneFilter> {
        @Override
        public void apply(int p) {
            // Exposure spans 0 to 2: p=50 gives 1.
            value.setExposure(mapRange(p, 0.0f, 2.0f));
        }
    }

    public final class BrightnessAdjuster extends Adjuster<GPUImageBrightnessFilter> {
        @Override
        public void apply(int p) {
            // p=50 gives 0, the picture as it is.
            value.setBrightness(mapRange(p, -1.0f, 1.0f));
        }
    }

    public final class LineSizeAdjuster extends Adjuster<GPUImageLaplacianFilter> {
        @Override
        public void apply(int p) {
            // Distance of the neighbours sampled, in pixels: p=50 gives 1.
            value.setLineSize(mapRange(p, 0.0f, 2.0f));
        }
    }

    public final class BulgeAdjuster extends Adjuster<GPUImageBulgeDistortionFilter> {
        @Override
        public void apply(int p) {
            // Below p=50 the middle is pinched, above it bulges.
            value.setScale(mapRange(p, -1.0f, 1.0f));
        }
    }

    public final class SwirlAdjuster extends Adjuster<GPUImageSwirlFilter> {
        @Override
        public void apply(int p) {
            // Twist angle: p=50 gives 1.
            value.setAngle(mapRange(p, 0.0f, 2.0f));
        }
    }

    /**
     * value stays null until the factory constructor stores the filter, and every apply
     * dereferences it, so apply must run only after construction has finished.
     */
    public abstract class Adjuster<T extends GPUImageFilter> {
        public T value;

        /**
         * The strength is read as a percentage, since mapRange divides it by 100. Values outside
         * 0..100 are not clamped.
         */
        public abstract void apply(int strength);

        /**
         * Computes start + (end - start) * p / 100 in float. For example, p=50 with -4 and 4 gives
         * 8 * 50 / 100 - 4 = 0. Values beyond 0..100 extrapolate: p=150 with 0 and 2 gives 3.
         */
        public final float mapRange(int p, float start, float end) {
            return (end - start) * p / 100.0F + start;
        }
    }

}
