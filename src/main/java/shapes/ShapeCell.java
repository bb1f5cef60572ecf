package shapes;

import collage.CollageCell;

/**
 * A layout of straight, axis-aligned cells; type is its index among the layouts for its photo
 * count.
 */
public class ShapeCell extends CollageCell {
    public ShapeCell(int id, int type, float[][] cells) {
        super(id, type, cells);
    }
}
