/*
 * Turns the picture by whole quarter turns about its centre. The shader rotates each sampling
 * coordinate by `angle`. The angle is worked out once in onInitialized as quarterTurns × π/2, with
 * its location looked up in the same call. There is no setter, so a filter keeps its turn for as
 * long as it exists.
 */
package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Turns the picture by a number of quarter turns about its centre (0 leaves it as it is).
 */
public class RotationFilter extends GPUImageFilter {
    /**
     * Example for one quarter turn (s = 1, k = 0): the output point at centre offset (0.5, 0)
     * reads texture coordinate (0.5, 1.0).
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float angle;\n"
            + "void main() {\n"
            + "  highp vec2 c = textureCoordinate - 0.5;\n"
            + "  highp float s = sin(angle);\n"
            + "  highp float k = cos(angle);\n"
            + "  gl_FragColor = texture2D(inputImageTexture, vec2(c.x * k - c.y * s, c.x * s + c.y * k) + 0.5);\n"
            + "}";
    private final int quarterTurns;

    public RotationFilter(int quarterTurns) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        this.quarterTurns = quarterTurns;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(GLES20.glGetUniformLocation(getProgram(), "angle"), (float) (quarterTurns * Math.PI / 2));
    }
}
