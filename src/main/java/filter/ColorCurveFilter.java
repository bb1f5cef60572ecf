/*
 * A GPUImage filter whose fragment shader bends each colour channel with smoothstep and then pulls
 * it toward mid-grey by fade times (1 minus the bent value). Dark values move the most and white
 * does not move at all. The fade is kept in a field so that onInitialized can send it once the
 * program and its uniform location exist. setFade stores the value and uploads it.
 */
package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A soft S-curve on each channel with a fade that lifts the blacks (0 none, 1 to mid-grey).
 */
public class ColorCurveFilter extends GPUImageFilter {
    /**
     * Example with fade 0.5 and a bent value s of 0.2: the mix amount is 0.5 × 0.8 = 0.4, so the
     * output is 0.2 + (0.5 − 0.2) × 0.4 = 0.32.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float fade;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec3 s = smoothstep(0.0, 1.0, c.rgb);\n"
            + "  gl_FragColor = vec4(mix(s, vec3(0.5), fade * (1.0 - s)), c.a);\n"
            + "}";
    private float fade;
    private int fadeLocation;

    public ColorCurveFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The lookup has to follow super.onInit, which builds the program.
        fadeLocation = GLES20.glGetUniformLocation(getProgram(), "fade");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the fade again now that fadeLocation is valid.
        setFade(fade);
    }

    public void setFade(float fade) {
        this.fade = fade;
        setFloat(fadeLocation, fade);
    }
}
