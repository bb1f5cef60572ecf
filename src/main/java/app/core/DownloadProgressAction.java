/*
 * Builds the download progress dialog once, in horizontal style, with a message set in a font read
 * from the app's assets. run creates it only while the shared AdHelper field is null, so later
 * runs leave the existing dialog alone.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.SpannableString;

import newyear.photo.frame.editor.R;

/**
 * Shows one horizontal progress dialog and stores it on AdHelper, so other code can update or
 * dismiss it.
 */
public final class DownloadProgressAction implements UiTask {
    public final Activity activity;
    public final AdHelper dialogHolder;

    public DownloadProgressAction(AdHelper manager, Activity activity) {
        this.dialogHolder = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the field holds a dialog, run does nothing.
        if (dialogHolder.progressDialog == null) {
            dialogHolder.progressDialog = new ProgressDialog(activity);
            String downloadText  = activity.getString(R.string.pc_message_download);
            SpannableString font = new SpannableString(downloadText);

            final AssetManager assets = activity.getAssets();
            // Typeface.createFromAsset throws at runtime if the font file is missing from the
            // assets.
            final Typeface tf = Typeface.createFromAsset(assets, "fonts/f1.ttf");
            // The span covers the whole message, with flags 0.
            font.setSpan(new CustomTypefaceSpan(tf), 0, font.length(), 0);

            dialogHolder.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialogHolder.progressDialog.setMessage(font);
            // A non-cancelable dialog ignores the back key, so it stays until code dismisses it.
            dialogHolder.progressDialog.setCancelable(false);
            dialogHolder.progressDialog.show();
        }
    }
}
