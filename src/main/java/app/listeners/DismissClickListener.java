/*
 * Dismisses its dialog on click, whatever action code it was built with. Every case of the switch,
 * including the default, makes the same single dismiss call.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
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
        }
    }

    /**
     * The dialog must be non-null, because onClick dismisses it without a check.
     */
    public DismissClickListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }
}
