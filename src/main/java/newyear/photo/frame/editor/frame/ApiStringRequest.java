package newyear.photo.frame.editor.frame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import common.Globals;
import util.PreferenceHelper;

public final class ApiStringRequest extends d3.j_2 {
    public final Map params;
    public final int method;

    public ApiStringRequest(String url, c3.p.b_2<String> listener, c3.p.a_2 errorListener, Map params) {
        super(url, listener, errorListener);
        // method is fixed at 1, so i() returns params whenever they are not null.
        this.method = 1;
        this.params = params;
    }

    @Override
    public Map<String, String> h() throws c3.a_2 {
        HashMap<String, String> headers = new HashMap<>();
        int mode = Globals.mode;
        String apiKey = PreferenceHelper.getString("api_key", "");
        headers.put("Api-key", apiKey);
        // The Api-key header is sent only when a key is stored. Otherwise the request goes out
        // with no headers.
        if (!apiKey.equals("")) {
            return headers;
        }
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> i() {
        if (method == 1 && params != null) {
            return params;
        }
        return null;
    }
}
