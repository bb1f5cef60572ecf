package app.core;

import android.opengl.Matrix;

import app.filters.AmountFilter;
import app.filters.BaseFilter;
import app.filters.BlurFilter;
import app.filters.ColorBalanceFilter;
import app.filters.ColorCurveFilter;
import app.filters.ContrastFilter;
import app.filters.CrosshatchBlurFilter;
import app.filters.CrosshatchFilter;
import app.filters.DilationFilter;
import app.filters.ExposureFilter;
import app.filters.FalseColorFilter2;
import app.filters.FilmOverlayFilter;
import app.filters.GammaFilter;
import app.filters.GrainFilter;
import app.filters.HalftoneFilter;
import app.filters.HighlightShadowFilter;
import app.filters.HueFilter;
import app.filters.InvertFilter;
import app.filters.KuwaharaFilter;
import app.filters.KuwaharaUpdateTask;
import app.filters.LevelsFilter;
import app.filters.MonochromeFilter;
import app.filters.PixelationFilter;
import app.filters.PosterizeFilter;
import app.filters.RGBFilter;
import app.filters.SaturationFilter;
import app.filters.SepiaFilter;
import app.filters.SharpenFilter;
import app.filters.SketchFilter;
import app.filters.ToneFilter;
import app.filters.UnsharpFilter;
import app.filters.VignetteFilter;
import app.filters.WhiteBalanceFilter;
import app.util.RecyclerUtils;

/**
 * Picks an adjuster from the filter's runtime type and binds the filter to it. Each adjuster maps
 * a 0–100 strength onto that filter's parameter range.
 */
@SuppressWarnings("unchecked")
public final class AdjusterFactory {
    public final Adjuster<? extends BaseFilter> adjuster;

    public AdjusterFactory(BaseFilter filter) {
        // The first matching instanceof wins. An unmatched filter leaves adjuster null, and
        // callers must check for that.
        if (filter instanceof SaturationFilter) adjuster = new SymmetricAdjuster();
        else if (filter instanceof GammaFilter) adjuster = new ScaleAdjuster();
        else if (filter instanceof ContrastFilter) adjuster = new ZoomAdjuster();
        else if (filter instanceof SharpenFilter) adjuster = new SharpnessAdjuster();
        else if (filter instanceof ColorBalanceFilter) adjuster = new ShiftAdjuster();
        else if (filter instanceof SepiaFilter) adjuster = new ChildScaleAdjuster();
        else if (filter instanceof PosterizeFilter) adjuster = new StrengthAdjuster();
        else if (filter instanceof AmountFilter) adjuster = new AmountAdjuster();
        else if (filter instanceof HueFilter) adjuster = new RotationAdjuster();
        else if (filter instanceof PixelationFilter) adjuster = new SizeAdjuster();
        else if (filter instanceof InvertFilter) adjuster = new RadiusAdjuster();
        else if (filter instanceof ExposureFilter) adjuster = new SaturationAdjuster();
        else if (filter instanceof HighlightShadowFilter) adjuster = new OffsetAdjuster();
        else if (filter instanceof LevelsFilter) adjuster = new DualAdjuster();
        else if (filter instanceof MonochromeFilter) adjuster = new OpacityAdjuster();
        else if (filter instanceof CrosshatchBlurFilter) adjuster = new IntensityAdjuster();
        else if (filter instanceof RGBFilter) adjuster = new ConditionalAdjuster();
        else if (filter instanceof WhiteBalanceFilter) adjuster = new TemperatureAdjuster();
        else if (filter instanceof VignetteFilter) adjuster = new VignetteAdjuster();
        else if (filter instanceof GrainFilter) adjuster = new GrainAdjuster();
        else if (filter instanceof KuwaharaFilter) adjuster = new BlurAdjuster();
        else if (filter instanceof SketchFilter) adjuster = new NoiseAdjuster();
        else if (filter instanceof HalftoneFilter) adjuster = new ContrastAdjuster();
        else if (filter instanceof DilationFilter) adjuster = new HueAdjuster();
        else if (filter instanceof CrosshatchFilter) adjuster = new TiltAdjuster();
        else if (filter instanceof ColorCurveFilter) adjuster = new FadeAdjuster();
        else if (filter instanceof ToneFilter) adjuster = new ExposureAdjuster();
        else if (filter instanceof FalseColorFilter2) adjuster = new ColorAdjuster();
        else if (filter instanceof UnsharpFilter) adjuster = new ShadowAdjuster();
        else if (filter instanceof BlurFilter) adjuster = new WarpAdjuster();
        else if (filter instanceof FilmOverlayFilter) adjuster = new RotateMatrixAdjuster();
        else adjuster = null;
        // Each branch pairs an adjuster with its own filter type, so storing through the raw
        // Adjuster<BaseFilter> view matches the type parameter.
        if (adjuster != null) {
            ((Adjuster<BaseFilter>) adjuster).value = filter;
        }
    }

