/*
 * A click handler for a dialog in MainActivity. It dismisses the dialog, then opens a VIEW intent
 * whose data URI is the getAppId value of the first entry in the apps list. The intent is started
 * only if the package manager finds an activity to handle it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

import newyear.photo.frame.editor.activities.MainActivity;
import newyear.photo.frame.editor.model.AllAppData;

public final class LaunchAppClickListener implements View.OnClickListener {
     public final MainActivity activity;
     public final Dialog dialog;
     public final List apps;

    public LaunchAppClickListener(MainActivity mainActivity, Dialog dialog, List apps) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.apps = apps;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing comes first, so the dialog closes even when no activity can handle the
        // intent.
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        // Only element 0 is read. An empty list throws IndexOutOfBoundsException, and a
        // non-AllAppData first element throws ClassCastException.
        intent.setData(Uri.parse(((AllAppData) apps.get(0)).getAppId()));
        // only start the intent when some activity can handle it
        if (activity.getPackageManager().queryIntentActivities(intent, 65536).size() >= 1) {
            activity.startActivity(intent);
        }
    }
}
