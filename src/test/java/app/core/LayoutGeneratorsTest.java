package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** Cell rectangles of the collage layout generators, worked out by hand from the code's comments. */
public class LayoutGeneratorsTest {

    private static void assertCells(List<CollageItemModel> cells, float[][] expected) {
        assertEquals(expected.length, cells.size());
        for (int i = 0; i < expected.length; i++) {
            CollageItemModel c = cells.get(i);
            String at = "cell " + i;
            assertEquals(at + " x", expected[i][0], c.getX(), 0.1f);
            assertEquals(at + " y", expected[i][1], c.getY(), 0.1f);
            assertEquals(at + " width", expected[i][2], c.getWidth(), 0.1f);
            assertEquals(at + " height", expected[i][3], c.getHeight(), 0.1f);
        }
    }

    private static void assertInside(String at, float width, float height, List<CollageItemModel> cells) {
        for (CollageItemModel c : cells) {
            assertTrue(at + " " + c.getX() + "," + c.getY() + " " + c.getWidth() + "x" + c.getHeight(),
                    c.getX() > -0.1f && c.getY() > -0.1f
                            && c.getX() + c.getWidth() < width + 0.1f && c.getY() + c.getHeight() < height + 0.1f);
        }
    }

    private static void assertApart(String at, List<CollageItemModel> cells) {
        for (int i = 0; i < cells.size(); i++) {
            for (int j = i + 1; j < cells.size(); j++) {
                CollageItemModel a = cells.get(i), b = cells.get(j);
                float across = Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth()) - Math.max(a.getX(), b.getX());
                float down = Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight()) - Math.max(a.getY(), b.getY());
                assertFalse(at + " cells " + i + " and " + j + " overlap", across > 0.1f && down > 0.1f);
            }
        }
    }

    @Test
    public void tileLayoutEightTilesInThreeRows() {
        // 900 by 600: thirds of 300 by 200, a middle row of two halves, the last row at y 400.
        assertCells(new TileLayout(900, 600, 0).buildLayout(1), new float[][] {
                {0, 0, 300, 200}, {300, 0, 300, 200}, {600, 0, 300, 200},
                {0, 200, 450, 200}, {450, 200, 450, 200},
                {0, 400, 300, 200}, {300, 400, 300, 200}, {600, 400, 300, 200}});
    }

    @Test
    public void tileLayoutHexagonsAreSymmetric() {
        // 1000 by 900: cells 346.4 by 300 in a centre column at x 326.8, flanking columns shifted
        // half a row down, 3/4 of a cell to each side.
        List<CollageItemModel> cells = new TileLayout(1000, 900, 2).buildLayout(13);
        float w = 1000 * 300f / 866, centre = 500 - w / 2, left = centre - 3 * w / 4, right = centre + 3 * w / 4;
        assertCells(cells, new float[][] {
                {centre, 0, w, 300}, {centre, 300, w, 300}, {centre, 600, w, 300},
                {left, 150, w, 300}, {left, 450, w, 300},
                {right, 150, w, 300}, {right, 450, w, 300}});
        for (CollageItemModel c : cells) {
            assertSame(FrameShape.HEXAGON_SHAPE_7, c.shape);
        }
    }

    @Test
    public void pathShapeGridsAndOverlappingShapes() {
        // Nine tiles in quarter, half and quarter bands on both axes.
        assertCells(new PathShape(800, 800, 1).getPaths(1), new float[][] {
                {0, 0, 200, 200}, {200, 0, 400, 200}, {600, 0, 200, 200},
                {0, 200, 200, 400}, {200, 200, 400, 400}, {600, 200, 200, 400},
                {0, 600, 200, 200}, {200, 600, 400, 200}, {600, 600, 200, 200}});
        // Two full-width tiles of four sixths, overlapping in the middle third; both shaped.
        List<CollageItemModel> two = new PathShape(300, 600, 0).getPaths(16);
        assertCells(two, new float[][] {{0, 0, 300, 400}, {0, 200, 300, 400}});
        assertSame(FrameShape.PATH_2_1, two.get(0).getPathType());
        assertFalse(two.get(1).usesSpacing());
    }

    @Test
    public void everyNineTileLayoutGivesNineSeparateTiles() {
        // The frame editor gives each photo the tile at its own position, so no tile may be listed twice.
        for (int type = 1; type <= 16; type++) {
            List<CollageItemModel> cells = new PathShape(600, 1200, 1).getPaths(type);
            assertEquals("layout " + type, 9, new HashSet<>(cells).size());
        }
        // Layout 16's right-hand tile: 3 by 6 units of 100, from (3, 3) units.
        assertCells(new PathShape(600, 1200, 1).getPaths(16).subList(8, 9), new float[][] {{300, 300, 300, 600}});
    }

    @Test
    public void tilesStayInsideWideAndTallCanvasesWithoutOverlapping() {
        for (float[] canvas : new float[][] {{1000, 500}, {500, 1000}}) {
            float w = canvas[0], h = canvas[1];
            String at = w + "x" + h;
            List<List<CollageItemModel>> tiled = List.of(new TileLayout(w, h, 0).buildLayout(12),
                    new TileLayout(w, h, 1).buildLayout(2), new PathShape(w, h, 1).getPaths(3));
            for (List<CollageItemModel> cells : tiled) {
                assertInside(at, w, h, cells);
                assertApart(at, cells);
            }
            // Corners, top and bottom strips, centre; the side strips' boxes reach into the corners' by design.
            List<CollageItemModel> ringed = new PathShape(w, h, 1).getPaths(15);
            assertInside(at, w, h, ringed);
            assertApart(at, List.of(ringed.get(0), ringed.get(1), ringed.get(2), ringed.get(3), ringed.get(4),
                    ringed.get(6), ringed.get(8)));
            // Boxes that overlap by design, shaped apart.
            assertInside(at, w, h, new PathShape(w, h, 2).getPaths(13));
        }
    }

    @Test
    public void unknownTypeGivesNullAndEmptiesTheSharedList() {
        TileLayout tiles = new TileLayout(900, 600, 0);
        List<CollageItemModel> kept = tiles.buildLayout(1);
        assertNull(tiles.buildLayout(14));
        assertTrue(kept.isEmpty());
        assertNull(new TileLayout(900, 600, 1).buildLayout(25));
        assertNull(new PathShape(800, 800, 1).getPaths(17));
        assertNull(new PathShape(800, 800, 0).getPaths(0));
        assertNull(new PatternLayout(900, 600, 1).getCells(39));
        assertNull(new PatternLayout(900, 600, 0).getCells(23));
    }
}
