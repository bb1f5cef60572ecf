package collage;

import java.util.ArrayList;
import java.util.List;

import paths.PathCell;
import shapes.ShapeCell;

/**
 * The layout catalogue. A layout's id is photo count * 100 + its index in layouts(count), so
 * create(id) gives a fresh copy of the same layout.
 */
public final class CollageCellFactory {
    private static final float SLANT = 0.08f;

    public static CollageCell create(int id) {
        List<CollageCell> list = layouts(id / 100);
        int index = id % 100;
        return index < list.size() ? list.get(index) : list.get(0);
    }

    /** Every layout for n photos (n from 2 to 9; other counts use the nearest). */
    public static List<CollageCell> layouts(int n) {
        n = Math.max(2, Math.min(9, n));
        List<float[][]> shapes = new ArrayList<>();
        shapes.add(strips(n, true));
        shapes.add(strips(n, false));
        if (n == 2) {
            shapes.add(new float[][]{rect(0, 0, 2 / 3f, 1), rect(2 / 3f, 0, 1, 1)});
            shapes.add(new float[][]{rect(0, 0, 1, 2 / 3f), rect(0, 2 / 3f, 1, 1)});
        } else {
            shapes.add(twoBands(n, true));
            shapes.add(twoBands(n, false));
            shapes.add(bigAndRest(n, true));
            shapes.add(bigAndRest(n, false));
        }
        if (n >= 4) {
            shapes.add(grid(n));
        }
        List<CollageCell> list = new ArrayList<>();
        for (float[][] cells : shapes) {
            list.add(new ShapeCell(n * 100 + list.size(), list.size(), cells));
        }
        int first = list.size();
        list.add(new PathCell(n * 100 + list.size(), list.size() - first, slanted(n, true)));
        list.add(new PathCell(n * 100 + list.size(), list.size() - first, slanted(n, false)));
        return list;
    }

    static float[] rect(float l, float t, float r, float b) {
        return new float[]{l, t, r, t, r, b, l, b};
    }

    /** n side-by-side columns (vertical) or n stacked rows. */
    static float[][] strips(int n, boolean vertical) {
        float[][] cells = new float[n][];
        for (int i = 0; i < n; i++) {
            float a = (float) i / n, b = (float) (i + 1) / n;
            cells[i] = vertical ? rect(a, 0, b, 1) : rect(0, a, 1, b);
        }
        return cells;
    }

    /** Two rows (or columns): n / 2 cells in the first and the rest in the second. */
    static float[][] twoBands(int n, boolean rows) {
        int first = n / 2;
        float[][] cells = new float[n][];
        for (int i = 0; i < n; i++) {
            boolean inFirst = i < first;
            int count = inFirst ? first : n - first;
            int k = inFirst ? i : i - first;
            float a = (float) k / count, b = (float) (k + 1) / count;
            float c = inFirst ? 0 : 0.5f, d = inFirst ? 0.5f : 1;
            cells[i] = rows ? rect(a, c, b, d) : rect(c, a, d, b);
        }
        return cells;
    }

    /** One large cell on the left (or top) and the others stacked beside (or below) it. */
    static float[][] bigAndRest(int n, boolean left) {
        float[][] cells = new float[n][];
        float split = n > 5 ? 0.5f : 0.6f;
        cells[0] = left ? rect(0, 0, split, 1) : rect(0, 0, 1, split);
        for (int i = 1; i < n; i++) {
            float a = (float) (i - 1) / (n - 1), b = (float) i / (n - 1);
            cells[i] = left ? rect(split, a, 1, b) : rect(a, split, b, 1);
        }
        return cells;
    }

    /** Rows of ceil(sqrt(n)) cells; the last row shares its width among what is left. */
    static float[][] grid(int n) {
        int cols = (int) Math.ceil(Math.sqrt(n));
        int rows = (int) Math.ceil((double) n / cols);
        float[][] cells = new float[n][];
        for (int i = 0; i < n; i++) {
            int row = i / cols;
            int inRow = row == rows - 1 ? n - cols * (rows - 1) : cols;
            int col = i - row * cols;
            cells[i] = rect((float) col / inRow, (float) row / rows, (float) (col + 1) / inRow, (float) (row + 1) / rows);
        }
        return cells;
    }

    /** Strips whose inner edges lean by SLANT, side by side (vertical) or stacked. */
    static float[][] slanted(int n, boolean vertical) {
        float[][] cells = new float[n][];
        for (int i = 0; i < n; i++) {
            float a = (float) i / n, b = (float) (i + 1) / n;
            float a1 = i == 0 ? a : a + SLANT, a2 = i == 0 ? a : a - SLANT;
            float b1 = i == n - 1 ? b : b + SLANT, b2 = i == n - 1 ? b : b - SLANT;
            cells[i] = vertical ? new float[]{a1, 0, b1, 0, b2, 1, a2, 1} : new float[]{0, a2, 1, a1, 1, b1, 0, b2};
        }
        return cells;
    }
}
