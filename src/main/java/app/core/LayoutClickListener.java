/*
 * On a tap, clears the tint on every thumbnail in the same list, tints the tapped one red, and
 * tells the activity to apply the layout at index.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.ListLayout;

/**
 * A tap on a collage layout thumbnail: marks it (red tint, the others cleared) and applies layout
 * number `index` of the panel's grid.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final ListLayout listLayout;
    public final RelativeLayout itemView;
    public final int index;

    public LayoutClickListener(ListLayout listLayout, RelativeLayout itemView, int index) {
        this.listLayout = listLayout;
        this.itemView = itemView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The list is the row's parent view. If the row is detached, the parent is null and the
        // clearing loop is skipped.
        ViewGroup list = (ViewGroup) itemView.getParent();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Every sibling row is expected to contain an imageLayout ImageView. Clearing them all
            // first leaves exactly one red thumbnail.
            Drawable drawable = ((ImageView) list.getChildAt(i).findViewById(R.id.imageLayout)).getDrawable();
            if (drawable != null) {
                drawable.clearColorFilter();
            }
        }
        ListLayout.applyTint(listLayout, (ImageView) itemView.findViewById(R.id.imageLayout), Color.RED);
        // The activity receives the grid index, not the view.
        listLayout.activity.onCollageSelected(index);
    }
}
