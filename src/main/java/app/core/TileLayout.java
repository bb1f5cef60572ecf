/*
 * Builds the list of rectangles for a collage on a canvas of the given width and height, choosing
 * one of three families by the variant fixed at construction: variant 0 gives eight tiles per
 * layout, variant 1 five and any other value seven, each family offering numbered types.
 * buildLayout hands the type to one private builder, which clears the inherited tiles list and
 * then, tile by tile, writes inherited scratch fields (cell size, index, position, size) and wraps
 * them in a new CollageItemModel, sometimes tagged with a FrameShape or marked shaped. All
 * builders fill and return that one shared list, so a list obtained from one call is emptied and
 * refilled by the next call on the same instance. A type with no matching branch yields null, but
 * only after the list has already been cleared.
 */
package app.core;

import java.util.ArrayList;

/**
 * Layout of tiles
 */
public final class TileLayout extends BaseTileLayout{

    /**
     * Picks the family in buildLayout: 0 selects the eight-tile layouts, 1 the five-tile layouts,
     * and every other value, negatives included, the seven-tile layouts. Being final and set only
     * in the constructor, it keeps one instance building from the same family for its whole life;
     * switching family means creating a new instance.
     */
    public final int variant;

    /**
     * Width and height go straight to the base constructor and only the variant is stored here. No
     * argument is range-checked: a variant of 7 silently selects the seven-tile family, and a zero
     * width or height simply produces tiles of zero extent in that direction.
     */
    public TileLayout(float width, float height, int variant) {
        super(width, height);
        this.variant = variant;
    }

    /**
     * Returns whatever the chosen builder returns for the type number: the inherited tiles list,
     * filled, when the family has that type, otherwise null. Types start at 1 in every family, so
     * type 0 gives null for any variant. The returned object is the list field itself, not a copy,
     * so a caller that keeps it across calls sees it cleared and rebuilt. Example: variant 1 with
     * type 13 returns five tiles, the last one centred and heart-shaped.
     */
    @Override
    public final ArrayList buildLayout(int type) {
        // This local shadows the inherited tiles field only inside this method; it merely carries
        // the builder's result out and stays null when the builder has no branch for the type.
        ArrayList tiles = null;
        switch (variant) {
            case 0:
                // Variant 0 gives eight tiles per layout, types 1 to 13.
                tiles = buildFirstLayout(type);
                break;
            case 1:
                // Variant 1 gives five tiles per layout, types 1 to 24.
                tiles = buildSecondLayout(type);
                break;
            // Every variant other than 0 and 1 lands here, so there is no invalid variant: any
            // other value quietly means the seven-tile family, types 1 to 13.
            default:
                tiles = buildThirdLayout(type);
                break;
        }
        return tiles;
    }

