package unnamed;

import com.obraren.tool.network.response.IResponse;

/** A request being built: parameters are added, then it is executed through the network layer. */
public class AdInstance {
    private final Request2 request;

    public AdInstance(int method, String url) {
        request = new Request2(method, url);
    }

    public AdInstance addParam(String key, Object value) {
        request.getParams().put(key, value);
        return this;
    }

    public AdInstance addHeader(String key, String value) {
        request.getHeaders().put(key, value);
        return this;
    }

    public <T> RequestBuilder3 execute(IResponse<T> response) {
        return HttpManager.getInstance().execute(request, response);
    }
}
