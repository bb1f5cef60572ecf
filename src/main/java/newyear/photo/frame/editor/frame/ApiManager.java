/*
 * Keeps a lazily created shared instance that posts requests through one Volley queue and can show
 * a full-screen server-error dialog. enqueueRequest builds the URL from endpoint and product and
 * wraps the caller's ResponseCallback in an ApiResponseListener and an ApiErrorListener. Those two
 * listeners pass the outcome back only through onSuccess or onError. It then adds an uncached POST
 * ApiStringRequest to a queue made on first use. The dialog can only be left through its restart
 * button, which is handed to RestartClickListener.
 */
package newyear.photo.frame.editor.frame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import newyear.photo.frame.editor.R;

import app.core.AdHelper;
import app.core.RestartClickListener;
import network.UrlBuilder;

public final class ApiManager {

    /**
     * Created on the first getInstance call; the constructor is public, so separate instances can
     * also be made and each gets its own queue.
     */
    public static ApiManager instance = null;
    public boolean enabled;
    private RequestQueue requestQueue;

    public ApiManager(){
        enabled = true;
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Callers must subclass this and override both methods, because the base versions throw a
     * NullPointerException.
     */
    public static class ResponseCallback {
        public void onSuccess(String response) {
            throw null;
        }

        public void onError() {
            throw null;
        }
    }

    public final void enqueueRequest(Context context, String endpoint, String product, Map params,
                                     ResponseCallback reponseCallback) {
        // The same product string also becomes the tag of both listeners.
        String url = UrlBuilder.build(endpoint, product);
        ApiResponseListener tmpListener =
                new ApiResponseListener(this, reponseCallback, product, context);
        ApiErrorListener errorListener = new ApiErrorListener(reponseCallback, product);
        ApiStringRequest loopjTmp = new ApiStringRequest(url, tmpListener, errorListener, params);
        // Always goes to the network, never the cache: 5 s timeout, 2 retries, backoff 1.0.
        loopjTmp.setShouldCache(false);
        loopjTmp.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
        // The queue is built once and reused for every later request; using the application
        // context keeps it from holding on to the calling Activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(loopjTmp);
    }

    public final void showServerErrorDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_server_error);
        // Not cancelable, so back press and outside taps do not close it; the restart button is
        // the only exit.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            // Immersive sticky mode hides the navigation bar while the dialog covers the screen.
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // A transparent window background lets the layout's own drawing show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Both views come from the layout set above; if it lacks either id, the setText calls
        // below throw.
        TextView txtRestart = dialog.findViewById(R.id.txtRestartApp);
        TextView txtDesc = dialog.findViewById(R.id.txtDesc);

        txtDesc.setText(context.getResources().getString(R.string.server_error));
        txtRestart.setText(context.getResources().getString(R.string.restart_app));

        AdHelper.applyButtonStyle(context, txtRestart);

        txtRestart.setOnClickListener(new RestartClickListener(this, dialog, context));

        dialog.show();
    }
}
