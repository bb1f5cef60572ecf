/*
 * Follows the same flow as the filmy listener, but uses the filter path format and download type
 * 1. A click queues ApplyFilterAction through AdHelper.runOnMain. That action formats the URL from
 * the item position and downloads it only while allowBack is true.
 */
package app.core;

import android.view.View;

import java.util.Locale;

import newyear.photo.frame.editor.frame.ListFilter;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Applies the clicked filter in the editor.
 */
public final class FilterClickListener implements View.OnClickListener {

    public final ListFilter filter;

    /**
     * This index is substituted into the filter path format, giving one URL per list position.
     */
    public final int position;

    public FilterClickListener(ListFilter listFilter, int i) {
        this.filter = listFilter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AdHelper.getInstance().runOnMain(new ApplyFilterAction());
    }

    public final class ApplyFilterAction implements UiTask {
        @Override
        public final void run() {
            PhotoEditorHost host = FilterClickListener.this.filter.host;
            if (host != null) {
                int i = FilterClickListener.this.position;
                // The cast needs the host to be a PhotoEditorActivity, or it throws
                // ClassCastException.
                PhotoEditorActivity activity = (PhotoEditorActivity) host;
                String format = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filterPathFormat, Integer.valueOf(i));
                if (activity.allowBack) {
                    // When allowBack is false, the click is dropped and nothing is downloaded.
                    activity.executeDownload(format, 1);
                }
            }
        }
    }
}
