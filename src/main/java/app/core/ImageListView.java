package app.core;

import java.util.List;

/**
 * Callbacks for the image list: load, refresh, error, empty, loading state, and combined image and
 * folder changes.
 */
public interface ImageListView extends PickerView {
    void onLoaded(List<PickerImage> list);

    void onError(Throwable th);

    void onRefresh(List<PickerImage> list);

    void onEmpty();

    void setLoading(boolean z);

    void onDataChanged(List<PickerImage> list, List<ImageFolderUpdate> list2);
}
