/*
 * Turns a tap on an overlay into a download of that overlay, run on the main thread.
 */
package app.core;

import android.view.View;

import java.util.Locale;

import newyear.photo.frame.editor.frame.ListOverlay;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Applies the clicked overlay in the editor: downloads overlay number `position` as layer type 4.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final ListOverlay overlay;
    public final int position;

    public OverlayClickListener(ListOverlay listOverlay, int i) {
        this.overlay = listOverlay;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Hands the work to AdHelper's runOnMain. The host check and the download happen inside
        // the action, not during the tap itself.
        AdHelper.getInstance().runOnMain(new ApplyOverlayAction());
    }

    public final class ApplyOverlayAction implements UiTask {
        @Override
        public final void run() {
            PhotoEditorHost host = OverlayClickListener.this.overlay.host;
            // Without a host the tap does nothing.
            if (host != null) {
                PhotoEditorActivity activity = (PhotoEditorActivity) host;
                // The URL is built from the domain plus the overlay path format, with the position
                // filled in as the overlay number.
                String format = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.overlayPathFormat, Integer.valueOf(position));
                // While allowBack is false, the tap is ignored and nothing is queued.
                if (activity.allowBack) {
                    activity.executeDownload(format, 4);
                }
            }
        }
    }
}
