/*
 * When a download succeeds, it saves an image under filterName and opens the share page only if
 * ImageSaver.save returned true. When the download fails, it hides the shared progress dialog and
 * hands the filter name to FilterLoader.
 */
package app.core;

import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class FilterSelectAction implements FilterDownloadCallback {
    public final String filterName;
    public final PhotoEditorActivity editorActivity;

    public FilterSelectAction(PhotoEditorActivity activity, String filterName) {
        this.editorActivity = activity;
        this.filterName = filterName;
    }

    @Override
    public void onDownloaded() {
        // The captured sticker view is saved only when listFilter exists and filterChanged is
        // false. A null listFilter, or a changed filter, saves editorBitmap instead.
        boolean applyToCurrent = editorActivity.listFilter != null && !editorActivity.listFilter.filterChanged;
        if (applyToCurrent) {
            if (ImageSaver.save(editorActivity.captureStickerView(), filterName)) {
                editorActivity.openSharePage(filterName);
            }
        } else {
            if (ImageSaver.save(editorActivity.editorBitmap, filterName)) {
                editorActivity.openSharePage(filterName);
            }
        }
    }

    @Override
    public void onDownloadFailed() {
        // The progress dialog is hidden before FilterLoader.load starts.
        AdHelper.getInstance().hideProgress();
        FilterLoader.load(editorActivity, filterName);
    }
}
