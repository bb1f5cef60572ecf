/*
 * Lays out collage cells as rectangles inside a frame of the given width and height: four cells
 * per layout when kind is 0, three otherwise. getCells picks a builder by kind. The builder clears
 * the inherited items list, steps the inherited scratch fields x, y, itemW, itemH, cellWidth,
 * cellHeight, index and item through each cell, and appends one CollageItemModel per cell, some
 * carrying a FrameShape. The list returned is that same items field, so the next call on this
 * instance clears and refills a list an earlier caller still holds. Layout numbers with no branch
 * yield null and leave the list empty.
 */
package app.core;

import java.util.ArrayList;

/**
 * Most layout numbers cut the frame into equal units held in cellWidth and cellHeight, and give
 * each cell a position and size as whole multiples of those units. The rest take fractions or
 * percentages of width and height directly. Positions are offsets from (0,0), the frame's corner,
 * and the cells are placed within the rectangle from there to (width, height).
 */
public final class PatternLayout extends BaseTileLayout {
    /**
     * Selects the builder: 0 chooses the four-cell builder and every other value the three-cell
     * builder. Public and final, so it is fixed for the life of the instance and callers can read
     * it.
     */
    public final int kind;

    /**
     * The frame size goes to the base class, whose width and height fields every branch divides.
     * No range is enforced here, so the cells scale linearly with whatever is passed, zero
     * included.
     */
    public PatternLayout(float width, float height, int kind) {
        super(width, height);
        this.kind = kind;
    }

    /**
     * Returns the cells for layoutType under this instance's kind, or null when the chosen builder
     * has no branch for that number. The ranges are 1 to 22 for kind 0 and 1 to 38 otherwise.
     * Cells come back in the order they were built, and that is the position each branch records
     * in index. The list is shared state: it is the inherited items field, which every call clears
     * first.
     */
    @Override
    public final ArrayList<CollageItemModel> getCells(int layoutType) {
        // Only kind 0 is matched; default sends every other kind, negatives included, to the
        // three-cell builder.
        switch (kind) {
            case 0:
                return buildPathCells(layoutType);
            default:
                return buildShapeCells(layoutType);
        }
    }

