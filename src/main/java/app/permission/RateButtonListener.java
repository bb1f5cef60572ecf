/*
 * Handles the main button of the rating dialog, branching on the rating stored in RatingDialog. A
 * rating above 4 closes the dialog, opens the store page for the running package when some
 * activity can handle it, stores 1 under "rate" and logs a "Rate" event. Any lower rating, if the
 * activity is not finishing, replaces the rating dialog with a feedback dialog whose cancel and
 * submit buttons are wired to CancelClickListener and FeedbackSubmitListener.
 */
package app.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import util.PrefUtils;

import newyear.photo.frame.editor.R;

public final class RateButtonListener implements View.OnClickListener {
    public final RatingDialog host;
    public final Dialog ratingDialogWindow;
    /**
     * Used for the finishing check and the analytics instance, while host.activity supplies the
     * package name, the store launch and the feedback dialog's context.
     */
    public final Activity activityy;

    public RateButtonListener(RatingDialog ratingDialog, Dialog dialog, Activity activity)
    {
        host = ratingDialog;
        ratingDialogWindow = dialog;
        activityy = activity;
    }

    public void onClick(View v)
    {
        // Five stars open the Play Store, lower ratings ask for written feedback
        if (host.rating > 4)
        {
            ratingDialogWindow.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(new StringBuilder("market://details?id=").append(host.activity.getPackageName())
                    .toString()));
            // The store is started only if some activity handles market: links, which avoids
            // ActivityNotFoundException.
            if (host.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1)
            {
                host.activity.startActivity(intent);
            }
            // Written whether or not a store activity was found, so the preference changes even
            // when nothing opened.
            PrefUtils.putInt("rate", 1);
            Bundle bundle = new Bundle();
            bundle.putString("Rate", "rate");
            FirebaseAnalytics.getInstance(activityy).logEvent("Rate", bundle);
        } else
        if (!activityy.isFinishing())
        {
            ratingDialogWindow.dismiss();
            // The feedback dialog is built only after the rating dialog has been dismissed, on
            // host.activity.
            Dialog dialog = new Dialog(host.activity, R.style.ThemeWithCorners2);
            dialog.setContentView(R.layout.dialog_user_feedback);
            if (dialog.getWindow() != null)
            {
                dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
            }
            TextView cancelView = (TextView)dialog.findViewById(R.id.txtCancel);
            TextView textview = (TextView)dialog.findViewById(R.id.txtSubmit);
            EditText edittext = (EditText)dialog.findViewById(R.id.editfeedback);
            // Both listeners get the new dialog so each can dismiss it on its own.
            cancelView.setOnClickListener(new CancelClickListener(dialog));
            textview.setOnClickListener(new FeedbackSubmitListener(host, edittext, dialog));
            dialog.show();
            if (!host.activity.isFinishing())
            {
                dialog.show();
            }
        }
    }
}
