/*
 * Sharpens and lifts shadows in one pass. TexelFilter supplies `texel`, and the shader averages
 * the four direct neighbours as a small blur. It adds `intensity` times the pixel's difference
 * from that blur, clamps the result, and then adds shadow × (1 − sharp)² so that dark values rise
 * the most. onInit looks up both uniform locations, onInitialized sends the stored values, and
 * each setter stores and uploads its own value.
 */
package filter;

import android.opengl.GLES20;

/**
 * Unsharp mask: adds `intensity` times the difference from a small blur, and lifts the shadows
 * by `shadow`.
 */
public class UnsharpFilter extends TexelFilter {
    /**
     * Example: c = 0.5, blur 0.4 and intensity 1 give a sharp value of 0.6. With shadow 0.5 the
     * output is 0.6 + 0.5 × 0.16 = 0.68. For sharp in 0..1 and shadow in 0..1 the result stays
     * within 0..1, because (1 − sharp)² ≤ 1 − sharp.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 texel;\n"
            + "uniform lowp float intensity;\n"
            + "uniform lowp float shadow;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec4 blur = (texture2D(inputImageTexture, textureCoordinate + vec2(texel.x, 0.0))\n"
            + "      + texture2D(inputImageTexture, textureCoordinate - vec2(texel.x, 0.0))\n"
            + "      + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texel.y))\n"
            + "      + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texel.y))) * 0.25;\n"
            + "  lowp vec3 sharp = clamp(c.rgb + (c.rgb - blur.rgb) * intensity, 0.0, 1.0);\n"
            + "  gl_FragColor = vec4(sharp + (1.0 - sharp) * shadow * (1.0 - sharp), c.a);\n"
            + "}";
    /**
     * The defaults sharpen at full strength (intensity 1) and lift nothing (shadow 0).
     */
    private float intensity = 1f;
    private float shadow;
    private int intensityLocation;
    private int shadowLocation;

    public UnsharpFilter() {
        super(SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        shadowLocation = GLES20.glGetUniformLocation(getProgram(), "shadow");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setIntensity(intensity);
        setShadow(shadow);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
        setFloat(shadowLocation, shadow);
    }
}
