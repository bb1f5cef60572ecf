/*
 * Handles SettingsActivity clicks by type. Type 0 shares a plain-text message with a store link,
 * built from the app's package name, through the system chooser. Any other value acts like the
 * back button.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import newyear.photo.frame.editor.activities.SettingsActivity;

public final class ShareClickListener implements View.OnClickListener {

    public final int type;
    public final SettingsActivity activity;

    public ShareClickListener(SettingsActivity settingsActivity, int i) {
        this.type = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Context context = this.activity;
                Objects.requireNonNull(context);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The package name is appended to the fixed link so it points to this app's own
                // listing, followed by a space and a newline.
                StringBuilder b = new StringBuilder("Download this awesome app\n https://play.google.com/store/apps/details?id=");
                b.append(context.getPackageName());
                b.append(" \n");
                intent.putExtra("android.intent.extra.TEXT", b.toString());
                intent.setType("text/plain");
                // createChooser makes the system show an app picker titled "Share App", instead of
                // sending straight to a default handler.
                context.startActivity(Intent.createChooser(intent, "Share App"));
                return;
            default:
                SettingsActivity settingsActivity = this.activity;
                settingsActivity.onBackPressed();
                return;
        }
    }
}
