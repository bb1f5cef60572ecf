package recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a RecyclerView a linear layout manager in the given orientation
 * (RecyclerView.HORIZONTAL = 0, VERTICAL = 1).
 */
public final class RecyclerUtils {
    public static void setupRecycler(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }
}
