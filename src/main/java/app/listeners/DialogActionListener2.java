/*
 * Runs the positive or negative button action for several dialogs in one click listener. An int
 * mode picks the branch, and the two Object fields are cast to whatever that branch expects. The
 * three-argument constructor takes the mode from the caller, while the two-argument constructor
 * always uses the dismiss-listener path.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import util.AdsHelper;

import newyear.photo.frame.editor.activities.EditorActivity;
import newyear.photo.frame.editor.activities.SettingsActivity;
import newyear.photo.frame.editor.activities.WebViewActivity;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

// Unified dialog button handler
public final class DialogActionListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls through to the default
     * branch.
     */
    public final int mode;
    /**
     * A Dialog in modes 0, 2 and default, but the privacy-policy URL String in mode 1.
     */
    public final Object data;
    /**
     * The owning activity in modes 0 to 2, or an AdsHelper.AdDismissListener in the default
     * branch.
     */
    public final Object target;

    // Mode 0: EditorActivity close dialog
    // Mode 1: SettingsActivity privacy policy open
    // Mode 2: PhotoEditorActivity dialog
    // Mode 3: dialog with a dismiss listener

    public DialogActionListener2(BaseActivity editorActivity2, Object dialog, int i) {
        mode = i;
        target = editorActivity2;
        data = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EditorActivity activity = (EditorActivity) target;
                Dialog d = (Dialog) data;

                d.dismiss();
                // Sets exitState to 0 before finishing, so the activity sees that state when it
                // closes.
                activity.exitState = 0;
                activity.finish();
                activity.finish();
                break;

            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                String url = (String) data;

                // Both a null and an empty URL show the toast and open nothing; any other string
                // is passed to WebViewActivity under the "URL" extra.
                if (url == null || url.equals("")) {
                    Toast.makeText(settingsActivity, "Privacy policy not found", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(settingsActivity, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    settingsActivity.startActivity(intent);
                }
                break;

            case 2:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) target;
                Dialog saveDialog = (Dialog) data;
                // The dialog is dismissed before the save starts, so it is not left showing over
                // the activity.
                saveDialog.dismiss();
                photoEditorActivity.onSaveRequested();
                break;

            default:
                Dialog dialog = (Dialog) data;
                AdsHelper.AdDismissListener listener = (AdsHelper.AdDismissListener) target;

                dialog.dismiss();
                // The listener may be null, and then the button only dismisses the dialog.
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
        }
    }

    public DialogActionListener2(Dialog dialog, AdsHelper.AdDismissListener listener) {
        // Fixed at 3, which lands in the default branch of onClick.
        mode = 3;
        this.data = dialog;
        this.target = listener;
    }
}
