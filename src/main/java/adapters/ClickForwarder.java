/*
 * Forwards clicks to the adapter's camera listener.
 */
package adapters;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final PhotoPickerAdapter delegate;

    public ClickForwarder(PhotoPickerAdapter photoPickerAdapter) {
        this.delegate = photoPickerAdapter;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set later still applies; if it is null, the
        // click does nothing.
        View.OnClickListener listener = this.delegate.onCameraClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
