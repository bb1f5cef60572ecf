package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * This class is an onClick event handler that forces the current activity to close
 * when the {@link View.OnClickListener#onClick(View)} method is called
 *
 * @ClassName CloseOnClickListener
 */
public final class CloseOnClickListener implements View.OnClickListener {

  // The current context
  public final Context context;

  public CloseOnClickListener(Context context) {
    this.context = context;
  }

  // ======================================================
  // onClickListener callback
  // ======================================================
  @Override
  public void onClick(View v) {
    // Only an Activity context reacts. The isFinishing check prevents a second back press on an
    // activity that is already closing.
    if (context instanceof Activity && !((Activity)context).isFinishing()){
      ((Activity)context).onBackPressed();
    }
  }

}
