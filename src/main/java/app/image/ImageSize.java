/*
 * Immutable width and height pair with a square test and a float aspect ratio.
 */
package app.image;

public class ImageSize {

    public static final ImageSize IMG_SRC = new ImageSize(-1, -1);

    private final int width, height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public float getRatio() {
        // Float division, so 1920 by 1080 gives about 1.78; IMG_SRC's -1 by -1 gives 1, and a zero
        // height gives infinity or NaN rather than an exception.
        return width / (float) height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSquare() {
        return width == height;
    }

}
