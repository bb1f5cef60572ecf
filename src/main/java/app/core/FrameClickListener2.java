/*
 * Handles a tap on a scratch-list item by starting a download for that item's position. The work
 * is submitted through AdHelper.runOnMain. It formats a URL from the config with the position,
 * then calls executeDownload only when a host exists and the host's allowBack flag is set.
 */
package app.core;

import android.view.View;

import java.util.Locale;

import newyear.photo.frame.editor.frame.ListScratch;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class FrameClickListener2 implements View.OnClickListener {
    public final ListScratch scratch;
    public final int index;

    @Override
    public void onClick(View v) {
        AdHelper manager = AdHelper.getInstance();
        // Selection runs as a task submitted to AdHelper, not directly inside onClick.
        manager.runOnMain(new SelectFrameTask());
    }

    public FrameClickListener2(ListScratch adapter, int position) {
        scratch = adapter;
        index = position;
    }

    public final class SelectFrameTask implements UiTask {

        @Override
        public final void run() {
            PhotoEditorHost host = scratch.host;
            if (host != null) {
                int position = index;
                String url = AppConfig.domainUrl + AppConfig.scratchesPathFormat;
                url = String.format(Locale.getDefault(), url, position);
                // This cast requires the host to be a PhotoEditorActivity; any other host throws
                // ClassCastException.
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) host;
                if (photoEditorActivity.allowBack) {
                    photoEditorActivity.executeDownload(url, 5);
                }

            }
        }
    }
}
