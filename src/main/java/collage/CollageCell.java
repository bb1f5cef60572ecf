package collage;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: its areas in fractions of the bounds, placed by layout() with the current
 * padding (gap to each cell edge) and radian (corner radius). getType() is the catalogue id that
 * CollageCellFactory.create rebuilds it from.
 */
public abstract class CollageCell {
    public final List<CollageArea> areas = new ArrayList<>();
    public final RectF bounds = new RectF();
    public float padding;
    public float radian;
    public int id;
    public int type;

    public CollageCell(int id, int type, float[][] cells) {
        this.id = id;
        this.type = type;
        for (float[] cell : cells) {
            areas.add(new CollageArea(cell));
        }
    }

    public int getAreaCount() {
        return areas.size();
    }

    public CollageArea getArea(int index) {
        return areas.get(index);
    }

    public int getType() {
        return id;
    }

    public void setOuterBounds(RectF outer) {
        bounds.set(outer);
        layout();
    }

    public void setPadding(float padding) {
        this.padding = padding;
        layout();
    }

    public void setRadian(float radian) {
        this.radian = radian;
        layout();
    }

    public void layout() {
        if (bounds.isEmpty()) {
            return;
        }
        for (CollageArea area : areas) {
            area.layout(bounds, padding, radian);
        }
    }

    /** Forgets the placed bounds; the areas are placed again by the next setOuterBounds. */
    public void reset() {
        bounds.setEmpty();
    }
}
