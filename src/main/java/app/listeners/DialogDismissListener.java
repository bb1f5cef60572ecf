/*
 * Dismisses the dialog it was built with when its view is clicked. ActionClickListener2 attaches
 * it with type 3 to the close icon of its install dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.editor.RecentFrameFragment;

/**
 * Every branch ends in dismiss(). The type value never changes the outcome.
 */
public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Any int is accepted, because values outside 0 to 3 reach the default case.
     */
    public final int type;
    /**
     * Fixed at construction; each instance only ever dismisses this dialog.
     */
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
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
            case 3:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
