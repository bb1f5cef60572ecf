package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * The editor's shared helper: posts UI steps, runs two-step loads in the background, shows the
 * one progress dialog and wires item clicks. Callers reach it through getInstance().
 */
public final class AdHelper {
    private static AdHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ProgressDialog progressDialog;

    public static synchronized AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void setClickListener(View view, OnItemViewListener listener) {
        view.setOnClickListener(listener::onViewClick);
    }

    public void runOnMain(UiTask task) {
        mainHandler.post(task::run);
    }

    /** Starts the load and hands its task to ready, whose owner may cancel it. */
    public void runAsync(LoadCallback callback, FilterReadyCallback ready) {
        FilterData task = new FilterData(callback);
        ready.onFilterReady(task);
        task.execute();
    }

    /** Shows the shared loading dialog unless one is up already (ShowProgressTask). */
    public void showProgress(Activity activity) {
        runOnMain(new ShowProgressTask(this, activity));
    }

    /** Closes the shared dialog, so the next showProgress makes a new one. */
    public void hideProgress() {
        runOnMain(new EditorManagerAction(this));
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int height, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Dialog buttons and labels use the bold face. */
    public static void applyButtonStyle(Context context, TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** Opens the store page of the package, in the browser when no store app is there. */
    public void openAppPage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
