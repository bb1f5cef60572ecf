package paths;

import collage.CollageCell;

/**
 * A layout whose cells have slanted edges; type is its index among the layouts for its photo
 * count.
 */
public class PathCell extends CollageCell {
    public PathCell(int id, int type, float[][] cells) {
        super(id, type, cells);
    }
}
