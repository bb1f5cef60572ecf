package app.core;

import java.util.List;

/**
 * Hands a finished media scan to the picker screen on the main thread: all images and, in folder
 * mode, the folders (else null).
 */
public final class ScanResultRunnable implements Runnable {
    public final ForwardingPresenter presenter;
    public final List<PickerImage> images;
    public final List<ImageFolderUpdate> folders;

    public ScanResultRunnable(ForwardingPresenter presenter, List<PickerImage> images, List<ImageFolderUpdate> folders) {
        this.presenter = presenter;
        this.images = images;
        this.folders = folders;
    }

    @Override
    public void run() {
        if (presenter.delegate.isViewAttached()) {
            ImageListView view = (ImageListView) presenter.delegate.view;
            view.setLoading(false);
            if (images.isEmpty()) {
                view.onEmpty();
            } else {
                view.onDataChanged(images, folders);
            }
        }
    }
}
