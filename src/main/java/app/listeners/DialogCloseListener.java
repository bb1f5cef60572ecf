/*
 * Closes the dialog passed to the constructor when the bound view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.editor.RecentFrameFragment;

/**
 * Each type only dismisses the dialog.
 */
public final class DialogCloseListener implements View.OnClickListener {

    public final int type;
    /**
     * Fixed at construction, so each instance closes this one dialog only; another dialog needs
     * its own listener.
     */
    public final Dialog dialog;

    public DialogCloseListener(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
