package app.core;

import java.util.List;

/**
 * Told whenever the picker's selection changes, with the selected images.
 */
public interface PickerListener {
    void onSelectionChanged(List<PickerImage> selected);
}
