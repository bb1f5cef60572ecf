/*
 * Handles the submit button of the written-feedback dialog. Non-empty text closes the dialog, is
 * logged in lower case as the "REVIEW" parameter of a "Review" analytics event, and stores 1 under
 * "rate"; empty text only shows a toast and leaves the dialog open for another try.
 */
package app.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import util.PrefUtils;

import newyear.photo.frame.editor.R;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final RatingDialog host;
    public final EditText feedbackInput;
    public final Dialog dialog;


    public FeedbackSubmitListener(RatingDialog ratingDialog, EditText edittext, Dialog feedbackDialog)
    {
        host = ratingDialog;
        feedbackInput = edittext;
        dialog = feedbackDialog;
    }

    public void onClick(View v)
    {

        // Only exactly empty text is refused; a string of spaces passes and is logged as it is.
        if (!feedbackInput.getText().toString().equals(""))
        {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("REVIEW", feedbackInput.getText().toString().toLowerCase());
            FirebaseAnalytics.getInstance(host.activity).logEvent("Review", bundle);
            PrefUtils.putInt("rate", 1);
        } else
        {
            Toast.makeText(host.activity, R.string.please_give_feedback, Toast.LENGTH_SHORT).show();
        }
    }
}
