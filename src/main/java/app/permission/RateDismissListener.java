/*
 * On dismissal of the rating dialog, drops every pending intro step from the shared handler and
 * cancels any Lottie animation still running on the five stars, so no queued step plays a star
 * after the dialog is closed.
 */
package app.permission;

import android.content.DialogInterface;

public final class RateDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    public final RatingDialog host;

    public RateDismissListener(RatingDialog ratingDialog)
    {
        host = ratingDialog;
    }

    public final void onDismiss(DialogInterface dialoginterface)
    {
        host.handler.removeCallbacksAndMessages(null);
        RatingDialog.stopAnimation(host.star1);
        RatingDialog.stopAnimation(host.star2);
        RatingDialog.stopAnimation(host.star3);
        RatingDialog.stopAnimation(host.star4);
        RatingDialog.stopAnimation(host.star5);
    }
}
