/*
 * Blurs along both diagonals through TexelFilter, which puts the size of one pixel into `texel`
 * whenever the output size changes. The shader adds the centre to twelve diagonal samples,
 * averages them and mixes the average in by `intensity`. The constructor only stores the
 * intensity. onInit finds its uniform location, and onInitialized uploads the stored value.
 * setIntensity can change the value later.
 */
package filter;

import android.opengl.GLES20;

/**
 * Blurs the picture along both diagonals (a crosshatch of samples) and mixes the blur in by
 * `intensity` (0 keeps the picture, 1 is all blur).
 */
public class CrosshatchBlurFilter extends TexelFilter {
    /**
     * One centre sample plus three steps of four diagonal samples makes 13, which is why the sum
     * is divided by 13.0. Changing the loop bound or the number of samples per step needs a new
     * divisor. Because d = texel × i × 2, the samples sit 2, 4 and 6 pixels away on each axis.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 texel;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec4 sum = c;\n"
            + "  for (int i = 1; i <= 3; i++) {\n"
            + "    highp vec2 d = texel * float(i) * 2.0;\n"
            + "    sum += texture2D(inputImageTexture, textureCoordinate + d);\n"
            + "    sum += texture2D(inputImageTexture, textureCoordinate - d);\n"
            + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(d.x, -d.y));\n"
            + "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(-d.x, d.y));\n"
            + "  }\n"
            + "  gl_FragColor = mix(c, sum / 13.0, intensity);\n"
            + "}";
    private float intensity;
    private int intensityLocation;

    public CrosshatchBlurFilter(float intensity) {
        super(SHADER);
        // Held until onInitialized, because the uniform location is not known yet.
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }
}
