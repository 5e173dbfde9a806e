/*
 * Lazily created singleton that sends the config request. requestConfig signs the URL and builds a
 * JSON body from the context. It wraps the body with the sign key and queues a gzip-enabled
 * request on the inherited request queue. It returns a result made from that request, and
 * responses reach the given Volley listeners.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class ConfigRequestManager extends BaseRequestManager {

    public interface UrlConstants {

        String PATH = StringDecoder.decode("");
    }

    private static ConfigRequestManager instance;

    /**
     * This field is public and mutable, and getUrl, and through it requestConfig, reads whatever
     * value it holds when called.
     */
    public String url = StringDecoder.decode("");
    public static synchronized ConfigRequestManager getInstance() {
        if (instance == null) {
            instance = new ConfigRequestManager();
        }

        return instance;
    }

    public ConfigRequestManager() {
        super(AppContextHolder.getContext());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public RequestResult requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String requestUrl = ReportPayload.buildSignedParam(StringDecoder.decode(""), this.getUrl(), ApiConfig.getSignKey());
        JSONObject jsonObject = ReportPayload.buildRequestBody(context);
        JsonRequest3 request = new JsonRequest3(requestUrl, ReportPayload.wrapResponse(jsonObject, ApiConfig.getSignKey()), listener, errorListener);
        request.setGzipEnabled(true);
        requestQueue.add(request);
        return RequestResult.of(request);
    }

}
