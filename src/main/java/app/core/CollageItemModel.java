package app.core;

/**
 * One cell of a collage layout: its box on the canvas, its shape, and the spacing padding the
 * collage manager gives its edges (a fraction of the space; 0 until the manager marks the edges).
 * A cell that is shaped or overlaps others is not adjustable: it takes no spacing.
 */
public class CollageItemModel {

    public float x, y, width, height;
    public FrameShape shape;
    public boolean adjustable = true;
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;

    public CollageItemModel(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setShape(FrameShape shape) {
        this.shape = shape;
    }

    public FrameShape getPathType() {
        return shape;
    }

    public void markShaped() {
        adjustable = false;
    }

    public void enablePath() {
        adjustable = false;
    }

    public void normalize() {
        adjustable = false;
    }

    public boolean usesSpacing() {
        return adjustable;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }
}
