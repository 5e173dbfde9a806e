package unnamed;

import com.obraren.tool.network.response.IResponse;

/** A network executor: queues each request with its callback. */
public abstract class HttpClientEngine extends BaseResponseHandler {

    public abstract <T> RequestBuilder3 add(Request2 request, IResponse<T> callback);

    @Override
    public <T> RequestBuilder3 request(Request2 request, IResponse<T> responseCallback) {
        return add(request, responseCallback);
    }
}
