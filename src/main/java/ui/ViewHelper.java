package ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common RecyclerView set-up for the list screens.
 */
public final class ViewHelper {
    /** The list's own size does not depend on its items. */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
    }
}