    public final class ZoomAdjuster extends Adjuster<ContrastFilter> {
        @Override
        public void apply(int p) {
            // Range 0 to 2: p=50 gives 1.0.
            value.setFloat(value.contrastLocation, value.contrast = mapRange(p, 0, 2));
        }
    }

    public final class AmountAdjuster extends Adjuster<AmountFilter> {
        @Override
        public void apply(int p) {
            value.setAmount(mapRange(p, 0, 5));
        }
    }

    public final class ChildScaleAdjuster extends Adjuster<SepiaFilter> {
        @Override
        public void apply(int p) {
            ((AmountFilter) value.filters.get(1)).setAmount(mapRange(p, 0, 5));
        }
    }

    public final class ScaleAdjuster extends Adjuster<GammaFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.gammaLocation, value.gamma = mapRange(p, 0, 2));
        }
    }

    public final class SizeAdjuster extends Adjuster<PixelationFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.pixelSizeLocation, value.pixelSize = RecyclerUtils.scale(p, 49, 100, 1));
        }
    }

    public final class RadiusAdjuster extends Adjuster<InvertFilter> {
        @Override
        public void apply(int p) {
            // Range 1 to 100, so p=0 still gives radius 1.
            value.setFloat(value.radiusLocation, value.radius = mapRange(p, 1, 100));
        }
    }

    public final class VignetteAdjuster extends Adjuster<VignetteFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.vignetteLocation, value.vignette = mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class TiltAdjuster extends Adjuster<CrosshatchFilter> {
        @Override
        public void apply(int p) {
            // Both axes get the same value: p=0 gives -0.3, p=50 gives 0.
            value.setFloat(value.tiltXLocation, value.tiltX = mapRange(p, -0.3f, 0.3f));
            value.setFloat(value.tiltYLocation, value.tiltY = mapRange(p, -0.3f, 0.3f));
        }
    }

    public final class FadeAdjuster extends Adjuster<ColorCurveFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.fadeLocation, value.fade = mapRange(p, 0f, 1f));
        }
    }

    public final class GrainAdjuster extends Adjuster<GrainFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.grainLocation, value.grain = mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class RotationAdjuster extends Adjuster<HueFilter> {
        @Override
        public void apply(int p) {
            // the stored value stays in degrees, the shader receives radians
            value.setFloat(value.hueLocation, (value.hue = mapRange(p, 0.0f, 360.0f)) % 360.0f * (float) Math.PI / 180.0f);
        }
    }

    public final class HueAdjuster extends Adjuster<DilationFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.amountLocation, value.amount = mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class IntensityAdjuster extends Adjuster<CrosshatchBlurFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.intensityLocation, value.intensity = mapRange(p, 0.0f, 1.0f));
        }
    }

    public final class OpacityAdjuster extends Adjuster<MonochromeFilter> {
        @Override
        public void apply(int p) {
            // Opacity is only pushed to the shader. No field keeps it.
            value.setFloat(value.opacityLocation, mapRange(p, 0f, 1f));
        }
    }

    public final class OffsetAdjuster extends Adjuster<HighlightShadowFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.offsetLocation, value.offset = mapRange(p, -10.0f, 10.0f));
        }
    }

    public final class ColorAdjuster extends Adjuster<FalseColorFilter2> {
        @Override
        public void apply(int p) {
            // p/2 and p/3 are integer divisions: p=90 gives 0.9, 0.45, 0.3, and p=1 gives 0.01, 0,
            // 0.
            value.setFloatArray(value.colorLocation, value.color = new float[]{mapRange(p, 0.0f, 1.0f), mapRange(p / 2, 0.0f, 1.0f), mapRange(p / 3, 0.0f, 1.0f)});
        }
    }

    public final class SaturationAdjuster extends Adjuster<ExposureFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.exposureLocation, value.exposure = mapRange(p, 0.0f, 2.0f));
        }
    }

    public final class DualAdjuster extends Adjuster<LevelsFilter> {
        @Override
        public void apply(int p) {
            // Low and high levels always get the same value.
            value.setFloat(value.lowLevelLocation, value.lowLevel = mapRange(p, 0f, 1f));
            value.setFloat(value.highLevelLocation, value.highLevel = mapRange(p, 0f, 1f));
        }
    }

    public final class ShadowAdjuster extends Adjuster<UnsharpFilter> {
        @Override
        public void apply(int p) {
            value.setShadow(mapRange(p, 0f, 1f));
        }
    }

    public final class TemperatureAdjuster extends Adjuster<WhiteBalanceFilter> {
        @Override
        public void apply(int p) {
            // Range 2000 to 8000: p=50 gives 5000.
            value.setTemperature(mapRange(p, 2000f, 8000f));
        }
    }

    public final class SharpnessAdjuster extends Adjuster<SharpenFilter> {
        @Override
        public void apply(int p) {
            value.sharpness = mapRange(p, 0.0f, 3.0f);
            value.setFloat(value.sharpnessLocation, value.sharpness);
        }
    }

    public final class StrengthAdjuster extends Adjuster<PosterizeFilter> {
        @Override
        public void apply(int p) {
            value.setStrength(mapRange(p, 0.0f, 4.0f));
        }
    }

    public final class RotateMatrixAdjuster extends Adjuster<FilmOverlayFilter> {
        @Override
        public void apply(int p) {
            float[] rotationMatrix = new float[16];
            // Whole-number degrees: p=33 gives 11880/100 = 118, not 118.8. A new matrix is built
            // on each call.
            Matrix.setRotateM(rotationMatrix, 0, p * 360 / 100, 0f, 0f, 1f);
            value.setUniformMatrix(value.rotationLocation, value.rotation = rotationMatrix);
        }
    }

    public final class NoiseAdjuster extends Adjuster<SketchFilter> {
        @Override
        public void apply(int p) {
            // Noise and threshold come from the same p at different scales: p=100 gives 0.06 and
            // 0.006.
            value.setNoise(mapRange(p, 0.0f, 0.06f));
            value.setFloat(value.thresholdLocation, value.threshold = mapRange(p, 0.0f, 0.006f));
        }
    }

    public final class BlurAdjuster extends Adjuster<KuwaharaFilter> {
        @Override
        public void apply(int p) {
            // Only the field is set here. The shader gets the new radius through a task queued for
            // the next draw.
            value.radius = mapRange(p, 0.0f, 1.0f);
            value.runOnDraw(new KuwaharaUpdateTask(value));
        }
    }

    public final class ConditionalAdjuster extends Adjuster<RGBFilter> {
        @Override
        public void apply(int p) {
            value.level = mapRange(p, 0f, 1f);
            // Before the filter is initialized, only the field is updated.
            if (value.initialized) {
                value.setFloat(value.levelLocation, value.level);
            }
        }
    }

    public final class ShiftAdjuster extends Adjuster<ColorBalanceFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.balanceLocation, value.balance = mapRange(p, -1.0f, 1.0f));
        }
    }

    public final class SymmetricAdjuster extends Adjuster<SaturationFilter> {
        @Override
        public void apply(int p) {
            // Symmetric range: p=0 gives -4, p=50 gives 0.
            value.setSaturation(mapRange(p, -4.0f, 4.0f));
        }
    }

    public final class ContrastAdjuster extends Adjuster<HalftoneFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.strengthLocation, value.strength = mapRange(p, 0.0f, 1.0f));
            // Both values come from the same p: p=50 gives strength 0.5 and contrast 0.
            value.setFloat(value.contrastLocation, value.contrast = mapRange(p, -1.0f, 1.0f));
        }
    }

    public final class WarpAdjuster extends Adjuster<BlurFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.blurSizeLocation, value.blurSize = mapRange(p, 0.0f, 15.0f));
        }
    }

    public final class ExposureAdjuster extends Adjuster<ToneFilter> {
        @Override
        public void apply(int p) {
            value.setFloat(value.exposureLocation, value.exposure = mapRange(p, 0.0f, 2.0f));
        }
    }

    /**
     * Inner (non-static) class. value stays null until AdjusterFactory binds a filter.
     */
    public abstract class Adjuster<T extends BaseFilter> {
        public T value;

        public abstract void apply(int strength);

        /**
         * Linear and unclamped: p=25 over -1 to 1 gives -0.5. Values of p outside 0–100
         * extrapolate past the range.
         */
        public final float mapRange(int p, float start, float end) {
            return (end - start) * p / 100.0F + start;
        }
    }

}
