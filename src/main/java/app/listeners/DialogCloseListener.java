package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.editor.RecentFrameFragment;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.frame.LockableScrollView;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

/**
 * Each type only dismisses the dialog. Which static field a branch reads has no effect on the
 * result.
 */
public final class DialogCloseListener implements View.OnClickListener {

    public final int type;
    public final Dialog dialog;

    public DialogCloseListener(Dialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = this.dialog;
                CollageActivity collageActivity = CollageActivity.activeInstance;
                dialog.dismiss();
                return;
            case 1:
                Dialog dialog2 = this.dialog;
                dialog2.dismiss();
                return;
            case 2:
                Dialog dialog3 = this.dialog;
                LockableScrollView lockableScrollView = PhotoEditorActivity.lockScrollView;
                dialog3.dismiss();
                return;
            default:
                // Any type other than 0 to 2 still dismisses the dialog.
                this.dialog.dismiss();
                return;
        }
    }
}
