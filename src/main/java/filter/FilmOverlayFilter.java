/*
 * Gives an old-film look. The shader turns the sampling coordinate about the centre with the
 * `rotation` matrix, clamps it to the picture and samples there. It then mixes the result 60 %
 * toward a sepia made from its luminance and blacks out a band at the top and bottom. The
 * constructor starts the matrix as the identity, onInitialized uploads it, and setRotation stores
 * and sends a new one.
 */
package filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Old-film look: a faded sepia wash with dark film-strip bands, the picture turned by the
 * `rotation` matrix about its centre.
 */
public class FilmOverlayFilter extends GPUImageFilter {
    /**
     * The band test reads the unturned textureCoordinate, so the black bars stay in the top and
     * bottom 6 % however the picture turns. The clamp repeats the edge pixels wherever the turned
     * coordinate leaves the picture. Example: a luminance of 0.5 gives a sepia of (0.535, 0.37,
     * 0.215) before the 60 % mix.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp mat4 rotation;\n"
            + "void main() {\n"
            + "  highp vec2 c = (rotation * vec4(textureCoordinate - 0.5, 0.0, 1.0)).xy + 0.5;\n"
            + "  lowp vec4 p = texture2D(inputImageTexture, clamp(c, 0.0, 1.0));\n"
            + "  lowp float l = dot(p.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  lowp vec3 film = mix(p.rgb, vec3(l * 1.07, l * 0.74, l * 0.43), 0.6);\n"
            + "  lowp float band = step(0.06, textureCoordinate.y) * step(textureCoordinate.y, 0.94);\n"
            + "  gl_FragColor = vec4(film * band, p.a);\n"
            + "}";
    private float[] rotation = new float[16];
    private int rotationLocation;

    public FilmOverlayFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
        // With the identity matrix the picture is not turned until setRotation is called.
        Matrix.setIdentityM(rotation, 0);
    }

    @Override
    public void onInit() {
        super.onInit();
        rotationLocation = GLES20.glGetUniformLocation(getProgram(), "rotation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setRotation(rotation);
    }

    public void setRotation(float[] rotation) {
        this.rotation = rotation;
        setUniformMatrix4f(rotationLocation, rotation);
    }
}
