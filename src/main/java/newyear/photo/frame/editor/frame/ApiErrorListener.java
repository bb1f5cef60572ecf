package newyear.photo.frame.editor.frame;

/**
 * Error side of a request. It keeps the callback and the product tag from enqueueRequest.
 */
public final class ApiErrorListener implements c3.p.a_2 {
    public final ApiManager.ResponseCallback listener;
    public final String tag;

    public ApiErrorListener(ApiManager.ResponseCallback responseCallback, String endpoint) {

        this.listener = responseCallback;
        this.tag = endpoint;
    }

}
