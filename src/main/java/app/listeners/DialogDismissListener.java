package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.RecentFrameFragment;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.activities.EditorActivity;

/**
 * Every branch ends in dismiss(). The type value never changes the outcome, it only selects which
 * static field is read first.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final int type;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 and any unknown type also just dismiss, so passing a new type number is
                // harmless.
                Dialog dialog = this.dialog;
                CollageActivity collageActivity = CollageActivity.activeInstance;
                dialog.dismiss();
                return;
            case 1:
                Dialog dialog2 = this.dialog;
                ConstraintLayout constraintLayout = EditorActivity.backdrop;
                dialog2.dismiss();
                return;
            case 2:
                Dialog dialog3 = this.dialog;
                dialog3.dismiss();
                return;
            case 3:
                Dialog dialog4 = this.dialog;
                dialog4.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
