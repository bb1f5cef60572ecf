package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.listeners.DialogActionListener;
import app.listeners.DialogActionListener2;
import app.listeners.DialogChoiceListener;
import newyear.photo.frame.editor.R;

/**
 * Two-button dialogs in front of an ad-backed step: a question, or an offer to unlock an item by
 * watching a video.
 */
public final class AdsHelper {
    public interface AdDismissListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public interface AdCompletionListener {
        void onComplete();
    }

    /** An empty button text leaves that button out. */
    public static void showDialog(Activity activity, String positive, String negative, String message, String title,
                                  boolean cancelable, AdDismissListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(positive, null).setNegativeButton(negative, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogChoiceListener(dialog, listener));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogActionListener2(dialog, listener));
    }

    /** Watching is confirmed through the listener; cancelling only closes the dialog. */
    public static void unlockWithAd(Activity activity, AdCompletionListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.helpers_unlock_title)
                .setMessage(R.string.helpers_unlock_message).setPositiveButton(R.string.helpers_unlock_watch, null)
                .setNegativeButton(android.R.string.cancel, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(dialog, listener));
    }
}
