package filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Light edges on black: the luminance gradient between neighbouring pixels.
 */
public class EdgeFilter extends GPUImageFilter {
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 texel;\n"
            + "const lowp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
            + "void main() {\n"
            + "  lowp float l = dot(texture2D(inputImageTexture, textureCoordinate - vec2(texel.x, 0.0)).rgb, W);\n"
            + "  lowp float r = dot(texture2D(inputImageTexture, textureCoordinate + vec2(texel.x, 0.0)).rgb, W);\n"
            + "  lowp float t = dot(texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texel.y)).rgb, W);\n"
            + "  lowp float b = dot(texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texel.y)).rgb, W);\n"
            + "  gl_FragColor = vec4(vec3(clamp(length(vec2(r - l, b - t)) * 2.0, 0.0, 1.0)), 1.0);\n"
            + "}";
    private int texelLocation;

    public EdgeFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(texelLocation, new float[]{1f / width, 1f / height});
    }
}
