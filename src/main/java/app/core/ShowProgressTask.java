/*
 * Shows a non-cancelable loading dialog with the app's loading string and stores it in the shared
 * AdHelper.progressDialog field. Nothing happens when a dialog is already stored there.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.SpannableString;

import newyear.photo.frame.editor.R;

public final class ShowProgressTask implements UiTask {
    public final AdHelper manager;
    public final Activity activity;
    public final CancelListener listener;

    public ShowProgressTask(AdHelper manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
        this.listener = null;
    }

    @Override
    public final void run() {
        if (manager.progressDialog == null) {
            // A back press calls onCancel on listener when one is set; the only constructor leaves
            // listener null.
            manager.progressDialog = new ProgressDialog(activity, R.style.CustomProgressbar) {
                @Override
                public final void onBackPressed() {
                    super.onBackPressed();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            };
            SpannableString msg = new SpannableString(activity.getString(R.string.pc_message_loading));
            manager.progressDialog.setMessage(msg);
            manager.progressDialog.setCancelable(false);
            manager.progressDialog.show();
        }
    }
}
