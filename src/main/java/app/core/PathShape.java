/*
 * Builds the tile boxes of a collage frame for a canvas of width by height. getPaths picks a
 * layout family from variant and a layout number i picks the arrangement inside that family:
 * variant 1 gives nine tiles, variant 2 gives six, and any other value gives two. Every builder
 * clears the inherited items list. For each tile it then writes the shared working fields x, y,
 * itemWidth, itemHeight and index, wraps them in a CollageItemModel and appends it; in most
 * branches the last tile stays in current and is appended after the if-else chain. The list
 * returned is the items field itself, so the next getPaths call clears and refills a list an
 * earlier caller may still hold, and an unknown layout number gives null with that list left
 * empty.
 */
package app.core;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Keeps only the family choice; all geometry is recomputed on each getPaths call from the current
 * width and height fields inherited from BaseTileLayout.
 */
public final class PathShape extends BaseTileLayout
{

    /**
     * Fixed at construction and read on every getPaths call. A value of 1 routes to
     * buildLayoutPaths, 2 to the six-tile layouts written inline in getPaths, and every other
     * value, including 0 and negatives, to buildAltLayoutPaths.
     */
    public final int variant;

    /**
     * Fills items with nine tiles for layout numbers 1 to 16 and returns null for any other
     * number. Branches 1 to 12 add eight tiles themselves and leave the ninth in current for the
     * single add after the chain. Branches 13 to 16 add all nine and return early. From 13 on,
     * tiles also carry FrameShape values, and in 14 to 16 enablePath is called on every tile.
     */
    private ArrayList buildLayoutPaths(int i)
    {
        // Clearing first means the returned list holds only this call's tiles, and the null path
        // leaves it empty.
        items.clear();
        // Layout 1 is a 3 by 3 grid whose outer columns and rows are a quarter of the canvas and
        // whose middle ones are a half. For 800 by 800 the columns start at 0, 200 and 600 with
        // widths 200, 400 and 200, and the centre tile is 400 by 400 at (200, 200).
        if (i == 1)
        {
            // This layout reads neither unit field; both are reset to 0 so the shared fields do
            // not keep a previous layout's units.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 4F;
            y = 0.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            // width - width / 4 puts the right column flush with the right edge: 800 - 200 = 600,
            // just after the middle column that ends at 200 + 400.
            x = width - width / 4F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 4F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 4F;
            y = height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - width / 4F;
            y = height / 4F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = 0.0F;
            y = height - height / 4F;
            itemWidth = width / 4F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width / 4F;
            y = height - height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width - width / 4F;
            y = height - height / 4F;
            itemWidth = width / 4F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 2)
        {
            // Layout 2 is a top row of three third-width tiles a quarter high, then three rows of
            // two half-width tiles, each also a quarter high. For 900 by 800 the top row starts at
            // x 0, 300 and 600 with height 200, and the half-width rows start at y 200, 400 and
            // 600.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width - width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 2.0F;
            y = height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = 0.0F;
            y = height / 2.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = width / 2.0F;
            y = height / 2.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = 0.0F;
            y = height - height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width / 2.0F;
            y = height - height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 3)
        {
            // Layout 3 is a pinwheel around a large centre, with unitWidth and unitHeight set to
            // three quarters of the canvas. For 1000 by 1000 both are 750, which gives: a top pair
            // 375 by 250 each, a right column of 250 by 375 tiles at y 0 and 375, a left column at
            // y 250 and 625, a bottom pair at x 250 and 625, and a 500 by 500 centre at (250,
            // 250).
            unitWidth = width * 3F / 4F;
            unitHeight = height * 3F / 4F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth / 2.0F;
            y = 0.0F;
            itemWidth = unitWidth / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = unitWidth;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = unitHeight / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 4F;
            itemWidth = width / 4F;
            itemHeight = unitHeight / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 4F;
            y = height / 4F;
            // Two thirds of three quarters is a half, 750 * 2 / 3 = 500, which exactly fills the
            // square left open by the eight outer tiles.
            itemWidth = unitWidth * 2.0F / 3F;
            itemHeight = unitHeight * 2.0F / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth;
            y = unitHeight / 2.0F;
            itemWidth = width / 4F;
            itemHeight = unitHeight / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = 0.0F;
            // height - unitHeight / 2 makes the lower-left tile end on the bottom edge: 1000 - 375
            // = 625, meeting the left tile above it, which ends at 250 + 375.
            y = height - unitHeight / 2.0F;
            itemWidth = width / 4F;
            itemHeight = unitHeight / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width / 4F;
            y = height - height / 4F;
            itemWidth = unitWidth / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            // width - unitWidth / 2 makes the last bottom tile end on the right edge: 1000 - 375 =
            // 625, directly after the tile that starts at 250 and is 375 wide.
            x = width - unitWidth / 2.0F;
            y = height - height / 4F;
            itemWidth = unitWidth / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 4)
        {
            // Layout 4 has a large tile two thirds wide and half high at top left, two stacked
            // quarter-height tiles beside it, then two full rows of three third-width tiles. For
            // 900 by 800 the large tile is 600 by 400, the right pair sits at x 600 with y 0 and
            // 200, and the rows start at y 400 and 600.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            // width / 3 * 2 meets the right column, which starts at width - width / 3: both are
            // 600 for width 900.
            itemWidth = width / 3F * 2.0F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width - width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width - width / 3F;
            y = height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 2.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 3F;
            y = height / 2.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - width / 3F;
            y = height / 2.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = 0.0F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width / 3F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            // keeps the size of the previous item
            x = width - width / 3F;
            y = height - height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 5)
        {
            // Layout 5 is a plain 3 by 3 grid of equal tiles, each a third of the canvas in both
            // directions; for 900 by 600 every tile is 300 by 200, and the last column and row are
            // measured back from the far edges.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width - width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 3F;
            y = height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - width / 3F;
            y = height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = 0.0F;
            y = height - height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width / 3F;
            y = height - height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width - width / 3F;
            y = height - height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 6)
        {
            // Layout 6 has rows of three, two and four tiles, each row a third of the height. For
            // 1200 by 900 the top tiles are 400 wide, the middle two 600, and the bottom four 300,
            // with the rows starting at y 0, 300 and 600.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width - width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 3F;
            itemWidth = width / 2.0F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 2.0F;
            y = height / 3F;
            itemWidth = width / 2.0F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = 0.0F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = width / 4F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width / 2.0F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width - width / 4F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 7)
        {
            // Layout 7 has columns of three, two and four tiles, each column a third of the width,
            // built column by column so the list follows the columns. For 900 by 800 the left
            // tiles are 300 by about 267, the middle ones 300 by 400, and the right ones 300 by
            // 200.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = 0.0F;
            y = height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = height - height / 3F;
            itemWidth = width / 3F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 3F;
            y = height / 2.0F;
            itemWidth = width / 3F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = width - width / 3F;
            y = height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width - width / 3F;
            y = height / 2.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width - width / 3F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 8)
        {
            // Layout 8 has four quarter-width columns: the first three split into halves and the
            // last into thirds, listed column by column. For 800 by 600 the halves are 200 by 300
            // at x 0, 200 and 400, and the right column holds three 200 by 200 tiles at x 600.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = 0.0F;
            y = height / 2.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width / 4F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = width / 4F;
            y = height / 2.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 2.0F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width / 2.0F;
            y = height / 2.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = width - width / 4F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width - width / 4F;
            y = height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width - width / 4F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 9)
        {
            // Layout 9 has four quarter-height rows: the first three split into two half-width
            // tiles and the last into three third-width tiles. For 900 by 800 the rows start at y
            // 0, 200, 400 and 600, the halves are 450 wide, and the bottom tiles are 300 wide.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 2.0F;
            y = 0.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = width / 2.0F;
            y = height / 4F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = 0.0F;
            y = height / 2.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width / 2.0F;
            y = height / 2.0F;
            itemWidth = width / 2.0F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = 0.0F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width / 3F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width - width / 3F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 10)
        {
            // Layout 10 puts three third-height tiles in the left quarter column and two
            // half-height tiles in each of the other three quarter columns. The split columns are
            // built first, starting at x = width / 4, so the ninth tile appended after the chain
            // is the bottom tile of the left column.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = width / 4F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 4F;
            y = height / 2.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width / 2.0F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = width / 2.0F;
            y = height / 2.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width - width / 4F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - width / 4F;
            y = height / 2.0F;
            itemWidth = width / 4F;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            // x and y restart at 0 here: the left column is built after the split columns, so its
            // tiles come last in the list.
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = 0.0F;
            y = height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = 0.0F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 11)
        {
            // Layout 11 has a 2 by 2 block of quarter-width, third-height tiles at top left, a
            // bottom row of four quarter-width tiles, and one large tile over the right half of
            // the top two thirds, built last. For 800 by 900 the small tiles are 200 by 300 and
            // the large one is 400 by 600 at (400, 0).
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 4F;
            y = 0.0F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = width / 4F;
            y = height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = 0.0F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width / 4F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = width / 2.0F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = width - width / 4F;
            y = height - height / 3F;
            itemWidth = width / 4F;
            itemHeight = height / 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width / 2.0F;
            y = 0.0F;
            itemWidth = width / 2.0F;
            // height / 3 * 2 equals the two block rows beside the large tile: 300 * 2 = 600 for
            // height 900.
            itemHeight = height / 3F * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 12)
        {
            // Layout 12 has two rows of three third-width tiles across the top half, two more
            // tiles down the left column of the bottom half, and one large tile at bottom right,
            // built last.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width - width / 3F;
            y = 0.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = width / 3F;
            y = height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - width / 3F;
            y = height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 6;
            x = 0.0F;
            y = height / 2.0F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 7;
            x = 0.0F;
            y = height - height / 4F;
            itemWidth = width / 3F;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 8;
            x = width / 3F;
            y = height / 2.0F;
            // 2 * (width / 3) is the span from x = width / 3 to the right edge, 600 for width 900.
            // The large tile is 600 by 400 at (300, 400) for 900 by 800 and fills the corner the
            // left column leaves.
            itemWidth = 2.0F * (width / 3F);
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 13)
        {
            // Layout 13 has three rows, each a third high, whose tiles carry PATH_9_1 to PATH_9_9.
            // Widths are counted in twelfths of the canvas, and neighbouring boxes in a row
            // overlap by one twelfth. For width 1200 the top row boxes cover 0 to 300, 200 to 1000
            // and 900 to 1200.
            unitWidth = width / 12F;
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_1);
            items.add(current);
            index = 1;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth * 8F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_2);
            items.add(current);
            index = 2;
            x = unitWidth * 9F;
            y = 0.0F;
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_3);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth * 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_4);
            items.add(current);
            index = 4;
            x = unitWidth * 3F;
            y = unitHeight;
            itemWidth = unitWidth * 6F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_5);
            items.add(current);
            index = 5;
            x = unitWidth * 8F;
            y = unitHeight;
            itemWidth = unitWidth * 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_6);
            items.add(current);
            index = 6;
            x = 0.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth * 5F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_7);
            items.add(current);
            index = 7;
            // In the bottom row the middle box is narrower than its neighbours: for width 1200 the
            // boxes cover 0 to 500, 400 to 800 and 700 to 1200.
            x = unitWidth * 4F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth * 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_8);
            items.add(current);
            index = 8;
            x = unitWidth * 7F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth * 5F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_9);
            items.add(current);
            // All nine tiles, the last included, are already in items; falling through to the
            // shared add would append the ninth tile a second time.
            return items;
        } else
        if (i == 14)
        {
            // Layout 14 splits the canvas into quadrants, and each quadrant holds two tiles with
            // the same box but different FrameShape values, eight in all. A ninth tile a third of
            // the canvas sits in the middle over the inner corners of all four. For 900 by 900 the
            // quadrant boxes are 450 by 450 at (0, 0), (450, 0), (0, 450) and (450, 450), and the
            // centre box is 300 by 300 at (300, 300).
            unitWidth = width / 2.0F;
            unitHeight = height / 2.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_9_10);
            current.enablePath();
            items.add(current);
            index = 1;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_2);
            current.enablePath();
            items.add(current);
            index = 2;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_3);
            current.enablePath();
            items.add(current);
            index = 3;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_4);
            current.enablePath();
            items.add(current);
            index = 4;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_5);
            current.enablePath();
            items.add(current);
            index = 5;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_6);
            current.enablePath();
            items.add(current);
            index = 6;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_7);
            current.enablePath();
            items.add(current);
            index = 7;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.setShape(FrameShape.PATH_8_8);
            current.enablePath();
            items.add(current);
            // The unit fields switch from halves to thirds only for the centre tile; the quadrant
            // tiles above were already built from halves.
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 8;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            // centerItem is a local rather than current, so current still refers to the eighth
            // tile when the branch ends.
            CollageItemModel centerItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            centerItem.setShape(FrameShape.PATH_9_11);
            centerItem.enablePath();
            items.add(centerItem);
            // Returning here skips the shared add, which would append the eighth tile held in
            // current a second time.
            return items;
        } else
        if (i == 15)
        {
            // Layout 15 is a centre tile of 4.5 tenths of each dimension, surrounded by four
            // corner tiles and four side strips, all shaped and path-enabled. For 1000 by 1000
            // unitWidth is 100 and the centre is 450 by 450.
            unitWidth = width / 10F;
            unitHeight = height / 10F;
            index = 0;
            itemWidth = 4.5F * unitWidth;
            itemHeight = 4.5F * unitHeight;
            // stepY splits the center tile's height into tenths. It is used only for the edge
            // points below: 450 / 10 = 45.
            float stepY = itemHeight / 10F;
            // left and top centre the middle tile, 1000 / 2 - 450 / 2 = 275 on each axis, and they
            // also become the thickness of the side strips.
            float left = width / 2.0F - itemWidth / 2.0F;
            float top = height / 2.0F - itemHeight / 2.0F;
            x = left;
            y = top;
            CollageItemModel centerItem = new CollageItemModel(left, top, itemWidth, itemHeight);
            centerItem.setShape(FrameShape.PATH_9_29);
            centerItem.enablePath();
            // Edge points of the center tile, in its own coordinates, 3/10 down its right and left
            // edges. With stepY = 45 that gives rightStart (450, 135).
            PointF rightStart = new PointF(itemWidth, stepY * 3F);
            PointF leftStart = new PointF(0.0F, rightStart.y);
            index = 1;
            x = 0.0F;
            y = 0.0F;
            // A corner box reaches from the canvas corner to the edge point on the centre tile: 0
            // + 275 = 275 wide and 135 + 275 = 410 high. It therefore reaches past the top strip,
            // which is only 275 high.
            itemWidth = leftStart.x + left;
            itemHeight = leftStart.y + top;
            CollageItemModel topLeftItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            topLeftItem.setShape(FrameShape.PATH_9_21);
            topLeftItem.enablePath();
            items.add(topLeftItem);
            index = 2;
            x = left;
            y = 0.0F;
            // The top strip spans exactly the centre tile's width: 450 by 275 at (275, 0). It is
            // kept aside and added after the corners.
            itemWidth = centerItem.getWidth();
            itemHeight = top;
            CollageItemModel topItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            topItem.setShape(FrameShape.PATH_9_22);
            topItem.enablePath();
            index = 3;
            // The top-right corner reuses the top-left box, 275 by 410, placed at x = 1000 - 275 =
            // 725.
            x = width - topLeftItem.getWidth();
            y = 0.0F;
            itemWidth = topLeftItem.getWidth();
            itemHeight = topLeftItem.getHeight();
            CollageItemModel topRightItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            topRightItem.setShape(FrameShape.PATH_9_23);
            topRightItem.enablePath();
            items.add(topRightItem);
            index = 4;
            // The right strip starts where the centre ends, 450 + 275 = 725, and is left = 275
            // wide, matching the left margin; it runs from y 275 to 725.
            x = centerItem.getWidth() + left;
            y = top;
            itemWidth = left;
            itemHeight = centerItem.getHeight();
            CollageItemModel rightItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            rightItem.setShape(FrameShape.PATH_9_24);
            rightItem.enablePath();
            index = 5;
            itemWidth = topLeftItem.getWidth();
            itemHeight = topLeftItem.getHeight();
            // Bottom corners are anchored to the bottom edge at y = 1000 - 410 = 590, so they
            // overlap the side strips between 590 and 725.
            x = width - itemWidth;
            y = height - itemHeight;
            CollageItemModel bottomRightItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            bottomRightItem.setShape(FrameShape.PATH_9_25);
            bottomRightItem.enablePath();
            items.add(bottomRightItem);
            index = 6;
            itemWidth = topItem.getWidth();
            itemHeight = topItem.getHeight();
            x = left;
            // height - top puts the bottom strip at 1000 - 275 = 725, which is where the centre
            // tile ends.
            y = height - top;
            CollageItemModel bottomItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            bottomItem.setShape(FrameShape.PATH_9_26);
            bottomItem.enablePath();
            index = 7;
            itemWidth = topLeftItem.getWidth();
            itemHeight = topLeftItem.getHeight();
            x = 0.0F;
            y = height - itemHeight;
            CollageItemModel bottomLeftItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            bottomLeftItem.setShape(FrameShape.PATH_9_27);
            bottomLeftItem.enablePath();
            items.add(bottomLeftItem);
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 8;
            x = 0.0F;
            y = top;
            // The left strip copies the right strip's box and sits at x 0, giving 275 by 450 at
            // (0, 275).
            itemWidth = rightItem.getWidth();
            itemHeight = rightItem.getHeight();
            CollageItemModel leftItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            leftItem.setShape(FrameShape.PATH_9_28);
            leftItem.enablePath();
            // the side pieces and the center come after the corners
            items.add(topItem);
            items.add(rightItem);
            items.add(bottomItem);
            items.add(leftItem);
            items.add(centerItem);
            // current is never assigned in this branch, so falling through would append whatever
            // tile it held before this call; returning here keeps the nine tiles as listed.
            return items;
        } else
        if (i == 16)
        {
            // Layout 16 counts widths in sixths and heights in twelfths; for 600 by 1200 both
            // units are 100. The top row holds a 200 by 400 tile at x 0 and two 200 by 500 tiles
            // at x 200 and 400, the lower tiles are 300 by 600 boxes anchored to the right or left
            // edge, and a 200 by 400 tile sits at (200, 400). Only the last two tiles built get
            // FrameShape values.
            unitWidth = width / 6F;
            unitHeight = height / 12F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 4F;
            CollageItemModel firstItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            firstItem.enablePath();
            items.add(firstItem);
            index = 1;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 5F;
            CollageItemModel secondItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            secondItem.enablePath();
            items.add(secondItem);
            index = 2;
            x = unitWidth * 4F;
            y = 0.0F;
            itemWidth = secondItem.getWidth();
            itemHeight = secondItem.getHeight();
            CollageItemModel thirdItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            thirdItem.enablePath();
            items.add(thirdItem);
            index = 3;
            // rightItem is 300 by 600 at (300, 300) for 600 by 1200: width - 300 on x and three
            // twelfths down.
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight * 6F;
            x = width - itemWidth;
            y = unitHeight * 3F;
            CollageItemModel rightItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            rightItem.enablePath();
            index = 4;
            // Only y changes for the fourth tile, so it keeps rightItem's x and size and ends on
            // the bottom edge at 1200 - 600 = 600.
            y = height - itemHeight;
            CollageItemModel fourthItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            fourthItem.enablePath();
            items.add(fourthItem);
            index = 5;
            // The fifth tile takes its size and x from the fourth tile and measures y up from the
            // bottom edge again.
            itemWidth = fourthItem.getWidth();
            itemHeight = fourthItem.getHeight();
            x = fourthItem.getX();
            y = height - itemHeight;
            CollageItemModel fifthItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            fifthItem.enablePath();
            items.add(fifthItem);
            index = 6;
            itemWidth = fifthItem.getWidth();
            itemHeight = fifthItem.getHeight();
            x = 0.0F;
            y = height - itemHeight;
            CollageItemModel sixthItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            sixthItem.enablePath();
            items.add(sixthItem);
            index = 7;
            x = 0.0F;
            // The seventh tile copies the sixth tile's position and size and adds the shape
            // PATH_9_38.
            y = sixthItem.getY();
            itemWidth = sixthItem.getWidth();
            itemHeight = sixthItem.getHeight();
            CollageItemModel seventhItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            seventhItem.setShape(FrameShape.PATH_9_38);
            seventhItem.enablePath();
            items.add(seventhItem);
            index = 8;
            x = unitWidth * 2.0F;
            y = unitHeight * 4F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 4F;
            CollageItemModel lastItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            lastItem.setShape(FrameShape.PATH_9_39);
            lastItem.enablePath();
            items.add(lastItem);
            // rightItem, built as index 3, is appended after every other tile, so its list
            // position is last.
            items.add(rightItem);
            // As in layout 15, current is not used here, so the early return keeps an earlier tile
            // out of the list.
            return items;
        } else
        {
            // Unknown layout numbers return null; items was cleared at the top, so the shared list
            // is left empty.
            return null;
        }
        // Appends the ninth tile that branches 1 to 12 leave in current after adding their first
        // eight.
        items.add(current);
        return items;
    }

    /**
     * Fills items with two tiles for layout numbers 1 to 22 and returns null otherwise. Layouts 1
     * to 4 split the canvas into two parts. Layouts 5 to 15 put a full-canvas tile first and an
     * inset or centred second tile over it. Layouts 16 to 21 place two overlapping shaped bands
     * marked not adjustable, and 22 centres a hexagon over a full-canvas tile. Branches that do
     * not return early leave the second tile in current for the add after the chain.
     */
    private ArrayList buildAltLayoutPaths(int i)
    {
        items.clear();
        if (i == 1)
        {
            // Layouts 1 and 2 halve the canvas. Layout 1 gives left and right halves, two 500 by
            // 800 tiles for 1000 by 800; layout 2 gives top and bottom halves, each full width.
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width / 2.0F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 2.0F;
            y = 0.0F;
            itemWidth = width / 2.0F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 2)
        {
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = 0.0F;
            y = height / 2.0F;
            itemWidth = width;
            itemHeight = height / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 3)
        {
            // Layout 3 splits the width 2 to 1: for width 900 a 600-wide tile at x 0 and a
            // 300-wide tile at x 600, both full height.
            unitWidth = width / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 4)
        {
            // Layout 4 splits the height 1 to 2: a third-high strip on top and a two-thirds tile
            // below, 300 and 600 for height 900.
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = 0.0F;
            y = unitHeight;
            itemWidth = width;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 5)
        {
            // Layout 5 is a full-canvas tile, then a square RECT tile in the top-left quadrant,
            // inset by a tenth of the half width. For width 1000, unitWidth is 500, the offset 50
            // and the side 500 - 50 = 450, so the square spans 50 to 500 on both axes.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            // unitWidth is set only after the background tile, which uses width and height
            // directly; both the offset and the side come from the width, so the tile stays square
            // on a non-square canvas.
            unitWidth = width / 2.0F;
            x = unitWidth / 10F;
            y = unitWidth / 10F;
            itemWidth = unitWidth - x;
            itemHeight = unitWidth - x;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 6)
        {
            // Layout 6 moves the same square to the top-right quadrant: for width 1000, x = 500
            // and y = 50, so it ends at 950 and leaves a 50 gap on the right.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            unitWidth = width / 2.0F;
            index = 1;
            y = unitWidth / 10F;
            itemWidth = unitWidth - y;
            itemHeight = unitWidth - y;
            x = unitWidth;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 7)
        {
            // Layout 7 puts the square at bottom left with x = 50 and y = width / 2 = 500. Because
            // y comes from the width as well, on a canvas taller than wide the square starts above
            // the vertical middle.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            unitWidth = width / 2.0F;
            index = 1;
            x = unitWidth / 10F;
            itemWidth = unitWidth - x;
            itemHeight = unitWidth - x;
            y = unitWidth;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 8)
        {
            // Layout 8 puts the square at bottom right with both corners at half the width: for
            // width 1000 it spans 500 to 950 on both axes.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            float half = width / 2.0F;
            itemWidth = half - half / 10F;
            itemHeight = half - half / 10F;
            x = half;
            y = half;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 9)
        {
            // Layouts 9 to 12 inset a RECT band by a margin of a tenth of the width on three sides
            // and cut it at the middle on the fourth. Layout 9 is the top band: for 1000 by 1000
            // the margin is 100 and the band is 800 by 400 at (100, 100), ending at the horizontal
            // middle.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            float margin = width / 10F;
            x = margin;
            y = margin;
            itemWidth = width - margin * 2.0F;
            itemHeight = height / 2.0F - margin;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 10)
        {
            // Layout 10 is the left band: 400 by 800 at (100, 100) for 1000 by 1000, ending at the
            // vertical middle.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            float margin = width / 10F;
            x = margin;
            y = margin;
            itemWidth = width / 2.0F - margin;
            // The vertical inset also uses the width-based margin, so on 1000 by 1500 the band is
            // 1500 - 200 = 1300 high.
            itemHeight = height - 2.0F * margin;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 11)
        {
            // Layout 11 is the bottom band, starting at the horizontal middle: 800 by 400 at (100,
            // 500) for 1000 by 1000, stopping one margin above the bottom edge.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            float margin = width / 10F;
            x = margin;
            y = height / 2.0F;
            itemWidth = width - 2.0F * margin;
            itemHeight = height / 2.0F - margin;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 12)
        {
            // Layout 12 is the right band, starting at the vertical middle: 400 by 800 at (500,
            // 100) for 1000 by 1000.
            unitWidth = 0.0F;
            unitHeight = 0.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            float margin = width / 10F;
            y = margin;
            itemWidth = width / 2.0F - margin;
            itemHeight = height - 2.0F * margin;
            x = width / 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.RECT;
        } else
        if (i == 13)
        {
            // Layout 13 centres a HEART tile four fifths of each dimension over a full-canvas
            // tile: 800 by 800 at (100, 100) for 1000 by 1000. The heart is held in a local, and
            // the early return keeps the background in current from being appended twice.
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            itemWidth = width / 5F * 4F;
            itemHeight = height / 5F * 4F;
            x = (width - itemWidth) / 2.0F;
            y = (height - itemHeight) / 2.0F;
            CollageItemModel heartItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            heartItem.shape = FrameShape.HEART;
            items.add(heartItem);
            return items;
        } else
        if (i == 14)
        {
            // Layout 14 centres a CIRCLE tile three fifths of each dimension over the background,
            // 600 by 600 at (200, 200) for 1000 by 1000; only the circle is marked not adjustable.
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            itemWidth = width / 5F * 3F;
            itemHeight = height / 5F * 3F;
            x = (width - itemWidth) / 2.0F;
            y = (height - itemHeight) / 2.0F;
            CollageItemModel circleItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            circleItem.shape = FrameShape.CIRCLE;
            circleItem.adjustable = false;
            items.add(circleItem);
            return items;
        } else
        if (i == 15)
        {
            // Layout 15 centres a RECT half of each dimension over the full-canvas tile, 500 by
            // 500 at (250, 250) for 1000 by 1000; neither tile changes adjustable.
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            itemWidth = width / 2.0F;
            itemHeight = height / 2.0F;
            x = (width - itemWidth) / 2.0F;
            y = (height - itemHeight) / 2.0F;
            CollageItemModel rectItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            rectItem.shape = FrameShape.RECT;
            items.add(rectItem);
            return items;
        } else
        if (i == 16)
        {
            // Layout 16 has two full-width bands four sixths high, the second starting at two
            // sixths, so they overlap in the middle third; for height 900 they cover 0 to 600 and
            // 300 to 900. Both carry shapes (PATH_2_1, PATH_2_2) and are marked not adjustable.
            unitWidth = width / 6F;
            unitHeight = height / 6F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = unitHeight * 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_1;
            current.adjustable = false;
            items.add(current);
            index = 1;
            x = 0.0F;
            y = 2.0F * unitHeight;
            itemWidth = width;
            itemHeight = unitHeight * 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_2;
            current.adjustable = false;
        } else
        if (i == 17)
        {
            // Layouts 17 and 18 use the same boxes: two full-width tiles two thirds high
            // overlapping in the middle third, 0 to 600 and 300 to 900 for height 900. They differ
            // only in their FrameShape pairs.
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_3;
            current.adjustable = false;
            items.add(current);
            index = 1;
            x = 0.0F;
            y = unitHeight;
            itemWidth = width;
            itemHeight = 2.0F * unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_4;
            current.adjustable = false;
        } else
        if (i == 18)
        {
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_5;
            current.adjustable = false;
            items.add(current);
            index = 1;
            x = 0.0F;
            y = unitHeight;
            itemWidth = width;
            itemHeight = 2.0F * unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_6;
            current.adjustable = false;
        } else
        if (i == 19)
        {
            // Layouts 19 and 20 are the vertical counterpart: two full-height tiles two thirds
            // wide overlapping in the middle third, 0 to 600 and 300 to 900 for width 900, each
            // pair with its own shapes.
            unitWidth = width / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_7;
            current.adjustable = false;
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = 2.0F * unitWidth;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_8;
            current.adjustable = false;
        } else
        if (i == 20)
        {
            unitWidth = width / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_9;
            current.adjustable = false;
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = 2.0F * unitWidth;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_10;
            current.adjustable = false;
        } else
        if (i == 21)
        {
            // Layout 21 reaches the same overlapping columns through sixths: widths of four
            // sixths, with the second tile starting at two sixths. For width 900 it also covers 0
            // to 600 and 300 to 900, with shapes PATH_2_11 and PATH_2_12.
            unitWidth = width / 6F;
            unitHeight = height / 6F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 4F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_11;
            current.adjustable = false;
            items.add(current);
            index = 1;
            x = 2.0F * unitWidth;
            y = 0.0F;
            itemWidth = unitWidth * 4F;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_2_12;
            current.adjustable = false;
        } else
        if (i == 22)
        {
            // Layout 22 is a full-canvas tile, then a HEXAGON_SHAPE_2 tile half the canvas height,
            // centred on both axes and marked not adjustable.
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = width;
            itemHeight = height;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            unitHeight = height / 2.0F;
            // width of a regular hexagon standing on an edge for the given height
            unitWidth = 1000.0F * unitHeight / 866.0F;
            index = 1;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            // For height 1732, unitHeight is 866 and unitWidth is 1000 * 866 / 866 = 1000; on a
            // 1200-wide canvas the tile then starts at x = (1200 - 1000) / 2 = 100.
            x = (width - unitWidth) / 2.0F;
            y = (height - unitHeight) / 2.0F;
            CollageItemModel hexagonItem = new CollageItemModel(x, y, itemWidth, itemHeight);
            hexagonItem.shape = FrameShape.HEXAGON_SHAPE_2;
            hexagonItem.adjustable = false;
            items.add(hexagonItem);
            // The early return keeps the background tile held in current from being appended a
            // second time.
            return items;
        } else
        {
            // Numbers outside 1 to 22 return null, with items already cleared.
            return null;
        }
        // Appends the second tile that the falling-through branches leave in current.
        items.add(current);
        return items;
    }

    /**
     * Picks the builder from variant and returns the tile list for layout i, or null if that
     * family has no layout i. Variant 2 has no helper: its fifteen six-tile layouts follow the
     * switch inline and are reached only through the break.
     */
    public final ArrayList getPaths(int i) {
        switch (variant)
        {
        // default covers every variant other than 1 and 2.
        default:
            return buildAltLayoutPaths(i);

        case 1:
            return buildLayoutPaths(i);

        case 2:
            break;
        }
        // Clears the shared list for the six-tile layouts, as the two helpers do for theirs.
        items.clear();

        if (i == 1)
        {
            // Layout 1 on a 3 by 3 unit grid has three tiles across the top, a 2 by 2 tile at
            // bottom left, and two single tiles stacked on the right. For 900 by 900 the large
            // tile is 600 by 600 at (0, 300), and the right tiles sit at (600, 300) and (600,
            // 600).
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth * 2.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth * 2.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 2)
        {
            // Layout 2 puts the 2 by 2 tile at top left, two singles along the bottom at x 0 and
            // 300, and a column of three singles on the right for 900 by 900. The list starts with
            // the bottom pair.
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth * 2.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth * 2.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 3)
        {
            // Layout 3 puts the 2 by 2 tile at top right, at (300, 0) for 900 by 900, with singles
            // down the left column and along the bottom; the first tile built is the bottom-right
            // single at (600, 600).
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 0;
            x = unitWidth * 2.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = 0.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 4)
        {
            // Layout 4 has three singles across the top, the 2 by 2 tile at bottom right, at (300,
            // 300) for 900 by 900, and two singles down the left below the top row.
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth * 2.0F;
            itemHeight = unitHeight * 2.0F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = 0.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 5)
        {
            // Layout 5 is a plain grid of two columns and three rows, built row by row; for 800 by
            // 900 each tile is 400 by 300.
            unitWidth = width / 2.0F;
            unitHeight = height / 3F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = 0.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 6)
        {
            // Layout 6 is three columns and two rows, built row by row; for 900 by 800 each tile
            // is 300 by 400.
            unitWidth = width / 3F;
            unitHeight = height / 2.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = unitWidth * 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth * 2.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 7)
        {
            // Layout 7 has two half-width tiles on top and four quarter-width tiles below; for 800
            // by 600 the top tiles are 400 by 300 and the bottom ones 200 by 300.
            unitWidth = width / 2.0F;
            unitHeight = height / 2.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = unitHeight;
            itemWidth = width / 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = width / 4F;
            y = unitHeight;
            itemWidth = width / 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth;
            y = unitHeight;
            itemWidth = width / 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            // unitWidth + width / 4 is three quarters across: 400 + 200 = 600 for width 800, so
            // the bottom tiles start at 0, 200, 400 and 600.
            x = unitWidth + width / 4F;
            y = unitHeight;
            itemWidth = width / 4F;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 8)
        {
            // Layout 8 fills the right half with two half-height tiles, listed first, and the left
            // half with four quarter-height strips; for 800 by 800 the strips are 400 by 200 at y
            // 0, 200, 400 and 600.
            unitWidth = width / 2.0F;
            unitHeight = height / 2.0F;
            index = 0;
            x = width / 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height / 4F;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = 0.0F;
            y = unitHeight + height / 4F;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 9)
        {
            // Layout 9 swaps the sides of layout 8: two half-height tiles on the left come first,
            // then four quarter-height strips in the right half.
            unitWidth = width / 2.0F;
            unitHeight = height / 2.0F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = unitWidth;
            y = height / 4F;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth;
            y = unitHeight + height / 4F;
            itemWidth = unitWidth;
            itemHeight = height / 4F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 10)
        {
            // Layout 10 fills the bottom half with two half-width tiles, listed first, and the top
            // half with four quarter-width tiles. quarterWidth is computed once and reused for
            // their x and width, for example 200 for width 800.
            unitWidth = width / 2.0F;
            unitHeight = height / 2.0F;
            float quarterWidth = width / 4F;
            index = 0;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = 0.0F;
            y = 0.0F;
            itemWidth = quarterWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = quarterWidth;
            y = 0.0F;
            itemWidth = quarterWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth;
            y = 0.0F;
            itemWidth = quarterWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = unitWidth + quarterWidth;
            y = 0.0F;
            itemWidth = quarterWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 11)
        {
            // Layout 11 is a pyramid of third-sized tiles: one on top, two in the middle row and
            // three across the bottom. The top tile is centred at width / 2 - unitWidth / 2, and
            // the middle pair meet at the centre line. For 900 by 900 the top starts at x 300, the
            // pair at 150 and 450, and the bottom row at 0, 300 and 600.
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 0;
            x = width / 2.0F - unitWidth / 2.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 2.0F - unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width / 2.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = height - unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth;
            y = height - unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - unitWidth;
            y = height - unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 12)
        {
            // Layout 12 is layout 11 upside down: the single tile at the bottom centre, the same
            // centred middle pair, and the row of three along the top.
            unitWidth = width / 3F;
            unitHeight = height / 3F;
            index = 0;
            x = width / 2.0F - unitWidth / 2.0F;
            y = height - unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 1;
            x = width / 2.0F - unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 2;
            x = width / 2.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 3;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 4;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            items.add(current);
            index = 5;
            x = width - unitWidth;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
        } else
        if (i == 13)
        {
            // Layout 13 counts twelfths on both axes and uses large overlapping boxes, each with
            // its own shape from PATH_6_1 to PATH_6_6. For 1200 by 1200 the boxes are: 600 by 600
            // at (0, 0), 800 by 500 at (400, 0), 700 by 1000 at (500, 0), 600 by 600 at (600,
            // 600), 800 by 500 at (0, 700), and 700 by 1000 at (0, 200).
            unitWidth = width / 12F;
            unitHeight = height / 12F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 6F;
            itemHeight = unitHeight * 6F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_1;
            items.add(current);
            index = 1;
            x = unitWidth * 4F;
            y = 0.0F;
            itemWidth = unitWidth * 8F;
            itemHeight = unitHeight * 5F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_2;
            items.add(current);
            index = 2;
            x = unitWidth * 5F;
            y = 0.0F;
            itemWidth = unitWidth * 7F;
            itemHeight = unitHeight * 10F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_3;
            items.add(current);
            index = 3;
            x = unitWidth * 6F;
            y = unitHeight * 6F;
            itemWidth = unitWidth * 6F;
            itemHeight = unitHeight * 6F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_4;
            items.add(current);
            index = 4;
            x = 0.0F;
            y = unitHeight * 7F;
            itemWidth = unitWidth * 8F;
            itemHeight = unitHeight * 5F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_5;
            items.add(current);
            index = 5;
            x = 0.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth * 7F;
            itemHeight = unitHeight * 10F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_6;
        } else
        if (i == 14)
        {
            // Layout 14 works on a 4 by 4 unit grid: two 3 by 3 boxes offset by one unit, at (0,
            // unitHeight) and (unitWidth, 0), then four unit squares down the main diagonal from
            // the top-left corner. For 800 by 800 the unit is 200 and the last square sits at
            // (600, 600); the six tiles carry PATH_6_7 to PATH_6_12.
            unitWidth = width / 4F;
            unitHeight = height / 4F;
            index = 0;
            x = 0.0F;
            y = unitHeight;
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight * 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_7;
            items.add(current);
            index = 1;
            x = unitWidth;
            y = 0.0F;
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight * 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_8;
            items.add(current);
            index = 2;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_9;
            items.add(current);
            index = 3;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_10;
            items.add(current);
            index = 4;
            x = unitWidth * 2.0F;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_11;
            items.add(current);
            index = 5;
            x = unitWidth * 3F;
            y = unitHeight * 3F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_12;
        } else
        {
            // Any layout number not matched above and not 15 returns null, with items already
            // cleared.
            if (i != 15)
                return null;
            // Layout 15 mirrors layout 14 across the vertical axis: 3 by 3 boxes at (0, 0) and
            // (unitWidth, unitHeight), and four unit squares up the anti-diagonal from (3 *
            // unitWidth, 0) to (0, 3 * unitHeight), with shapes PATH_6_13 to PATH_6_18.
            unitWidth = width / 4F;
            unitHeight = height / 4F;
            index = 0;
            x = 0.0F;
            y = 0.0F;
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight * 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_13;
            items.add(current);
            index = 1;
            x = unitWidth;
            y = unitHeight;
            itemWidth = unitWidth * 3F;
            itemHeight = unitHeight * 3F;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_14;
            items.add(current);
            index = 2;
            x = unitWidth * 3F;
            y = 0.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_15;
            items.add(current);
            index = 3;
            x = unitWidth * 2.0F;
            y = unitHeight;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_16;
            items.add(current);
            index = 4;
            x = unitWidth;
            y = unitHeight * 2.0F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_17;
            items.add(current);
            index = 5;
            x = 0.0F;
            y = unitHeight * 3F;
            itemWidth = unitWidth;
            itemHeight = unitHeight;
            current = new CollageItemModel(x, y, itemWidth, itemHeight);
            current.shape = FrameShape.PATH_6_18;
        }
        // Appends the sixth tile that each of layouts 1 to 15 leaves in current.
        items.add(current);

        // Returns the shared items field, so callers receive the same list object on every call.
        return items;
    }

    /**
     * Passes the canvas size to BaseTileLayout and fixes the layout family; this constructor
     * builds no tiles itself, and tiles appear only when getPaths is called.
     */
    public PathShape(float width, float height, int variant)
    {
        super(width, height);
        this.variant = variant;
    }
}
