/*
 * Lays out a RecyclerTabLayout's items linearly, allowing horizontal scrolling only while the tab
 * layout's scrollEnabled flag is true.
 */
package adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import newyear.photo.frame.editor.adapters.RecyclerTabLayout;

/**
 * @ClassName RecyclerTabLayoutManager
 */
public final class RecyclerTabLayoutManager extends LinearLayoutManager {

    public final RecyclerTabLayout tabLayout;

    public RecyclerTabLayoutManager(RecyclerTabLayout layout, Context context) {
        super(context);
        this.tabLayout = layout;
    }

    // Answers with the scroll flag of the tab layout
    @Override
    public boolean canScrollHorizontally() {
        // Read on each call, so changing the flag takes effect without replacing the manager.
        return this.tabLayout.scrollEnabled;
    }
}
