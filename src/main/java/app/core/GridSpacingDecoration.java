/*
 * Spreads the horizontal gap across columns by adapter position and adds a top offset of 1 to
 * every cell after the first row.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid item decoration that leaves a 1px gap between cells.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;

    /**
     * count must be positive, because zero makes the modulo in getItemOffsets throw
     * ArithmeticException.
     */
    public GridSpacingDecoration(int count) {
        this.spanCount = count;
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int count = this.spanCount;
        // With integer division for 3 columns, every left offset is 0, columns 0 and 1 get a right
        // offset of 1, and column 2 gets 0.
        int column = position % count;
        outRect.left = column * 1 / count;
        outRect.right = 1 - (column + 1) * 1 / count;
        if (position >= count) {
            outRect.top = 1;
        }
    }
}
