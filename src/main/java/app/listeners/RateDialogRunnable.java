/*
 * Builds and shows the app rating dialog for PhotoShareActivity, unless a "rate" value other than
 * 0 is already stored. It inflates the dialog layout and fills the fields of a RatingDialog
 * directly with the found views. It then attaches the rate button and dismiss listeners and
 * prepares the five Lottie star animations. One shared star click listener is wired to all five
 * stars. The dialog is shown only while the activity is not finishing.
 */
package app.listeners;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import app.permission.RateButtonListener;
import app.permission.RateDismissListener;
import app.permission.RatingDialog;
import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.activities.PhotoShareActivity;
import util.PrefUtils;

public final class RateDialogRunnable implements Runnable {

    public final PhotoShareActivity activity;

    public RateDialogRunnable(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The default of 0 also covers the case where nothing is stored yet, so the dialog appears
        // until some other value is saved under "rate".
        if (PrefUtils.getInt("rate", 0) == 0) {
            RatingDialog ratingDialog = new RatingDialog();
            PhotoShareActivity activity = this.activity;
            // The activity is set before anything else, because the isFinishing check at the end
            // reads it from ratingDialog.
            ratingDialog.activity = activity;
            final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners2);
            dialog.setContentView(R.layout.dialog_rateapp);
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
            }

            ratingDialog.hintText = (TextView) dialog.findViewById(R.id.rate_tip);
            ratingDialog.titleText = (TextView) dialog.findViewById(R.id.rate_result_tip1);
            ratingDialog.subtitleText = (TextView) dialog.findViewById(R.id.rate_result_tip2);
            ratingDialog.messageText = (AppCompatTextView) dialog.findViewById(R.id.txtBestWeCan);
            ratingDialog.actionButton = (AppCompatButton) dialog.findViewById(R.id.btn_rate);
            // The rate button starts disabled and shows the rate string in upper case. This
            // runnable never enables it.
            ratingDialog.actionButton.setEnabled(false);
            ratingDialog.actionButton.setText(activity.getString(R.string.rate).toUpperCase());
            // The button listener receives the RatingDialog, the Dialog and the activity. The
            // dismiss listener receives only the RatingDialog.
            ratingDialog.actionButton.setOnClickListener(new RateButtonListener(ratingDialog, dialog, activity));
            dialog.setOnDismissListener(new RateDismissListener(ratingDialog));
            ratingDialog.emojiView = (ImageView) dialog.findViewById(R.id.ivRateEmoJi);
            ratingDialog.feedbackIcon = (ImageView) dialog.findViewById(R.id.rate_hand);
            ratingDialog.star1 = (LottieAnimationView) dialog.findViewById(R.id.lav_star1);
            ratingDialog.star2 = (LottieAnimationView) dialog.findViewById(R.id.lav_star2);
            ratingDialog.star3 = (LottieAnimationView) dialog.findViewById(R.id.lav_star3);
            ratingDialog.star4 = (LottieAnimationView) dialog.findViewById(R.id.lav_star4);
            ratingDialog.star5 = (LottieAnimationView) dialog.findViewById(R.id.lav_star5);
            // Stars 1 to 4 go through configureStar, and star 5 is set up inline with its asset
            // folder, animation file and no repeats. The delayed handler message (what 0, after
            // 400 ms) is queued last, so an exception in any earlier call also skips it.
            try {
                RatingDialog.configureStar(ratingDialog.star1);
                RatingDialog.configureStar(ratingDialog.star2);
                RatingDialog.configureStar(ratingDialog.star3);
                RatingDialog.configureStar(ratingDialog.star4);
                LottieAnimationView star5 = ratingDialog.star5;
                star5.setImageAssetsFolder("anim_res/");
                star5.setAnimation("anim_rate_star.json");
                star5.setRepeatCount(0);
                ratingDialog.handler.sendEmptyMessageDelayed(0, 400L);
            } catch (Exception e) {
                // a failed star animation setup is ignored
            }
            // An inner-class instance bound to this ratingDialog and shared by all five stars. It
            // is attached outside the try, so stars stay clickable even when animation setup
            // fails.
            RatingDialog.StarClickListener starClickListener = ratingDialog.new StarClickListener();
            ratingDialog.star1.setOnClickListener(starClickListener);
            ratingDialog.star2.setOnClickListener(starClickListener);
            ratingDialog.star3.setOnClickListener(starClickListener);
            ratingDialog.star4.setOnClickListener(starClickListener);
            ratingDialog.star5.setOnClickListener(starClickListener);
            // Showing a dialog for an activity that is closing is avoided. In that case the built
            // dialog is simply dropped.
            if (!ratingDialog.activity.isFinishing()) {
                dialog.show();
            }
        }
    }

}
