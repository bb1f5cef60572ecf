/*
 * Shows a non-cancelable progress dialog whose message is the given text set in a font from the
 * assets. The dialog is stored in the shared AdHelper.progressDialog field. Nothing happens if a
 * dialog is already stored there or the activity is finishing, so a second call does not stack
 * another dialog.
 */
package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import newyear.photo.frame.editor.R;

public final class FontLoadTask implements UiTask {
    public final AdHelper manager;
    public final Activity activity;
    public final String text;

    public FontLoadTask(AdHelper manager, Activity activity, String text) {
        this.manager = manager;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && manager.progressDialog == null) {
            SpannableString spannableString = new SpannableString(text);
            AssetManager assetManager = activity.getAssets();
            // The typeface is loaded from the assets on every run, and createFromAsset throws if
            // that asset is missing.
            Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/f1.ttf");
            // A scale of 1.0 keeps the size unchanged.
            spannableString.setSpan(new RelativeSizeSpan(1.0F), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, spannableString.length(), 0);
            this.manager.progressDialog = new ProgressDialog(this.activity, R.style.CustomProgressbar);
            this.manager.progressDialog.setMessage(spannableString);
            this.manager.progressDialog.setCancelable(false);
            this.manager.progressDialog.show();
        }
    }
}