    /**
     * Builds four cells for layoutType 1 to 22. Most branches add the first three cells themselves
     * and leave the fourth constructed but not yet added in item. For shaped layouts they also put
     * its shape in frameShape, and the shared tail after the chain then shapes and adds that cell.
     * Branches 15 and 22 add all four cells themselves and return at once, so the tail does not
     * add their last cell a second time.
     */
    private ArrayList<CollageItemModel> buildPathCells(int layoutType) {
        // Cleared first so cells from a previous call on this instance never mix with the new
        // ones. On an unknown layoutType the method still returns null after this, leaving the
        // list empty.
        items.clear();
        // Stays null for the plain grid branches 1 to 12, so the tail adds their last cell without
        // a shape. Branches 13, 14 and 16 to 21 set it to the fourth cell's shape.
        FrameShape frameShape = null;
        // Four equal vertical strips: cellWidth is a quarter of the width and each strip is full
        // height, at x = 0, 1, 2 and 3 times cellWidth. With width 400 and height 300 the strips
        // are 100 by 300 at x 0, 100, 200 and 300. cellHeight is set to 0 since this layout has no
        // row unit.
        if (layoutType == 1) {
            // cellWidth and cellHeight are fields, not locals, so later cells in the branch read
            // them back, and they stay set on the instance after the call returns.
            float f = this.width / 4.0f;
            this.cellWidth = f;
            this.cellHeight = 0.0f;
            // index is set to the position of the cell being built, 0 to 3. The CollageItemModel
            // constructor calls here take only x, y, itemW and itemH, so index has no effect on
            // the geometry.
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f;
            float f2 = this.height;
            this.itemH = f2;
            // A new CollageItemModel is made for every cell rather than reusing item, because
            // items keeps a reference to each object added; reusing one would put the same
            // rectangle in the list several times.
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f3 = this.cellWidth;
            this.x = f3;
            this.y = 0.0f;
            this.itemW = f3;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = f3 * 2.0f;
            this.y = 0.0f;
            this.itemW = f3;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            this.x = this.cellWidth * 3.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            // The fourth strip is built but not added here; the tail after the branch chain adds
            // it.
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 2) {
            float f4 = this.width / 2.0f;
            this.cellWidth = f4;
            float f5 = this.height / 2.0f;
            this.cellHeight = f5;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f4;
            this.itemH = f5;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f6 = this.cellWidth;
            this.x = f6;
            this.y = 0.0f;
            this.itemW = f6;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            this.x = this.cellWidth;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            float f7 = this.cellHeight;
            this.itemH = f7;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f7);
        } else if (layoutType == 3) {
            float f8 = this.width / 2.0f;
            this.cellWidth = f8;
            float f9 = this.height / 3.0f;
            this.cellHeight = f9;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f8;
            this.itemH = f9;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            float f10 = this.cellWidth;
            this.x = f10;
            this.y = 0.0f;
            this.itemW = f10;
            float f11 = this.height;
            this.itemH = f11;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f11);
        } else if (layoutType == 4) {
            float f12 = this.width / 2.0f;
            this.cellWidth = f12;
            float f13 = this.height;
            this.cellHeight = f13 / 3.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f12;
            this.itemH = f13;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f14 = this.cellWidth;
            this.x = f14;
            this.y = 0.0f;
            this.itemW = f14;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = f14;
            this.y = this.cellHeight;
            this.itemW = f14;
            float f15 = this.cellHeight;
            this.itemH = f15;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f15);
            this.items.add(this.item);
            this.index = 3;
            this.x = this.cellWidth;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth;
            float f16 = this.cellHeight;
            this.itemH = f16;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f16);
        } else if (layoutType == 5) {
            float f17 = this.width;
            this.cellWidth = f17 / 3.0f;
            float f18 = this.height / 2.0f;
            this.cellHeight = f18;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f17;
            this.itemH = f18;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            float f19 = this.cellHeight;
            this.itemH = f19;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f19);
            this.items.add(this.item);
            this.index = 2;
            float f20 = this.cellWidth;
            this.x = f20;
            this.y = this.cellHeight;
            this.itemW = f20;
            float f21 = this.cellHeight;
            this.itemH = f21;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f21);
            this.items.add(this.item);
            this.index = 3;
            this.x = f20 * 2.0f;
            this.y = this.cellHeight;
            this.itemW = f20;
            float f22 = this.cellHeight;
            this.itemH = f22;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f22);
        } else if (layoutType == 6) {
            float f23 = this.width;
            this.cellWidth = f23 / 3.0f;
            float f24 = this.height / 2.0f;
            this.cellHeight = f24;
            this.index = 0;
            this.x = 0.0f;
            this.y = f24;
            this.itemW = f23;
            this.itemH = f24;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f25 = this.cellWidth;
            this.x = f25;
            this.y = 0.0f;
            this.itemW = f25;
            float f26 = this.cellHeight;
            this.itemH = f26;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f26);
            this.items.add(this.item);
            this.index = 3;
            this.x = f25 * 2.0f;
            this.y = 0.0f;
            this.itemW = f25;
            float f27 = this.cellHeight;
            this.itemH = f27;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f27);
        } else if (layoutType == 7) {
            float f28 = this.width;
            this.cellWidth = f28 / 2.0f;
            float f29 = this.height / 3.0f;
            this.cellHeight = f29;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f28;
            this.itemH = f29;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            float f30 = this.cellHeight;
            this.itemH = f30;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f30);
            this.items.add(this.item);
            this.index = 2;
            float f31 = this.cellWidth;
            this.x = f31;
            this.y = this.cellHeight;
            this.itemW = f31;
            float f32 = this.cellHeight;
            this.itemH = f32;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f32);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.width;
            float f33 = this.cellHeight;
            this.itemH = f33;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f33);
        } else if (layoutType == 8) {
            float f34 = this.width / 2.0f;
            this.cellWidth = f34;
            float height = this.height / 3.0f;
            this.cellHeight = height;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f34;
            this.itemH = height * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f35 = this.cellWidth;
            this.x = f35;
            this.y = 0.0f;
            this.itemW = f35;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = f35;
            this.y = this.cellHeight;
            this.itemW = f35;
            float f36 = this.cellHeight;
            this.itemH = f36;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f36);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.width;
            float f37 = this.cellHeight;
            this.itemH = f37;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f37);
        } else if (layoutType == 9) {
            float f38 = this.width / 2.0f;
            this.cellWidth = f38;
            float f39 = this.height / 3.0f;
            this.cellHeight = f39;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f38;
            this.itemH = f39;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f40 = this.cellWidth;
            this.x = f40;
            this.y = 0.0f;
            this.itemW = f40;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            this.x = f40;
            this.y = this.cellHeight * 2.0f;
            this.itemW = f40;
            float f41 = this.cellHeight;
            this.itemH = f41;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f41);
        } else if (layoutType == 10) {
            float f42 = this.width / 3.0f;
            this.cellWidth = f42;
            float f43 = this.height / 2.0f;
            this.cellHeight = f43;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f42 * 2.0f;
            this.itemH = f43;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f44 = this.cellWidth;
            this.x = f44 * 2.0f;
            this.y = 0.0f;
            this.itemW = f44;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            float f45 = this.cellHeight;
            this.itemH = f45;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f45);
            this.items.add(this.item);
            this.index = 3;
            float f46 = this.cellWidth;
            this.x = f46;
            this.y = this.cellHeight;
            this.itemW = f46 * 2.0f;
            float f47 = this.cellHeight;
            this.itemH = f47;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f47);
        } else if (layoutType == 11) {
            float f48 = this.width / 3.0f;
            this.cellWidth = f48;
            float f49 = this.height / 3.0f;
            this.cellHeight = f49;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f48 * 2.0f;
            this.itemH = f49;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f50 = this.cellWidth;
            this.x = f50 * 2.0f;
            this.y = 0.0f;
            this.itemW = f50;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            this.x = this.cellWidth * 2.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth;
            float f51 = this.cellHeight;
            this.itemH = f51;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f51);
        } else if (layoutType == 12) {
            float f52 = this.width / 3.0f;
            this.cellWidth = f52;
            float f53 = this.height / 3.0f;
            this.cellHeight = f53;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f52;
            this.itemH = f53;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f54 = this.cellWidth;
            this.x = f54;
            this.y = 0.0f;
            this.itemW = f54 * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            float f55 = this.cellWidth;
            this.x = f55;
            this.y = this.cellHeight * 2.0f;
            this.itemW = f55 * 2.0f;
            float f56 = this.cellHeight;
            this.itemH = f56;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f56);
        } else if (layoutType == 13) {
            this.cellWidth = this.width / 8.0f;
            this.cellHeight = this.height / 8.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 4.0f;
            this.itemH = this.cellHeight * 5.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            // The first three cells get their shapes directly; the fourth shape goes into
            // frameShape so the shared tail applies it after this branch.
            this.item.setShape(FrameShape.PATH_4_1);
            this.items.add(this.item);
            this.index = 1;
            this.x = this.cellWidth * 3.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 5.0f;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_2);
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth * 4.0f;
            this.y = this.cellHeight * 3.0f;
            this.itemW = this.cellWidth * 4.0f;
            this.itemH = this.cellHeight * 5.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_3);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 4.0f;
            this.itemW = this.cellWidth * 5.0f;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_4;
        } else if (layoutType == 14) {
            this.cellWidth = this.width / 6.0f;
            this.cellHeight = this.height / 6.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 4.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_5);
            this.items.add(this.item);
            this.index = 1;
            float f57 = this.cellWidth;
            this.x = f57 * 3.0f;
            this.y = 0.0f;
            this.itemW = f57 * 3.0f;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_6);
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth * 2.0f;
            this.y = this.cellHeight * 3.0f;
            this.itemW = this.cellWidth * 4.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_7);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth * 3.0f;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_8;
        } else if (layoutType == 15) {
            this.cellWidth = this.width / 5.0f;
            this.cellHeight = this.height / 5.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 3.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_9);
            this.items.add(this.item);
            this.index = 1;
            float f58 = this.cellWidth;
            this.x = f58 * 3.0f;
            this.y = 0.0f;
            this.itemW = f58 * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth * 2.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth * 3.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_11);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 3.0f;
            this.itemW = this.cellWidth * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            // Returning here keeps the tail from adding cell 3 a second time.
            return this.items;
        } else if (layoutType == 16) {
            this.cellWidth = this.width / 5.0f;
            this.cellHeight = this.height / 5.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f59 = this.cellWidth;
            this.x = f59 * 2.0f;
            this.y = 0.0f;
            this.itemW = f59 * 3.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_14);
            this.items.add(this.item);
            this.index = 2;
            float f60 = this.cellWidth;
            this.x = f60 * 3.0f;
            this.y = this.cellHeight * 3.0f;
            this.itemW = f60 * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth * 3.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_16;
        } else if (layoutType == 17) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_17);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_18);
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_19);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_20;
        } else if (layoutType == 18) {
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_21);
            this.items.add(this.item);
            this.index = 1;
            float f61 = this.cellWidth;
            this.x = f61;
            this.y = 0.0f;
            this.itemW = f61 * 2.0f;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_22);
            this.items.add(this.item);
            this.index = 2;
            this.x = f61;
            this.y = this.cellHeight;
            this.itemW = f61 * 2.0f;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_23);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth * 2.0f;
            float f62 = this.cellHeight;
            this.itemH = f62;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f62);
            frameShape = FrameShape.PATH_4_24;
        } else if (layoutType == 19) {
            this.cellWidth = this.width / 3.0f;
            float f63 = this.height / 3.0f;
            this.cellHeight = f63;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_25);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 2.0f;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_26);
            this.items.add(this.item);
            this.index = 2;
            float f64 = this.cellWidth;
            this.x = f64;
            this.y = 0.0f;
            this.itemW = f64 * 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_27);
            this.items.add(this.item);
            this.index = 3;
            this.x = this.cellWidth;
            this.y = this.cellHeight * 2.0f;
            this.itemW = f64 * 2.0f;
            this.itemH = f63;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_28;
        } else if (layoutType == 20) {
            this.cellWidth = this.width / 10.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 5.0f;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_29);
            this.items.add(this.item);
            this.index = 1;
            float f65 = this.cellWidth;
            this.x = f65 * 4.0f;
            this.y = 0.0f;
            this.itemW = f65 * 6.0f;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_30);
            this.items.add(this.item);
            this.index = 2;
            this.x = f65 * 5.0f;
            this.y = this.cellHeight;
            this.itemW = f65 * 5.0f;
            float f66 = this.cellHeight;
            this.itemH = f66;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f66);
            this.item.setShape(FrameShape.PATH_4_31);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = f66;
            this.itemW = f65 * 6.0f;
            this.itemH = f66;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_32;
        } else if (layoutType == 21) {
            float f67 = this.width / 3.0f;
            this.cellWidth = f67;
            float f68 = this.height / 2.0f;
            this.cellHeight = f68;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f67 * 2.0f;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_33);
            this.items.add(this.item);
            this.index = 1;
            float f69 = this.cellWidth;
            this.x = f69;
            this.y = 0.0f;
            this.itemW = f69 * 2.0f;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_34);
            this.items.add(this.item);
            this.index = 2;
            this.x = f69;
            this.y = this.cellHeight;
            this.itemW = f69 * 2.0f;
            float f70 = this.cellHeight;
            this.itemH = f70;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f70);
            this.item.setShape(FrameShape.PATH_4_35);
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = f70;
            this.itemW = f69 * 2.0f;
            this.itemH = f70;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_4_36;
        } else if (layoutType == 22) {
            this.cellWidth = this.width / 10.0f;
            this.cellHeight = this.height / 11.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 5.0f;
            this.itemH = this.cellHeight * 7.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_37);
            this.item.normalize();
            this.items.add(this.item);
            this.index = 1;
            float f72 = this.cellWidth;
            this.x = f72 * 4.0f;
            this.y = 0.0f;
            this.itemW = f72 * 6.0f;
            this.itemH = this.cellHeight * 6.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_38);
            this.item.normalize();
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth * 5.0f;
            this.y = this.cellHeight * 4.0f;
            this.itemW = this.cellWidth * 5.0f;
            this.itemH = this.cellHeight * 7.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_39);
            this.item.normalize();
            this.items.add(this.item);
            this.index = 3;
            this.x = 0.0f;
            this.y = this.cellHeight * 6.0f;
            this.itemW = this.cellWidth * 6.0f;
            this.itemH = this.cellHeight * 5.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_4_40);
            this.item.normalize();
            this.items.add(this.item);
            // Returning here keeps the tail from adding cell 3 again after its normalize call.
            return this.items;
        } else {
            // Any other layoutType, 0 and negatives included, gives null; the list cleared at the
            // start stays empty.
            return null;
        }
        // Plain grid layouts leave the shape unset.
        if (frameShape != null) {
            // item still holds the last cell the branch built, so only that cell receives
            // frameShape.
            this.item.setShape(frameShape);
        }
        // This add puts the last cell into the list for every branch that falls through; without
        // it, those layouts would come back one cell short.
        this.items.add(this.item);
        // The list returned is the items field itself, so it is cleared by this instance's next
        // call.
        return this.items;
    }

    /**
     * Builds three cells for layoutType 1 to 38 using the same pattern as the four-cell builder.
     * Each branch adds its first two cells, leaves the third built in item, and may put that
     * cell's shape in frameShape; the tail then shapes and adds the third cell. No branch here
     * returns early, so every known layout passes through the tail.
     */
    private ArrayList<CollageItemModel> buildShapeCells(int layoutType) {
        // Stays null for layouts 1 to 12, which are plain; layouts 13 to 38 each name a shape for
        // the third cell.
        FrameShape frameShape = null;
        // Cleared before any branch runs, so an unknown layoutType still leaves the list empty
        // when null is returned.
        this.items.clear();
        // Three equal full-height vertical strips, each a third of the width; 300 by 200 gives 100
        // by 200 strips at x 0, 100 and 200.
        if (layoutType == 1) {
            float f = this.width / 3.0f;
            this.cellWidth = f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f2 = this.cellWidth;
            this.x = f2;
            this.y = 0.0f;
            this.itemW = f2;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = f2 * 2.0f;
            this.y = 0.0f;
            this.itemW = f2;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 2) {
            this.cellWidth = 0.0f;
            float f3 = this.height / 3.0f;
            this.cellHeight = f3;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = f3;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            float f4 = this.cellHeight;
            this.itemH = f4;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f4);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.width;
            float f5 = this.cellHeight;
            this.itemH = f5;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, f5);
        } else if (layoutType == 3) {
            float f6 = this.width / 3.0f;
            this.cellWidth = f6;
            this.cellHeight = (this.height / 100.0f) * 90.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f6;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = f6;
            this.y = (this.height / 2.0f) - (this.cellHeight / 2.0f);
            this.itemW = f6;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth * 2.0f;
            this.y = this.height - this.cellHeight;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 4) {
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 100.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f7 = this.cellWidth;
            this.itemW = f7;
            float f8 = this.cellHeight;
            float f9 = 95.0f * f8;
            this.itemH = f9;
            this.x = f7;
            this.y = this.height - f9;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.itemW = f7;
            float f10 = f8 * 85.0f;
            this.itemH = f10;
            float f11 = f7 * 2.0f;
            this.x = f11;
            this.y = this.height - f10;
            // f11 is passed directly but equals the x just stored, so the field and the cell
            // agree.
            this.item = new CollageItemModel(f11, this.y, this.itemW, this.itemH);
        } else if (layoutType == 5) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 2.0f;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            float f12 = this.height / 2.0f;
            this.y = f12;
            this.itemW = this.width / 2.0f;
            this.itemH = f12;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f13 = this.width / 2.0f;
            this.x = f13;
            this.y = 0.0f;
            this.itemW = f13;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 6) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f14 = this.width / 2.0f;
            this.x = f14;
            this.y = 0.0f;
            this.itemW = f14;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f15 = this.width / 2.0f;
            this.x = f15;
            float f16 = this.height / 2.0f;
            this.y = f16;
            this.itemW = f15;
            this.itemH = f16;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 7) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            float f17 = this.height / 2.0f;
            this.y = f17;
            this.itemW = this.width / 2.0f;
            this.itemH = f17;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f18 = this.width / 2.0f;
            this.x = f18;
            float f19 = this.height / 2.0f;
            this.y = f19;
            this.itemW = f18;
            this.itemH = f19;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 8) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 2.0f;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f20 = this.width / 2.0f;
            this.x = f20;
            this.y = 0.0f;
            this.itemW = f20;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            float f21 = this.height / 2.0f;
            this.y = f21;
            this.itemW = this.width;
            this.itemH = f21;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 9) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = (this.width / 3.0f) * 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f22 = this.width / 3.0f;
            this.x = f22 * 2.0f;
            this.y = 0.0f;
            this.itemW = f22;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f23 = this.width / 3.0f;
            this.x = f23 * 2.0f;
            float f24 = this.height / 2.0f;
            this.y = f24;
            this.itemW = f23;
            this.itemH = f24;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 10) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 3.0f;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            float f25 = this.height / 2.0f;
            this.y = f25;
            this.itemW = this.width / 3.0f;
            this.itemH = f25;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f26 = this.width / 3.0f;
            this.x = f26;
            this.y = 0.0f;
            this.itemW = f26 * 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 11) {
            float f27 = this.width / 2.0f;
            this.cellWidth = f27;
            float f28 = this.height / 3.0f;
            this.cellHeight = f28;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = f27;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f29 = this.cellWidth;
            this.x = f29;
            this.y = 0.0f;
            this.itemW = f29;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f30 = this.cellWidth;
            this.x = f30;
            this.y = this.cellHeight * 2.0f;
            this.itemW = f30;
            this.itemH = f28;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 12) {
            this.cellWidth = 0.0f;
            this.cellHeight = 0.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 3.0f;
            this.itemH = this.height / 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            float f31 = this.height / 3.0f;
            this.y = f31;
            this.itemW = this.width / 3.0f;
            this.itemH = f31 * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f32 = this.width / 3.0f;
            this.x = f32;
            this.y = 0.0f;
            this.itemW = 2.0f * f32;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
        } else if (layoutType == 13) {
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.height / 2.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f35 = this.width;
            this.itemW = (f35 / 5.0f) * 4.0f;
            float f36 = this.height;
            this.itemH = (f36 / 5.0f) * 4.0f;
            this.x = (f35 - this.itemW) / 2.0f;
            this.y = (f36 - this.itemH) / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.HEART;
        } else if (layoutType == 14) {
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.height / 2.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f37 = this.width;
            this.itemW = (f37 / 5.0f) * 3.0f;
            float f38 = this.height;
            this.itemH = (f38 / 5.0f) * 3.0f;
            this.x = (f37 - this.itemW) / 2.0f;
            this.y = (f38 - this.itemH) / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.CIRCLE;
        } else if (layoutType == 15) {
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f39 = this.width / 2.0f;
            this.x = f39;
            this.y = 0.0f;
            this.itemW = f39;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f40 = this.width;
            this.itemW = (f40 / 5.0f) * 3.0f;
            float f41 = this.height;
            this.itemH = (f41 / 5.0f) * 3.0f;
            this.x = (f40 - this.itemW) / 2.0f;
            this.y = (f41 - this.itemH) / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.CIRCLE;
        } else if (layoutType == 16) {
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.height / 2.0f;
            this.itemW = this.width;
            this.itemH = this.height / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f42 = this.width;
            this.itemW = f42 / 2.0f;
            float f43 = this.height;
            this.itemH = f43 / 2.0f;
            this.x = (f42 - this.itemW) / 2.0f;
            this.y = (f43 - this.itemH) / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.RECT;
        } else if (layoutType == 17) {
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width / 2.0f;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 1;
            float f44 = this.width / 2.0f;
            this.x = f44;
            this.y = 0.0f;
            this.itemW = f44;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.items.add(this.item);
            this.index = 2;
            float f45 = this.width;
            this.itemW = f45 / 2.0f;
            float f46 = this.height;
            this.itemH = f46 / 2.0f;
            this.x = (f45 - this.itemW) / 2.0f;
            this.y = (f46 - this.itemH) / 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.RECT;
        } else if (layoutType == 18) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_1);
            this.items.add(this.item);
            this.index = 1;
            float f46 = this.cellWidth;
            this.x = f46;
            this.y = 0.0f;
            this.itemW = f46;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_2);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_3;
        } else if (layoutType == 19) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_4);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_5);
            this.items.add(this.item);
            this.index = 2;
            float f47 = this.cellWidth;
            this.x = f47;
            this.y = 0.0f;
            this.itemW = f47;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_6;
        } else if (layoutType == 20) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_7);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_8);
            this.items.add(this.item);
            this.index = 2;
            float f48 = this.cellWidth;
            this.x = f48;
            this.y = 0.0f;
            this.itemW = f48;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_9;
        } else if (layoutType == 21) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_10);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_11);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_12;
        } else if (layoutType == 22) {
            this.cellWidth = this.width / 6.0f;
            this.cellHeight = this.height / 6.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_13);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight * 3.0f;
            this.itemW = this.cellWidth * 4.0f;
            this.itemH = this.cellHeight * 3.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_14);
            this.items.add(this.item);
            this.index = 2;
            this.x = this.cellWidth * 3.0f;
            this.y = this.cellHeight * 2.0f;
            this.itemW = this.cellWidth * 3.0f;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_15;
        } else if (layoutType == 23) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_16);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_17);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_18;
        } else if (layoutType == 24) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_19);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_20);
            this.items.add(this.item);
            this.index = 2;
            float f49 = this.cellWidth;
            this.x = f49;
            this.y = 0.0f;
            this.itemW = f49;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_21;
        } else if (layoutType == 25) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_22);
            this.items.add(this.item);
            this.index = 1;
            float f50 = this.cellWidth;
            this.x = f50;
            this.y = 0.0f;
            this.itemW = f50;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_23);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_24;
        } else if (layoutType == 26) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_25);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_26);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_27;
        } else if (layoutType == 27) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_28);
            this.items.add(this.item);
            this.index = 1;
            float f51 = this.cellWidth;
            this.x = f51;
            this.y = 0.0f;
            this.itemW = f51;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_29);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_30;
        } else if (layoutType == 28) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_31);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_32);
            this.items.add(this.item);
            this.index = 2;
            float f52 = this.cellWidth;
            this.x = f52;
            this.y = this.cellHeight;
            this.itemW = f52;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_33;
        } else if (layoutType == 29) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_34);
            this.items.add(this.item);
            this.index = 1;
            float f53 = this.cellWidth;
            this.x = f53;
            this.y = 0.0f;
            this.itemW = f53;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_35);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_36;
        } else if (layoutType == 30) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_37);
            this.items.add(this.item);
            this.index = 1;
            float f54 = this.cellWidth;
            this.x = f54;
            this.y = 0.0f;
            this.itemW = f54;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_38);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_39;
        } else if (layoutType == 31) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_40);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_41);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_42;
        } else if (layoutType == 32) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_43);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_44);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_45;
        } else if (layoutType == 33) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_46);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_47);
            this.items.add(this.item);
            this.index = 2;
            float f55 = this.cellWidth;
            this.x = f55;
            this.y = 0.0f;
            this.itemW = f55;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_48;
        } else if (layoutType == 34) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_49);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_50);
            this.items.add(this.item);
            this.index = 2;
            float f56 = this.cellWidth;
            this.x = f56;
            this.y = 0.0f;
            this.itemW = f56;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_51;
        } else if (layoutType == 35) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_52);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_53);
            this.items.add(this.item);
            this.index = 2;
            float f57 = this.cellWidth;
            this.x = f57;
            this.y = 0.0f;
            this.itemW = f57;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_54;
        } else if (layoutType == 36) {
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_55);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_56);
            this.items.add(this.item);
            this.index = 2;
            float f58 = this.cellWidth;
            this.x = f58;
            this.y = 0.0f;
            this.itemW = f58;
            this.itemH = this.height;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_57;
        } else if (layoutType == 37) {
            this.cellWidth = this.width / 5.0f;
            this.cellHeight = this.height / 6.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.cellWidth * 3.0f;
            this.itemH = this.cellHeight * 5.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_58);
            this.items.add(this.item);
            this.index = 1;
            float f59 = this.cellWidth;
            this.x = f59 * 2.0f;
            this.y = 0.0f;
            this.itemW = f59 * 3.0f;
            this.itemH = this.cellHeight * 5.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_59);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight * 4.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_60;
        } else if (layoutType == 38) {
            this.cellWidth = this.width;
            this.cellHeight = this.height / 6.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_61);
            this.items.add(this.item);
            this.index = 1;
            this.x = 0.0f;
            this.y = this.cellHeight;
            this.itemW = this.width;
            this.itemH = this.cellHeight * 4.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            this.item.setShape(FrameShape.PATH_3_62);
            this.items.add(this.item);
            this.index = 2;
            this.x = 0.0f;
            this.y = this.cellHeight * 4.0f;
            this.itemW = this.width;
            this.itemH = this.cellHeight * 2.0f;
            this.item = new CollageItemModel(this.x, this.y, this.itemW, this.itemH);
            frameShape = FrameShape.PATH_3_63;
        } else {
            // Any other layoutType returns null, with the list already cleared.
            return null;
        }
        // Plain grid layouts leave the shape unset.
        if (frameShape != null) {
            // Applied only to the third cell, the one still held in item.
            this.item.setShape(frameShape);
        }
        // Adds the third cell for every branch, since each branch added only its first two.
        this.items.add(this.item);
        // The list returned is the items field itself, so this instance's next call clears it.
        return this.items;
    }
}
