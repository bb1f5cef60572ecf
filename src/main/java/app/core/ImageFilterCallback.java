/*
 * Pairs a photo editor with an effect type number so that an image load result can be routed back
 * to it; FilterBitmapCallback reads both fields from this object. Its inner NetworkErrorDialog is
 * a UI task that shows a cancelable alert with the not-connected message in an asset font and one
 * button that only dismisses it.
 */
package app.core;

import android.graphics.Typeface;
import android.text.SpannableString;

import androidx.appcompat.app.AlertDialog;

import newyear.photo.frame.editor.R;
import newyear.photo.frame.editor.frame.PhotoEditorActivity;

public final class ImageFilterCallback implements ImageFilterListener
{
    public final PhotoEditorActivity activity;
    public final int filterType;

    public ImageFilterCallback(PhotoEditorActivity activity, int type)
    {
        super();
        this.activity = activity;
        this.filterType = type;
    }

    public final class NetworkErrorDialog implements UiTask
    {

        @Override
        public final void run()
        {
            PhotoEditorActivity activity = ImageFilterCallback.this.activity;

            // When the activity is finishing, nothing is shown.
            if (!activity.isFinishing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String message = activity.getString(R.string.pc_message_not_connect_network);
                SpannableString stringmessage = new SpannableString(message);
                // The font is loaded from assets on every run, and the span covers the whole
                // message, from 0 to its length.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/f1.ttf");
                stringmessage.setSpan(new CustomTypefaceSpan(typeface), 0, stringmessage.length(), 0);
                builder.setCancelable(true);
                builder.setMessage(stringmessage);
                builder.setPositiveButton(R.string.pc_text_button_yes, null);
                builder.create().show();
            }
        }
    }
}
