/*
 * Base adapter holding picker groups and the index of the selected one; getSelectedChildren
 * returns that group's photos.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import models.PhotoItem;
import models.PhotoPickerItem;

public abstract class SelectableListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int selectedIndex = 0;
    public List<PhotoPickerItem> items = new ArrayList<>();

    public ArrayList cache = new ArrayList<>();

    public final List<PhotoItem> getSelectedChildren() {
        // Clamps a stale index: with 3 groups and index 5 it becomes 2. With no groups it becomes
        // -1, and the get below throws.
        if (this.items.size() <= this.selectedIndex) {
            this.selectedIndex = this.items.size() - 1;
        }

        return this.items.get(this.selectedIndex).photos;
    }
}