    /**
     * Eight-tile layouts. Each branch first sets cellWidth and cellHeight (to 0 when the branch
     * works from direct fractions of width and height instead), then for each tile writes
     * tileIndex, tileX, tileY, tileWidth and tileHeight and appends a model built from them, so a
     * tile's list position equals its tileIndex. In the comments below, first, top or upper mean
     * the y = 0 side and left means the x = 0 side; coordinates are absolute within the canvas.
     */
    private ArrayList buildFirstLayout(int type) {
        // Clearing happens before the type is checked, so even an unknown type empties the list
        // that an earlier call returned before null comes back.
        tiles.clear();
        // Type 1: rows of three, two and three tiles. cellWidth and cellHeight are thirds; the
        // middle row uses half widths instead. Example: width 900, height 600 gives 300x200 cells
        // at x 0, 300 and 600 on y 0 and y 400, and two 450x200 tiles at y 200.
        if (type == 1) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            // tileIndex is written before every tile and matches the index the tile will have in
            // the list.
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            // The constructor receives the current scratch values, and Java passes them by value,
            // so overwriting tileX and the rest for the next tile leaves this model's rectangle
            // unchanged.
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            // current is an inherited field reused for every tile; only the list keeps each model,
            // so after the builder returns current refers to the last tile built.
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            // width - cellWidth anchors the third column to the far edge instead of adding two
            // cell widths; with exact thirds both give 600 for width 900.
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            // The middle row switches to width / 2 so two tiles fill the span that three thirds
            // fill above and below; cellWidth keeps its third value for the last row.
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 2;
            tileY = cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            // height - cellHeight anchors the last row to the far edge; for height 600 it is 400,
            // right where the middle row ends.
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 2) {
            // Type 2: the canvas is split into quadrants, each cut into two strips: the upper-left
            // into two vertical w/4 strips, the upper-right into two horizontal h/4 strips, the
            // lower-left into horizontal strips and the lower-right into vertical ones. cellWidth
            // and cellHeight are zeroed because every size comes from direct fractions. Example
            // 800x800: tiles 0-1 are 200x400 at x 0 and 200; tiles 2-3 are 400x200 at (400,0) and
            // (400,200).
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 4;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 2;
            tileY = height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = height / 2;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            // height - height / 4 is the start of the last quarter; for height 800 it is 600,
            // where tile 4 at y 400 with height 200 ends.
            tileY = height - height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 2;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 4;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 3) {
            // Type 3: three columns each w/3 wide; the outer two hold three h/3 cells, the middle
            // one two half-height tiles. The list runs down the left column (tiles 0-2), then the
            // middle (3-4), then the right (5-7), not row by row. Example 900x600: middle tiles
            // are 300x300 at y 0 and 300, outer cells 300x200.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 3;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 3;
            tileY = height / 2;
            tileWidth = width / 3;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width - width / 3;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - width / 3;
            tileY = height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 3;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 4) {
            // Type 4: three horizontal bands of a quarter, a half and a quarter of the height. The
            // first band holds a half-width tile then two quarter-width tiles, the middle band two
            // half-width tiles, the last band two quarter-width tiles then a half-width one, so
            // the wide short pieces sit in opposite corners. Example 800x800: tile 0 is 400x200 at
            // (0,0), tiles 3-4 are 400x400 at y 200, tile 7 is 400x200 at (400,600).
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - width / 4;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = height / 4;
            tileWidth = width / 2;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 2;
            tileY = height / 4;
            tileWidth = width / 2;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            tileY = height - height / 4;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 4;
            tileY = height - height / 4;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width / 2;
            tileY = height - height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 5) {
            // Type 5: a centre column half the width with two half-height tiles, flanked by
            // quarter-width columns. The left column has its tall h/2 tile at the lower end, the
            // right column at the upper end, and both side columns are listed from the larger y
            // toward y = 0: tile 0 at y h/2 and tile 2 at y 0, tile 5 at y 3h/4 and tile 7 at y 0.
            // Example 800x800: tile 0 is 200x400 at (0,400), tile 3 is 400x400 at (200,0).
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = height / 4;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 4;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 4;
            tileY = height / 2;
            tileWidth = width / 2;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width - width / 4;
            tileY = height - height / 4;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - width / 4;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 4;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 6) {
            // Type 6: cellWidth is two thirds of the width, the 2f keeping the arithmetic in
            // floating point. The left two thirds get a 2x2 block of cellWidth/2 by h/4 tiles
            // above one cellWidth by h/2 tile; the right third holds three h/3 tiles. Example
            // 900x800: cellWidth 600, tiles 0-3 are 300x200, tile 4 is 600x400 at (0,400), tiles
            // 5-7 are 300 wide at x 600 and about 266.67 tall.
            cellWidth = (width * 2f) / 3;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth / 2;
            tileY = 0;
            tileWidth = cellWidth / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height / 4;
            tileWidth = cellWidth / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth / 2;
            tileY = height / 4;
            tileWidth = cellWidth / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            // The right column is sized from width / 3 directly rather than from cellWidth, yet it
            // meets the left block exactly, because width - width / 3 and cellWidth are both two
            // thirds of the width.
            tileX = width - width / 3;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - width / 3;
            tileY = height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 3;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 7) {
            // Type 7: a plain grid of two columns by four rows, every tile w/2 by h/4, listed row
            // by row. Example 800x800: 400x200 tiles at x 0 and 400, with y at 0, 200, 400 and
            // 600.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 2;
            tileY = height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = height / 2;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width / 2;
            tileY = height / 2;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = 0;
            tileY = height - height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width / 2;
            tileY = height - height / 4;
            tileWidth = width / 2;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 8) {
            // Type 8: a grid of four columns by two rows, every tile w/4 by h/2, listed row by
            // row; the transposed counterpart of type 7. Example 800x600: 200x300 tiles at x 0,
            // 200, 400, 600 and y 0, 300.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 4;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width - width / 4;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width / 4;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 2;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 4;
            tileY = height / 2;
            tileWidth = width / 4;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 9) {
            // Type 9: one tile half the width and two thirds the height at the origin, a 2x2 block
            // of w/4 by h/3 tiles beside it, and a last row of three w/3 tiles. height / 3 * 2
            // evaluates left to right as (h/3)*2. Example 800x900: tile 0 is 400x600, tiles 1-4
            // are 200x300 at x 400/600 and y 0/300, tiles 5-7 are about 266.67x300 at y 600.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = height / 3 * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - width / 4;
            tileY = 0;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 2;
            tileY = height / 3;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width - width / 4;
            tileY = height / 3;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 3;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 3;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 10) {
            // Type 10: a left column of three w/3 by h/3 cells; beside it one 2w/3 by h/2 tile on
            // the upper side and a 2x2 block of w/3 by h/4 tiles below. Example 900x800: tile 3 is
            // 600x400 at (300,0); tiles 4-7 are 300x200 at x 300/600 and y 400/600.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height - height / 3;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 3;
            tileY = 0;
            tileWidth = (width / 3) * 2;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 3;
            tileY = height / 2;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width - width / 3;
            tileY = height / 2;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 3;
            tileY = height - height / 4;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 3;
            tileY = height - height / 4;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 11) {
            // Type 11: a first row of three thirds, then below it a 2x2 block of w/4 by h/3 tiles
            // on the left and one w/2 by 2h/3 tile on the right. Example 800x900: tile 3 is
            // 400x600 at (400,300); tiles 4-7 are 200x300 at x 0/200 and y 300/600.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 3;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - width / 3;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 2;
            tileY = height / 3;
            tileWidth = width / 2;
            tileHeight = 2 * (height / 3);
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = height / 3;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width / 4;
            tileY = height / 3;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = 0;
            tileY = height - height / 3;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width / 4;
            tileY = height - height / 3;
            tileWidth = width / 4;
            tileHeight = height / 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 12) {
            // Type 12: the left two thirds of the width hold two tiles 3h/8 tall above a row of
            // two h/4 tiles; the right third is four stacked h/4 tiles. height / 4 * 3 / 2 is
            // (h/4)*3/2, which is 3h/8. Example 900x800: tiles 0-1 are 600x300 at y 0 and 300,
            // tiles 2-3 are 300x200 at y 600, tiles 4-7 are 300x200 at x 600.
            cellWidth = 0;
            cellHeight = 0;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 3 * 2;
            tileHeight = height / 4 * 3 / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            // cellHeight is set only here, after tile 0 used the direct expression; tile 1's y and
            // height, cellHeight * 3 / 2, equal tile 0's 3h/8, so it begins exactly where tile 0
            // ends (300 for height 800).
            cellHeight = height / 4;
            tileIndex = 1;
            tileX = 0;
            tileY = cellHeight * 3 / 2;
            tileWidth = width / 3 * 2;
            tileHeight = cellHeight * 3 / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height - height / 4;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 3;
            tileY = height - height / 4;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width - width / 3;
            tileY = 0;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width - width / 3;
            tileY = height / 4;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - width / 3;
            tileY = height / 2;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 7;
            tileX = width - width / 3;
            tileY = height - height / 4;
            tileWidth = width / 3;
            tileHeight = height / 4;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 13) {
            // Type 13: two tiles share each quadrant's rectangle, so the eight tiles cover just
            // four w/2 by h/2 boxes: tiles 0-1 at the origin, 2-3 at (w/2,0), 4-5 at (0,h/2) and
            // 6-7 at (w/2,h/2). Only their FrameShape, PATH_8_1 through PATH_8_8 in list order,
            // tells the two members of a pair apart.
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            // The shape is set before the model goes into the list, and every tile gets its own
            // new model, so even tiles with identical rectangles are separate objects carrying
            // different shapes.
            current.setShape(FrameShape.PATH_8_1);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_2);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_3);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_4);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_5);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_6);
            tiles.add(current);
            tileIndex = 6;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_7);
            tiles.add(current);
            tileIndex = 7;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_8_8);
            tiles.add(current);
            return tiles;
        }

        // Reached for any type outside 1 to 13; since the list was cleared on entry, the caller
        // gets null while any earlier reference to the list now sees it empty.
        return null;
    }

    /**
     * Five-tile layouts, types 1 to 24, built with the same field-by-field steps as the eight-tile
     * family. Types 1 to 12 split the canvas into rectangles on halves, thirds and quarters; from
     * type 13 onward the layouts add centred overlays or overlapping rectangles, most tagged with
     * a FrameShape and some also marked shaped.
     */
    private ArrayList buildSecondLayout(int type) {
        // As in the other builders, the shared list is emptied before the type check, so an
        // unmatched type still clears it.
        tiles.clear();
        // Type 1: cellWidth halves and cellHeight thirds the canvas; a 2x2 block of cells fills
        // the first two thirds of the height and tile 4 spans the full width along the last third.
        // Example 800x900: four 400x300 tiles, then an 800x300 tile at y 600.
        if (type == 1) {
            cellWidth = width / 2;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = 2 * cellHeight;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 2) {
            // Type 2: two w/3 by h/3 cells above one 2w/3 by 2h/3 tile on the left, and the right
            // third split into two half-height tiles, so the right column's seam at h/2 does not
            // line up with the left side's seam at h/3. Example 900x900: tile 2 is 600x600 at
            // (0,300); tiles 3-4 are 300x450 at x 600.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = width / 3 * 2;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth * 2;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth * 2;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 3) {
            // Type 3: a 2w/3 by 2h/3 tile at the origin, two h/3 cells stacked in the right column
            // beside it, and a last row of two half-width tiles. Example 900x900: tile 0 is
            // 600x600, tiles 1-2 are 300x300 at x 600, tiles 3-4 are 450x300 at y 600.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth * 2;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth * 2;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight * 2;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 2;
            tileY = 2 * cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 4) {
            // Type 4: the left third splits into two half-height tiles; to its right sits a 2w/3
            // by 2h/3 tile above two h/3 cells. Example 900x900: tiles 0-1 are 300x450, tile 2 is
            // 600x600 at (300,0), tiles 3-4 are 300x300 at y 600.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth * 2;
            tileY = 2 * cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 5) {
            // Type 5: two half-width tiles along the first third of the height, then a left column
            // of two w/3 by h/3 cells beside a 2w/3 by 2h/3 tile. Example 900x900: tiles 0-1 are
            // 450x300, tiles 2-3 are 300x300 at x 0 and y 300/600, tile 4 is 600x600 at (300,300).
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = 2 * cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 6) {
            // Type 6: the left half holds two half-height tiles and the right half three h/3
            // tiles; with cellWidth at w/2 both columns are equally wide. Example 800x900: tiles
            // 0-1 are 400x450, tiles 2-4 are 400x300 at x 400.
            cellWidth = width / 2;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = 2 * cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 7) {
            // Type 7: the two half-height tiles move to the right half and the three thirds to the
            // left. The half-height tiles are still listed first, so tile 0 sits at x = w/2, not
            // at the origin, which matters to anything that maps list positions to places.
            cellWidth = width / 2;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = 2 * cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 8) {
            // Type 8: two w/2 by h/2 tiles in the first row and three w/3 by h/2 tiles in the
            // second. Tile 4's x, 2 * (width / 3), divides before multiplying. Example 900x600:
            // first-row tiles are 450x300, second-row tiles 300x300 at x 0, 300 and 600.
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = width / 3;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width / 3;
            tileY = cellHeight;
            tileWidth = width / 3;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 2 * (width / 3);
            tileY = cellHeight;
            tileWidth = width / 3;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 9) {
            // Type 9: type 8 flipped, with the two halves on the second row and the three thirds
            // on the first. The local columnWidth holds w/3 because cellWidth already holds w/2.
            // The second-row halves are listed first, so tile 0 sits at y = h/2.
            cellWidth = width / 2;
            cellHeight = height / 2;
            float columnWidth = width / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = 0;
            tileWidth = columnWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = columnWidth;
            tileY = 0;
            tileWidth = columnWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 2 * columnWidth;
            tileY = 0;
            tileWidth = columnWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 10) {
            // Type 10: one full-height tile over the left half and four h/4 tiles stacked in the
            // right half. Example 800x800: tile 0 is 400x800, tiles 1-4 are 400x200 at x 400 and y
            // 0, 200, 400 and 600.
            cellWidth = width / 2;
            cellHeight = height / 4;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            // height / 2 and height - cellHeight name the third and fourth quarter directly; for
            // height 800 they are 400 and 600, the same as 2 * cellHeight and 3 * cellHeight.
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 11) {
            // Type 11: type 10 reflected, four h/4 tiles down the left half listed first, then the
            // full-height tile over the right half as tile 4.
            cellWidth = width / 2;
            cellHeight = height / 4;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 12) {
            // Type 12: the left half holds an h/3 tile above a 2h/3 tile, the right half three h/3
            // tiles. Example 800x900: tile 0 is 400x300, tile 1 is 400x600 at y 300, tiles 2-4 are
            // 400x300 at x 400.
            cellWidth = width / 2;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = 2 * cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 13) {
            // Type 13: the four quadrants are listed row by row with no shape, then a fifth tile
            // is laid over them.
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            // centred tile over the four quarters
            tileWidth = width / 5 * 4;
            tileHeight = height / 5 * 4;
            // Centring subtracts the tile size from the canvas and halves the rest, leaving a
            // margin of one tenth on each side. Example 1000x800: the tile is 800x640 at (100,80),
            // so it overlaps all four quadrants.
            tileX = (width - tileWidth) / 2;
            tileY = (height - tileHeight) / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            // markShaped is called before setShape for this tile, and the quadrant tiles get
            // neither call, so tile 4 is the only one carrying the HEART shape.
            current.markShaped();
            current.setShape(FrameShape.HEART);
            tiles.add(current);
            return tiles;

        } else if (type == 14) {
            // Type 14: the same four quadrants, with tile 4 half the width and height and centred,
            // given RECT without a markShaped call. Example 1000x800: tile 4 is 500x400 at
            // (250,200), covering the inner corner of each quadrant.
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileWidth = width / 2;
            tileHeight = height / 2;
            tileX = (width - tileWidth) / 2;
            tileY = (height - tileHeight) / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            tiles.add(current);
            return tiles;

        } else if (type == 15) {
            // Type 15: quadrants plus a centred tile three fifths of each dimension with the
            // CIRCLE shape; width / 5 * 3 is (w/5)*3, which leaves a w/5 margin on each side.
            // Example 1000x800: tile 4 is 600x480 at (200,160).
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileWidth = width / 5 * 3;
            tileHeight = height / 5 * 3;
            tileX = (width - tileWidth) / 2;
            tileY = (height - tileHeight) / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.CIRCLE);
            tiles.add(current);
            return tiles;

        } else if (type == 16) {
            // Type 16: four full-length rectangles along the edges plus the centre cell, each with
            // its own PATH_5 shape: tile 0 is the first band (w by h/3), tile 1 the right column
            // (w/3 by h), tile 2 the last band, tile 3 the left column, tile 4 the centre w/3 by
            // h/3 cell. The rectangles overlap at the four corner cells, each lying in one band
            // and one column. Example 900x900: tile 1 is 300x900 at (600,0), tile 4 is 300x300 at
            // (300,300).
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_1);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth * 2;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_2);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = 2 * cellHeight;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_3);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_4);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_5);
            tiles.add(current);
            return tiles;

        } else if (type == 17) {
            // Type 17: on a 3x3 grid of w/3 by h/3 cells, tile 0 covers the 2x2 block at the
            // origin and tile 2 the 2x2 block at (w/3,h/3); they overlap in the centre cell, which
            // tile 4 also covers with PATH_5_55. Tiles 1 and 3 fill the two remaining corner
            // cells. Every tile here is marked shaped before its shape is set. Example 900x900:
            // tiles 0 and 2 are 600x600 at (0,0) and (300,300).
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.markShaped();
            current.setShape(FrameShape.PATH_RECT);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth * 2;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.markShaped();
            current.setShape(FrameShape.PATH_RECT);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.markShaped();
            current.setShape(FrameShape.PATH_RECT);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = 2 * cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.markShaped();
            current.setShape(FrameShape.PATH_RECT);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.markShaped();
            current.setShape(FrameShape.PATH_5_55);
            tiles.add(current);
            return tiles;

        } else if (type == 18) {
            // Type 18: type 17 reflected left to right: tile 1 is the 2x2 block at (w/3,0) and
            // tile 3 the block at (0,h/3), both covering the centre cell that tile 4 takes with
            // PATH_5_66; tiles 0 and 2 are single corner cells. Here setShape comes before
            // markShaped. Example 900x900: tile 1 is 600x600 at (300,0), tile 3 is 600x600 at
            // (0,300).
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth * 2;
            tileY = cellHeight * 2;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = 2 * cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_66);
            current.markShaped();
            tiles.add(current);
            return tiles;

        } else if (type == 19) {
            // Type 19: quadrants listed clockwise from the origin (upper-left, upper-right,
            // lower-right, lower-left) rather than row by row, the first three RECT and the last
            // PATH_RECT; tile 4 then spans the whole canvas with PATH_5_6, overlapping every
            // quadrant. All five tiles are marked shaped.
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_RECT);
            current.markShaped();
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = 0;
            tileWidth = width;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_6);
            current.markShaped();
            tiles.add(current);
            return tiles;

        } else if (type == 20) {
            // Type 20: the same clockwise quadrant order, all RECT and none marked shaped, then
            // tile 4 at (w/4,h/4) with half the width and height, shaped PATH_5_7. Example
            // 800x800: tile 4 is 400x400 at (200,200).
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.RECT);
            tiles.add(current);
            // cellWidth and cellHeight switch to quarters only for the overlay; the quadrant
            // models already received the half values, so this reassignment does not move them.
            cellWidth = width / 4;
            cellHeight = height / 4;
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = 2 * cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_7);
            tiles.add(current);
            return tiles;

        } else if (type == 21) {
            // Type 21: on a 4x4 grid of w/4 by h/4 cells, four overlapping rectangles turn around
            // the middle like a pinwheel and tile 4 covers the central 2x2 block. Example 800x800:
            // tile 0 is 600x400 at (0,0), tile 1 400x600 at (400,0), tile 2 600x400 at (200,400),
            // tile 3 400x600 at (0,200), tile 4 400x400 at (200,200).
            cellWidth = width / 4;
            cellHeight = height / 4;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth * 3;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_8);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth * 2;
            tileY = 0;
            tileWidth = cellWidth * 2;
            tileHeight = cellHeight * 3;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_9);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = cellHeight * 2;
            tileWidth = cellWidth * 3;
            tileHeight = cellHeight * 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_10);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = 3 * cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_11);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth * 2;
            tileHeight = 2 * cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_12);
            tiles.add(current);
            return tiles;

        } else if (type == 22) {
            // Type 22: cellWidth is a twelfth of the width and cellHeight half the height, giving
            // two rows measured in twelfths: the first row spans 0-7 and 6-12, the second 8-12,
            // 3-9 and 0-4, so neighbouring tiles overlap by one twelfth. Example width 1200:
            // cellWidth 100, tile 0 spans x 0-700, tile 1 600-1200, and the second row 800-1200,
            // 300-900 and 0-400.
            cellWidth = width / 12;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth * 7;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_13);
            tiles.add(current);
            tileIndex = 1;
            // 6 * cellWidth is half the width, so tile 1 starts inside tile 0, which runs to 7 *
            // cellWidth.
            tileX = cellWidth * 6;
            tileY = 0;
            tileWidth = cellWidth * 6;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_14);
            tiles.add(current);
            tileIndex = 2;
            tileX = 8 * cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth * 4;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_15);
            tiles.add(current);
            tileIndex = 3;
            tileX = 3 * cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth * 6;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_16);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth * 4;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_17);
            tiles.add(current);
            return tiles;

        } else if (type == 23) {
            // Type 23: twelfths of the width again over three rows of h/3: the first row spans
            // twelfths 0-5 and 4-12, the middle row is one full-width PATH_RECT tile, and the last
            // row spans 7-12 and 0-8. Example 1200x900: tile 0 is 500x300, tile 1 is 800x300 at x
            // 400, tile 3 is 500x300 at (700,600), tile 4 is 800x300 at (0,600).
            cellWidth = width / 12;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth * 5;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_18);
            tiles.add(current);
            tileIndex = 1;
            tileX = 4 * cellWidth;
            tileY = 0;
            tileWidth = cellWidth * 8;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_19);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_RECT);
            tiles.add(current);
            tileIndex = 3;
            tileX = 7 * cellWidth;
            tileY = cellHeight * 2;
            tileWidth = cellWidth * 5;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_21);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = 2 * cellHeight;
            tileWidth = cellWidth * 8;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_22);
            tiles.add(current);
            return tiles;

        } else if (type == 24) {
            // Type 24: quadrants listed row by row, then a centred PATH_5_23 tile four sevenths of
            // each dimension.
            cellWidth = width / 2;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            // Switching to sevenths only after the quadrants are built keeps them at w/2 by h/2.
            // Centring takes half the canvas minus half the tile. Example 1400x700: cellWidth 200
            // and cellHeight 100, so the tile is 800x400 at (300,150).
            cellWidth = width / 7;
            cellHeight = height / 7;
            tileIndex = 4;
            tileWidth = cellWidth * 4;
            tileHeight = cellHeight * 4;
            tileX = width / 2 - tileWidth / 2;
            tileY = height / 2 - tileHeight / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            current.setShape(FrameShape.PATH_5_23);
            tiles.add(current);
            return tiles;
        }

        // Types outside 1 to 24 end here with null, and the list cleared on entry stays empty.
        return null;
    }

    /**
     * Seven-tile layouts, types 1 to 13, built with the same steps as the other families. Types 1
     * to 12 place plain rectangles on thirds, halves or quarters of the canvas; type 13 places
     * seven hexagon-shaped tiles whose bounding boxes overlap and, on a narrow canvas, can reach
     * past the left and right edges.
     */
    private ArrayList buildThirdLayout(int type) {
        // The shared list is emptied before any type check, so an unmatched type leaves it empty
        // as well as returning null.
        tiles.clear();

        // Type 1: a left column of three h/3 cells, then the middle and right thirds each split
        // into two half-height tiles; tiles 3-4 are the upper halves of those columns and 5-6 the
        // lower ones, so order runs across before down. Example 900x900: tiles 3-6 are 300x450.
        if (type == 1) {
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = cellWidth;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - cellWidth;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 2) {
            // Type 2: type 1 reflected, with the three cells in the right column. The cells are
            // listed first, then within each half the middle column before the left one, so tile 3
            // sits at x w/3 and tile 4 at x 0.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = width - cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = cellWidth;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = 0;
            tileY = height / 2;
            tileWidth = cellWidth;
            tileHeight = height / 2;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 3) {
            // Type 3: rows of three, two and two: three w/3 cells across the first third, then two
            // half-width tiles in each of the other rows. Example 900x900: tiles 3-6 are 450x300.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 2;
            tileY = cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 2;
            tileY = height - cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 4) {
            // Type 4: type 3 flipped vertically, three cells in the last row and half-width pairs
            // above; the list starts from the last row and works upward, so tile 0 sits at (0, h -
            // h/3) and tiles 5-6 at y 0.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width / 2;
            tileY = cellHeight;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 2;
            tileY = 0;
            tileWidth = width / 2;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 5) {
            // Type 5: three cells on the first row, one full-width tile across the middle third,
            // and three cells on the last row. Example 900x900: tile 3 is 900x300 at y 300, the
            // rest 300x300.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 6) {
            // Type 6: a 3x2 block of w/3 by h/3 cells listed row by row, then one full-width tile
            // across the last third.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width - cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 7) {
            // Type 7: cellWidth is a quarter and cellHeight a half; tile 0 is a full-height strip
            // at the left edge, tiles 1-3 fill the first row of the remaining three quarters and
            // tiles 4-6 the second. Example 800x600: tile 0 is 200x600, the others 200x300.
            cellWidth = width / 4;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth * 2;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth * 3;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 2 * cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = 3 * cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 8) {
            // Type 8: three cells in the left column, one full-height tile in the middle third,
            // three cells in the right column, listed in that order. Example 900x900: tile 3 is
            // 300x900 at (300,0).
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = width - cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 9) {
            // Type 9: a full-width tile across the first third, then a 3x2 block of cells listed
            // first down the left column (tiles 1-2) and then row by row through the rest (tiles
            // 3-6).
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = width;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width - cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 10) {
            // Type 10: tile 0 is a full-height strip over the right third; tiles 1-6 fill the left
            // two thirds as a 2x3 block of cells, row by row.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = 0;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 11) {
            // Type 11: type 10 reflected, the full-height strip listed first over the left third
            // with the 2x3 block of cells to its right.
            cellWidth = width / 3;
            cellHeight = height / 3;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = width - cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width - cellWidth;
            tileY = height - cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 12) {
            // Type 12: type 7 reflected: three quarter-width tiles on each half-height row with a
            // full-height strip at the right edge, listed first row, strip, second row, so the
            // strip is tile 3. Example 800x600: tile 3 is 200x600 at (600,0).
            cellWidth = width / 4;
            cellHeight = height / 2;
            tileIndex = 0;
            tileX = 0;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 1;
            tileX = cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 2;
            tileX = width / 2;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 3;
            tileX = width - cellWidth;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = height;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 4;
            tileX = 0;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 5;
            tileX = cellWidth;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            tileIndex = 6;
            tileX = width / 2;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            current = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            tiles.add(current);
            return tiles;

        } else if (type == 13) {

            // Type 13: hexagon tiles. cellHeight is a third of the height, kept fractional by 3f,
            // so three tiles stack exactly in the centre column; cellWidth is cellHeight times
            // 1000/866, a little wider than tall. Example 1200x900: cellHeight 300, cellWidth
            // about 346.42.
            cellHeight = height / 3f;
            cellWidth = 1000 * cellHeight / 866;

            float offsetX;
            // adjust is a quarter of a tile's width and changing half its height; the side columns
            // are offset sideways and downward by these amounts.
            float adjust = cellWidth / 4f;
            float changing = cellHeight / 2f;

            // hexagons: a centre column of three, flanked by columns shifted half a row down
            offsetX = width / 2 - cellWidth / 2;
            tileIndex = 0;
            // offsetX, computed just above, centres the middle column: for width 1200 and
            // cellWidth about 346.42 it is about 426.79, so the column spans roughly 426.8 to
            // 773.2.
            tileX = offsetX;
            tileY = 0;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel topCenter = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            // One FrameShape is picked once and written to all seven tiles through the shape field
            // directly, with no setShape or markShaped call in this type.
            FrameShape shape = FrameShape.HEXAGON_SHAPE_7;
            topCenter.shape = shape;
            tiles.add(topCenter);
            tileIndex = 1;
            tileX = offsetX;
            tileY = cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel middleCenter = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            middleCenter.shape = shape;
            tiles.add(middleCenter);
            tileIndex = 2;
            tileX = offsetX;
            tileY = 2 * cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel bottomCenter = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            bottomCenter.shape = shape;
            tiles.add(bottomCenter);
            tileIndex = 3;
            // The left column starts 3 * adjust, three quarters of a tile width, to the left of
            // topCenter.x and half a row down, so its bounding boxes overlap the centre column's
            // by a quarter width. Example: with topCenter.x about 426.79 and adjust about 86.6, x
            // is about 167 and y 150. Nothing clamps this: x is w/2 - 1.25 * cellWidth, so width
            // 800 with height 900 gives about -33.
            tileX = topCenter.x - 3 * adjust;
            tileY = changing;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel upperLeft = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            upperLeft.shape = shape;
            tiles.add(upperLeft);

            tileIndex = 4;
            // The lower-left tile takes upperLeft's stored x and a y one row further down, so the
            // left pair moves together if upperLeft's placement changes; in the example its y is
            // 450.
            tileX = upperLeft.x;
            tileY = upperLeft.y + cellHeight;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel lowerLeft = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            lowerLeft.shape = shape;
            tiles.add(lowerLeft);

            tileIndex = 5;
            // topCenter.x + cellWidth - adjust puts the right column three quarters of a tile
            // width past the centre column's x, mirroring the left offset. Example: 426.79 +
            // 346.42 - 86.6 is about 686.6, giving the same quarter-width overlap on this side.
            tileX = topCenter.x + cellWidth - adjust;
            tileY = upperLeft.y;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel upperRight = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            upperRight.shape = shape;
            tiles.add(upperRight);

            tileIndex = 6;
            // lowerRight takes upperRight's x and lowerLeft's y, completing two side pairs that
            // run from half a row to two and a half rows down (150 to 750 for height 900), so each
            // side column leaves half a row uncovered at both ends.
            tileX = upperRight.x;
            tileY = lowerLeft.y;
            tileWidth = cellWidth;
            tileHeight = cellHeight;
            CollageItemModel lowerRight = new CollageItemModel(tileX, tileY, tileWidth, tileHeight);
            lowerRight.shape = shape;
            tiles.add(lowerRight);

            return tiles;

        } else {
            // Any type outside 1 to 13 returns null here, after the list was already cleared.
            return null;
        }
    }
}
