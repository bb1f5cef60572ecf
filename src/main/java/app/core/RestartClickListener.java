/*
 * Click handler that sets the ApiManager's enabled flag, dismisses the dialog and starts
 * SplashActivity again.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import newyear.photo.frame.editor.activities.SplashActivity;
import newyear.photo.frame.editor.frame.ApiManager;

public final class RestartClickListener implements View.OnClickListener {
  public final Context context;
  public final Dialog dialog;
  public final ApiManager frame;

  public RestartClickListener(ApiManager frame, Dialog dialog, Context context) {
    this.frame = frame;
    this.dialog = dialog;
    this.context = context;
  }

  @Override
  public final void onClick(View view) {
    frame.enabled = true;
    dialog.dismiss();
    Intent intent = new Intent(context, SplashActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // NEW_TASK lets startActivity work when the given context is not an Activity. CLEAR_TOP
    // removes the activities above a SplashActivity already in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
