/*
 * Warms the picture by scaling red by 1.08 and blue by 0.9 and leaving green as it is. All three
 * channels are then multiplied by `exposure` and clamped to 0..1. Exposure starts at 1 and is
 * uploaded in onInitialized after onInit finds its location. setExposure changes it later.
 */
package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A warm tone whose brightness follows `exposure` (1 leaves the light as it is).
 */
public class ToneFilter extends GPUImageFilter {
    /**
     * Example: grey 0.5 with exposure 1 becomes (0.54, 0.5, 0.45), and with exposure 1.2 it
     * becomes (0.648, 0.6, 0.54). Red clips once c.r × 1.08 × exposure reaches 1.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float exposure;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  gl_FragColor = vec4(clamp(c.rgb * vec3(1.08, 1.0, 0.9) * exposure, 0.0, 1.0), c.a);\n"
            + "}";
    private float exposure = 1f;
    private int exposureLocation;

    public ToneFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setExposure(exposure);
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        setFloat(exposureLocation, exposure);
    }
}
