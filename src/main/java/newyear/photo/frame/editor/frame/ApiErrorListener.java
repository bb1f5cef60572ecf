/*
 * Turns any failed Volley request into a call to the caller's ResponseCallback.onError, dropping
 * the VolleyError and its details.
 */
package newyear.photo.frame.editor.frame;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ApiErrorListener implements Response.ErrorListener {
    public final ApiManager.ResponseCallback listener;
    public final String tag;

    /**
     * ApiManager.enqueueRequest passes its product argument here as endpoint.
     */
    public ApiErrorListener(ApiManager.ResponseCallback responseCallback, String endpoint) {

        this.listener = responseCallback;
        this.tag = endpoint;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        listener.onError();
    }
}
