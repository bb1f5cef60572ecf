/*
 * Makes a dialog fragment fill the screen: when the dialog starts, its window is stretched to the
 * parent's size, the navigation bar is hidden in sticky immersive mode, and the window background
 * is made transparent.
 */
package app.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class FullScreenDialogFragment extends DialogFragment {

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Both checks are needed because a fragment shown without a dialog, or a dialog with no
        // window yet, has nothing to resize.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
