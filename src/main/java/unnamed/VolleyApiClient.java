/*
 * Provides a single process-wide request manager built on the application context. Each fetch
 * method builds its URL with NetworkParams.buildAltUrl and sends the call through an AdSdk request
 * builder. Each fetch method also adapts the IResponse result to Volley's Listener and
 * ErrorListener, while submitRequest passes its caller's IResponse straight through.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求管理类
 */
public class VolleyApiClient extends BaseRequestManager{

    private VolleyApiClient() {
        super(AppContextHolder.getApplication());
    }

    /**
     * volatile, together with the double-checked lock in getInstance, makes other threads see a
     * fully built instance, and only one is ever created.
     */
    private static volatile VolleyApiClient instance;

    public static VolleyApiClient getInstance() {
        if (instance == null) {
            synchronized (VolleyApiClient.class) {
                if (instance == null) {
                    instance = new VolleyApiClient();
                }
            }
        }

        return instance;
    }

    @Override
    public String getUrl() {
        return StringDecoder.decode("");
    }

    /**
     * Wraps the Long result in an org.json object under a single key; if that put throws, the
     * listener still receives the object without the key.
     */
    public void fetchTimestamp(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        String src = NetworkParams.buildAltUrl(StringDecoder.decode(""));
        AdSdk.getCachedAd(src)
                .execute(new IResponse<Long>() {
                    @Override
                    public void onSuccess(Long data) {
                        if (listener != null) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put(StringDecoder.decode(""), data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            listener.onResponse(obj);
                        }
                    }

                    // Only the message reaches the VolleyError, so the failure code is dropped,
                    // and a null error listener drops the failure entirely.
                    @Override
                    public void onFailure(String code, String msg) {
                        if (null != errorListener){
                            errorListener.onErrorResponse(new VolleyError(msg));
                        }
                    }
                });
    }

    /**
     * Sends one fixed parameter and passes the fastjson object through unchanged; a null listener
     * discards the result.
     */
    public void fetchData(final Response.Listener<com.alibaba.fastjson.JSONObject> listener, final Response.ErrorListener errorListener){
        String src = NetworkParams.buildAltUrl(StringDecoder.decode(""));
        AdSdk.getAd(src)
                .addParam(StringDecoder.decode(""), StringDecoder.decode(""))
                .execute(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                        if (listener != null){
                            listener.onResponse(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (null != errorListener){
                            errorListener.onErrorResponse(new VolleyError(msg));
                        }
                    }
                });
    }

    /**
     * Sends the five ReportParams fields as parameters, so request must be non-null, and the
     * caller's IResponse gets the outcome directly.
     */
    public void submitRequest(ReportParams request, IResponse<com.alibaba.fastjson.JSONObject> iResponse){
        String src = NetworkParams.buildAltUrl(StringDecoder.decode(""));
        AdSdk.getAd(src)
                .addParam(StringDecoder.decode(""), request.eventName)
                .addParam(StringDecoder.decode(""), request.eventType)
                .addParam(StringDecoder.decode(""), request.source)
                .addParam(StringDecoder.decode(""), request.content)
                .addParam(StringDecoder.decode(""), request.extra)
                .execute(iResponse);
    }

    public void fetchNothing(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

    }
}
