/*
 * A Volley POST string request that adds an Api-key header read from preferences and sends the
 * given map as form parameters. Volley calls getHeaders and getParams while building the request,
 * and the response goes to the listener given to the constructor.
 */
package newyear.photo.frame.editor.frame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import util.PrefUtils;

public final class ApiStringRequest extends StringRequest {
    public final Map params;
    public final int method;

    public ApiStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(Request.Method.POST, url, listener, errorListener);
        // method is fixed at 1 (POST), so getParams() returns params whenever they are not null.
        this.method = 1;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // The empty-string default means that when no key is stored, no headers are sent at all
        // rather than an empty Api-key header.
        String apiKey = PrefUtils.getString("api_key", "");
        headers.put("Api-key", apiKey);
        if (!apiKey.equals("")) {
            return headers;
        }
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getParams() {
        if (method == 1 && params != null) {
            return params;
        }
        // With no params, Volley's StringRequest sends no request body.
        return null;
    }
}
