/*
 * Closes the given feedback dialog and stores 1 under the "rate" preference, the same value the
 * store and submit paths write.
 */
package app.permission;

import android.app.Dialog;
import android.view.View;

import util.PrefUtils;

public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog feedbackDialog)
    {
        dialog = feedbackDialog;
    }

    public void onClick(View view)
    {
        PrefUtils.putInt("rate", 1);
        dialog.dismiss();
    }
}
