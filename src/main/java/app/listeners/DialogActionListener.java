/*
 * Click handler for dialog buttons, where the action code decides what the target is. Code 0 saves
 * a collage, 1 opens another app's details page from RecentFrameFragment, 2 finishes
 * PhotoEditorActivity, and 3 forwards to an ad completion listener. Every branch dismisses the
 * dialog before acting. target is cast to the type its code expects, so the caller must pair the
 * code with a matching object or the click throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import newyear.photo.frame.editor.activities.CollageActivity;
import app.core.EditorMode;
import app.editor.RecentFrameFragment;
import util.AdsHelper;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    /**
     * The object's type depends on action and is checked only by the cast in onClick.
     */
    public final Object target;

    public DialogActionListener(Object obj, Dialog dialog, int i) {
        this.action = i;
        this.target = obj;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CollageActivity collageActivity = (CollageActivity) this.target;
                this.dialog.dismiss();
                collageActivity.saveCollage();
                return;
            case 1:
                RecentFrameFragment recentFrameFragment = (RecentFrameFragment) this.target;
                this.dialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=birthday.photo.frame.editor"));
                // The view intent starts only when at least one activity resolves it. A device
                // with no handler skips the launch instead of throwing ActivityNotFoundException.
                if (recentFrameFragment.activity.getPackageManager().queryIntentActivities(intent, 65536).size() >= 1) {
                    recentFrameFragment.startActivity(intent);
                }
                return;
            case 2:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) this.target;
                this.dialog.dismiss();
                if (photoEditorActivity.editorType == EditorMode.PHOTO_EDITOR) {
                    photoEditorActivity.finish();
                    return;
                } else {
                    photoEditorActivity.finish();
                    return;
                }
            default:
                AdsHelper.AdCompletionListener adCompletionListener = (AdsHelper.AdCompletionListener) this.target;
                this.dialog.dismiss();
                // With a null listener, the click only dismisses the dialog.
                if (adCompletionListener != null) {
                    adCompletionListener.onComplete();
                    return;
                }
                return;
        }
    }

    public DialogActionListener(Dialog dialog, AdsHelper.AdCompletionListener adCompletionListener) {
        // Fixes the code to 3, the ad-completion branch.
        this.action = 3;
        this.dialog = dialog;
        this.target = adCompletionListener;
    }
}
