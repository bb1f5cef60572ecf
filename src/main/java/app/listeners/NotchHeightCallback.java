/*
 * Reacts to height changes reported by HeightProvider for either a CollageActivity (kind 0) or an
 * EditorActivity (any other kind). A height of zero or less is negated and stored under
 * "height_of_notch" in a private preferences file. A positive height, when the activity has an
 * open text dialog, resizes that dialog and adds the height to the value kept by HeightPrefs. Both
 * branches run the same steps and differ only in the activity type they cast to.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import app.editor.EditorDialogFactory;
import newyear.photo.frame.editor.activities.CollageActivity;
import newyear.photo.frame.editor.activities.EditorActivity;
import prefs.HeightPrefs;
import provider.HeightProvider;

public final class NotchHeightCallback implements HeightProvider.HeightObserver {

    /**
     * Selects the cast in onHeightChanged. The host must be the matching activity type, or the
     * cast throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity host;

    public NotchHeightCallback(BaseActivity activity, int k) {
        this.kind = k;
        this.host = activity;
    }

    @Override
    public final void onHeightChanged(int height) {
        int notchHeight = height;
        switch (kind) {
            case 0: {
                CollageActivity collageActivity = (CollageActivity) host;
                // For example, a height of -40 stores 40, and a height of 0 stores 0.
                if (notchHeight <= 0) {
                    Context context = collageActivity.getApplicationContext();
                    String PREF_NAME = "QUSHOT";
                    SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    String HEIGHT_OF_NOTCH_KEY = "height_of_notch";
                    editor.putInt(HEIGHT_OF_NOTCH_KEY, -notchHeight);
                    editor.apply();
                } else {
                    // textFragment is the dialog that StickerEditListener stores when editing
                    // starts. When it is null, a positive height changes nothing, not even
                    // HeightPrefs.
                    EditorDialogFactory editorDialogFactory = collageActivity.textFragment;
                    if (editorDialogFactory != null) {
                        int softButtonBarHeight = HeightPrefs.getHeight(collageActivity.getApplicationContext());
                        // Size is the stored height plus the new one. For example, with 100 stored
                        // and a height of 30, the dialog gets 130 and 130 is saved. A second call
                        // with 30 then gives 160, because each positive call adds to the saved
                        // value.
                        editorDialogFactory.setHeight(softButtonBarHeight + notchHeight);
                        HeightPrefs.setHeight(collageActivity.getApplicationContext(), notchHeight + HeightPrefs.getHeight(collageActivity.getApplicationContext()));
                    }
                }
                return;
            }
            default: {
                EditorActivity editorActivity = (EditorActivity) host;
                // Same as case 0, but reads from EditorActivity's context and textFragment.
                if (notchHeight <= 0) {
                    Context context = editorActivity.getApplicationContext();
                    String PREF_NAME = "QUSHOT";
                    SharedPreferences preferences2 = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences2.edit();
                    String HEIGHT_OF_NOTCH_KEY = "height_of_notch";
                    editor.putInt(HEIGHT_OF_NOTCH_KEY, -notchHeight);
                    editor.apply();
                } else {
                    EditorDialogFactory editorDialogFactory = editorActivity.textFragment;
                    if (editorDialogFactory != null) {
                        int softButtonBarHeight = HeightPrefs.getHeight(editorActivity.getApplicationContext());
                        editorDialogFactory.setHeight(softButtonBarHeight + notchHeight);
                        HeightPrefs.setHeight(editorActivity.getApplicationContext(), notchHeight + HeightPrefs.getHeight(editorActivity.getApplicationContext()));
                    }
                }
                return;
            }
        }
    }
}
