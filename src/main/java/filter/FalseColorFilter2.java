/*
 * Maps each pixel's luminance onto a ramp from black to `color` and keeps the source alpha. Black
 * stays black and white becomes exactly `color`. The colour starts at {1, 0.5, 0.3} and is sent in
 * onInitialized once its location is known. setColor replaces it and uploads it.
 */
package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Paints the picture's luminance from black to `color`.
 */
public class FalseColorFilter2 extends GPUImageFilter {
    /**
     * Example: a luminance of 0.5 with the default colour gives (0.5, 0.25, 0.15).
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp vec3 color;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "  gl_FragColor = vec4(color * l, c.a);\n"
            + "}";
    private float[] color = {1f, 0.5f, 0.3f};
    private int colorLocation;

    public FalseColorFilter2() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "color");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setColor(color);
    }

    public void setColor(float[] color) {
        // Keeps the caller's array itself, so later writes to that array change this field, though
        // they are not uploaded.
        this.color = color;
        setFloatVec3(colorLocation, color);
    }
}
