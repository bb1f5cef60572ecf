package app.core;

import java.util.ArrayList;

/**
 * Base of the collage layout generators (TileLayout, PathShape, PatternLayout). A generator fills the
 * one shared list with the cells of a layout type for a canvas of width by height. The subclasses
 * name the same inherited scratch fields differently, so each name they use is declared here.
 */
public abstract class BaseTileLayout {

    public final float width;
    public final float height;

    /** The one list every call clears and returns; `items` is the same list. */
    public final ArrayList<CollageItemModel> tiles = new ArrayList<>();
    public final ArrayList<CollageItemModel> items = tiles;

    public CollageItemModel current;
    public CollageItemModel item;

    public float tileX, tileY, tileWidth, tileHeight;
    public float cellWidth, cellHeight;
    public float x, y;
    public float itemWidth, itemHeight, unitWidth, unitHeight;
    public float itemW, itemH;
    public int tileIndex, index;

    public BaseTileLayout(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public ArrayList<CollageItemModel> buildLayout(int type) {
        return null;
    }

    public ArrayList<CollageItemModel> getCells(int type) {
        return null;
    }
}
