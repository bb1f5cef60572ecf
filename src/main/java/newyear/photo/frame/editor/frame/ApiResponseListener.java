/*
 * Passes a successful Volley string response unchanged to the caller's ResponseCallback.onSuccess.
 * The manager, tag and context are only stored here; onResponse reads none of them.
 */
package newyear.photo.frame.editor.frame;

import android.content.Context;

import com.android.volley.Response;

public final class ApiResponseListener implements Response.Listener<String> {
    public final ApiManager apiManager;
    public final ApiManager.ResponseCallback listener;
    public final String tag;
    public final Context context;

    public ApiResponseListener(ApiManager apiManager, ApiManager.ResponseCallback responseCallback, String endpoint, Context context) {
        this.apiManager = apiManager;
        this.listener = responseCallback;
        this.tag = endpoint;
        this.context = context;
    }

    @Override
    public final void onResponse(String response) {
        listener.onSuccess(response);
    }
}
