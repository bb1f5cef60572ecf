package core;

/**
 * Size of a collage canvas in pixels, with its ratio index (0 = as given).
 */
public class CollageSize {
    public final float width;
    public final float height;
    public final int ratio;

    public CollageSize(float width, float height, int ratio) {
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }
}
