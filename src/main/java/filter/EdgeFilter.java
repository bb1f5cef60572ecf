/*
 * Draws light edges on black with no uniforms of its own. TexelFilter supplies `texel`, and the
 * shader takes the luminance of the left, right, top and bottom neighbours. The length of the
 * horizontal and vertical differences, doubled and clamped to 1, becomes the grey level. Alpha is
 * forced to 1, so the result is always opaque.
 */
package filter;

/**
 * Light edges on black: the luminance gradient between neighbouring pixels.
 */
public class EdgeFilter extends TexelFilter {
    /**
     * Example: left 0.2, right 0.6 and equal top and bottom give a length of 0.4. Doubled, that is
     * a grey of 0.8. Any difference of 0.5 or more reaches full white.
     */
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

    public EdgeFilter() {
        super(SHADER);
    }
}
