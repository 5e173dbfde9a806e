package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HTTP response: the raw OkHttp response with its converted body, or the error body of a failed one. */
public final class HttpResponse<T> {
    private final Response rawResponse;
    private final T body;
    private final ResponseBody errorBody;

    private HttpResponse(Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> HttpResponse<T> success(T body, Response rawResponse) {
        return new HttpResponse<>(rawResponse, body, null);
    }

    public static <T> HttpResponse<T> error(ResponseBody body, Response rawResponse) {
        return new HttpResponse<>(rawResponse, null, body);
    }
}
