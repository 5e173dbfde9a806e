package unnamed;

import com.android.volley.Request;

/**
 * 已加入队列的一次请求，可取消
 */
public class RequestResult {
    private final Request<?> request;

    private RequestResult(Request<?> request) {
        this.request = request;
    }

    public static RequestResult of(Request<?> request) {
        return new RequestResult(request);
    }

    public void cancel() {
        request.cancel();
    }
}
