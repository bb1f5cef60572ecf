/*
 * Blurs in one direction by averaging nine samples spaced along `step`. The direction comes in as
 * whole pixels (dx, dy). Each time the output size changes, it is turned into texture coordinates
 * by dividing by the width and height, so the blur length in pixels stays the same at any picture
 * size.
 */
package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Motion blur along one direction in pixels, (1, 0) horizontal, (1, 1) diagonal.
 */
public class DirectionalFilter extends GPUImageFilter {
    /**
     * i runs from −4 to 4 and each sample is step × i × 2 away. For (1, 0) the samples therefore
     * span 8 pixels on each side of the centre, and all nine are weighted equally.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 step;\n"
            + "void main() {\n"
            + "  lowp vec4 sum = vec4(0.0);\n"
            + "  for (int i = -4; i <= 4; i++) {\n"
            + "    sum += texture2D(inputImageTexture, textureCoordinate + step * float(i) * 2.0);\n"
            + "  }\n"
            + "  gl_FragColor = sum / 9.0;\n"
            + "}";
    private final int dx;
    private final int dy;
    private int stepLocation;

    public DirectionalFilter(int dx, int dy) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void onInit() {
        super.onInit();
        stepLocation = GLES20.glGetUniformLocation(getProgram(), "step");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Example: dx = 1 and width = 800 give 0.00125 per pixel in x. With dy = 0, the y
        // component is 0.
        setFloatVec2(stepLocation, new float[]{(float) dx / width, (float) dy / height});
    }
}
